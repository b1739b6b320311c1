/*
 * Binds a list of ledger statement entries into RecyclerView rows and formats amounts as whole
 * numbers using the English-India locale. onCreateViewHolder inflates a row binding, gives three
 * of its text views a monospace face and wraps it in a SimpleRowHolder. onBindViewHolder casts
 * every holder back to SimpleRowHolder, so it only accepts holders made by onCreateViewHolder. For
 * each row it sets an alternating background, the date and the label, shows debit and credit only
 * when they are positive, colours the label text for payment reference types, and shows the
 * balance coloured by its sign.
 */
package app.ledger.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.DateUtils2;
import com.my.carocushion.data.response.LedgerStatementEntry;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class LedgerStatementAdapter extends RecyclerView.Adapter {
    public final List<LedgerStatementEntry> entries;
    public final NumberFormat amountFormat;

    public LedgerStatementAdapter(List<LedgerStatementEntry> list) {
        this.entries = list;

        // Setting both minimum and maximum fraction digits to 0 rounds every amount to a whole
        // number, so 1250.6 is shown as 1,251.
        NumberFormat numberInstance = NumberFormat.getNumberInstance(new Locale("en", "IN"));
        numberInstance.setMinimumFractionDigits(0);
        numberInstance.setMaximumFractionDigits(0);
        this.amountFormat = numberInstance;
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SimpleRowHolder simpleRowHolder = (SimpleRowHolder) viewHolder;
        LedgerStatementEntry ledgerStatementEntry = entries.get(i);
        Context context = simpleRowHolder.itemView.getContext();
        androidx.appcompat.widget.r3_2 binding = simpleRowHolder.binding;
        // Even positions get white and odd positions get the alternate colour, so position 3 uses
        // ledger_statement_row_alt.
        int i2 = i % 2;
        int color = context.getColor(i2 == 0 ? R.color.white : R.color.ledger_statement_row_alt);
        ((LinearLayout) binding.g).setBackgroundColor(color);
        TimeZone timeZone = DateUtils2.timeZone;
        ((TextView) binding.d).setText(DateUtils2.formatDisplayDateTime(ledgerStatementEntry.getEntryDate(), ledgerStatementEntry.getEntryAt(), ledgerStatementEntry.getCreatedAt()));
        ((TextView) binding.f).setText(AppUtils.buildStatementLabel(ledgerStatementEntry));
        Double debit = ledgerStatementEntry.getDebit();
        double doubleValue = 0;
        TextView debitText = (TextView) binding.e;
        String entries;
        NumberFormat amountFormat = this.amountFormat;
        // The text starts as empty and is always set, so a recycled row never keeps an amount left
        // over from an earlier entry.
        entries = "";
        if (debit != null) {
            // This test passes only for values above zero, so null, zero and negative debits leave
            // the cell blank. NaN also passes, because NaN <= 0 is false.
            if (!(debit <= doubleValue)) {
                entries = amountFormat.format(debit.doubleValue());
                Intrinsics.checkNotNullExpressionValue(entries, "format(...)");
            }
        }
        debitText.setText(entries);
        TextView creditText = (TextView) binding.b;
        Double credit = ledgerStatementEntry.getCredit();
        String entries2 = "";
        if (credit != null) {
            // The credit cell follows the same rule as the debit cell: it is blank unless the
            // credit is positive.
            if (!(credit <= doubleValue)) {
                entries2 = amountFormat.format(credit.doubleValue());
                Intrinsics.checkNotNullExpressionValue(entries2, "format(...)");
            }
        }
        creditText.setText(entries2);
        TextView refText = (TextView) binding.f;
        String referenceType = ledgerStatementEntry.getReferenceType();
        // The reference type is matched case-insensitively, so "Payment" or "STANDALONE_PAYMENT"
        // select the credit colour, and every other value, including null, keeps the title colour.
        boolean r5 = StringsKt.equals(referenceType, "payment", true);
        int i3 = R.color.brand_title_text;
        if (!r5) {
            String ref2 = ledgerStatementEntry.getReferenceType();
            boolean z2 = StringsKt.equals(ref2, "standalone_payment", true);
            if (!z2)
                i3 = R.color.brand_title_text;
            else
                i3 = R.color.ledger_credit_text;

        } else
            i3 = R.color.ledger_credit_text;
        refText.setTextColor(context.getColor(i3));
        Double balance = ledgerStatementEntry.getBalance();
        // A missing balance is shown and coloured as 0.
        double z3 = balance != null ? balance : 0;
        ((TextView) binding.c).setText(amountFormat.format(z3));
        // Values below -0.005 use the paid colour, any value above 0 uses the due colour, and the
        // small band from -0.005 to 0 uses the title colour. So 0.4 is shown as "0" but in the due
        // colour, while -0.003 uses the title colour.
        if (z3 < -0.005) {
            i3 = R.color.ledger_paid_text;
        } else if (z3 > 0) {
            i3 = R.color.ledger_due_text;
        } else
            i3 = R.color.brand_title_text;
        ((TextView) binding.c).setTextColor(context.getColor(i3));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        androidx.appcompat.widget.r3_2 androidx_appcompat_widget_r3_2_b = androidx.appcompat.widget.r3_2.b(from, viewGroup);
        // A monospace face gives every digit the same width, so amounts in successive rows line
        // up.
        Typeface typeface = Typeface.MONOSPACE;
        ((TextView) androidx_appcompat_widget_r3_2_b.e).setTypeface(typeface);
        ((TextView) androidx_appcompat_widget_r3_2_b.b).setTypeface(typeface);
        ((TextView) androidx_appcompat_widget_r3_2_b.c).setTypeface(typeface);
        SimpleRowHolder simpleRowHolder = new SimpleRowHolder(androidx_appcompat_widget_r3_2_b);
        return simpleRowHolder;
    }
}
