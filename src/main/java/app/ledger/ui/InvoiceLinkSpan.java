/*
 * Makes an invoice number suffix tappable while drawing it like plain small text. A tap opens the
 * sale invoice for the stored sale id through SaleInvoiceNavigator. Drawing replaces the default
 * link look with black, no underline, no fake bold and 82% of the holder's category text size. The
 * type picks which holder class that size is read from.
 */
package app.ledger.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.my.carocushion.R;
import com.my.carocushion.ui.SaleInvoiceActivity;

import app.listeners.SaleInvoiceNavigator;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceLinkSpan extends ClickableSpan {
    /**
     * 0 means the holder is an ExpenseEntryHolder and any other value a LedgerItemHolder;
     * ExpenseLedgerAdapter passes 1. The holder is cast on every draw, so a type that does not
     * match the holder throws ClassCastException.
     */
    public final int type;
    public final Context context;
    public final RecyclerView.ViewHolder holder;
    public final Integer saleId;

    public InvoiceLinkSpan(Context context, Integer saleId, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.context = context;
        this.saleId = saleId;
        this.holder = viewHolder;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // Both branches do the same thing. saleId is unboxed to an int here, so it must be
        // non-null; ExpenseLedgerAdapter creates the span only when it has a sale id.
        switch (this.type) {
            case 0: {
                Intrinsics.checkNotNullParameter(view, "widget");
                SaleInvoiceActivity.Companion navigator = SaleInvoiceActivity.Companion;
                int saleIdValue = this.saleId;
                navigator.getClass();
                SaleInvoiceNavigator.openSaleInvoice(this.context, saleIdValue, null);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(view, "widget");
                SaleInvoiceActivity.Companion navigator = SaleInvoiceActivity.Companion;
                int saleIdValue = this.saleId;
                navigator.getClass();
                SaleInvoiceNavigator.openSaleInvoice(this.context, saleIdValue, null);
                break;
            }
        }
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                // super applies the default link colour and underline, which the lines below then
                // replace. The size matches the RelativeSizeSpan of 0.82 set on the same text: a
                // 16 px category font gives 12.8 px.
                super.updateDrawState(textPaint);
                textPaint.setColor(this.context.getColor(R.color.black));
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(false);
                textPaint.setTextSize(((ExpenseEntryHolder) this.holder).category.getTextSize() * 0.82f);
                break;
            default:
                Intrinsics.checkNotNullParameter(textPaint, "ds");
                super.updateDrawState(textPaint);
                textPaint.setColor(this.context.getColor(R.color.black));
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(false);
                textPaint.setTextSize(((LedgerItemHolder) this.holder).category.getTextSize() * 0.82f);
                break;
        }
    }
}
