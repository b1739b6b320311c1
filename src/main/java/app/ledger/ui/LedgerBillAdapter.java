/*
 * Shows ledger bills as clickable cards. submit replaces the adapter's list and rebinds
 * everything. onCreateViewHolder finds the card's four text views and wraps them in a
 * SixViewRowBinding inside a CardSkeletonHolder. onBindViewHolder then fills the title, date, item
 * count with total, and an on-credit or clear badge from one LedgerBill. Card taps go to a
 * MultiClickListener built with this adapter and the bill.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.view.LayoutInflater;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.DateUtils2;
import com.my.carocushion.data.response.LedgerBill;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import java.util.Locale;

public final class LedgerBillAdapter extends RecyclerView.Adapter {

    public final Function1<LedgerBill, Unit> onOpenBill;
    /**
     * Adapter-owned list that submit clears and refills by copying the given bills.
     */
    public final ArrayList bills = new ArrayList();
    public final NumberFormat amountFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));

    public LedgerBillAdapter(Function1<LedgerBill, Unit> onOpenBill) {
        this.onOpenBill = onOpenBill;}

    @Override
    public final int getItemCount() {return this.bills.size();}

    /** Shows the given bills in place of the current ones. */
    public final void submit(List<LedgerBill> items) {
        this.bills.clear();
        this.bills.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardSkeletonHolder skeletonHolder = (CardSkeletonHolder)holder;
        LedgerBill bill = (LedgerBill)this.bills.get(position);
        Context ctx = skeletonHolder.itemView.getContext();
        app.binding.SixViewRowBinding u = skeletonHolder.binding;

        TextView titleView = (TextView)u.g;
        String invoiceLabel = bill.getInvoiceLabel();
        if (invoiceLabel == null || StringsKt.isBlank(invoiceLabel)) {
            // A negative sale id marks a bill whose invoice number is still pending
            Integer saleId = bill.getSaleId();
            // Examples: with no label, sale id -4 gives "INV-PENDING", while sale id 12 or no sale
            // id gives a dash.
            invoiceLabel = saleId != null && saleId.intValue() < 0 ? "INV-PENDING" : "—";
        }
        titleView.setText(invoiceLabel);

        TextView dateView = (TextView)u.d;
        TimeZone timeZone = DateUtils2.indiaTimeZone;
        dateView.setText(DateUtils2.formatDate(bill.getSaleDate()));

        TextView summaryView = (TextView)u.f;
        // The count shown is never below 1, so a bill with an empty item list is summarised as 1
        // item. The total is shown in en-IN currency, or as 0.0 when null.
        int size = bill.getItems().size();
        int itemCount = size > 0 ? size : 1;
        Double totalAmount = bill.getTotalAmount();
        double total = totalAmount != null ? totalAmount.doubleValue() : 0.0;
        summaryView.setText(ctx.getString(R.string.ledger_bill_compact_summary, itemCount, this.amountFormat.format(total)));
        Double balanceUdhaar = bill.getBalanceUdhaar();
        // A bill is on credit only when its outstanding balance is above zero. A null, zero or
        // negative balance shows the clear badge.
        boolean onCredit = (balanceUdhaar != null ? balanceUdhaar.doubleValue() : 0.0) > 0.0;
        TextView statusView = (TextView)u.e;
        if (onCredit) {
            statusView.setText(ctx.getString(R.string.ledger_badge_on_credit));
            statusView.setBackgroundResource(R.drawable.seat_status_pill_orange);
            statusView.setTextColor(ctx.getColor(R.color.brand_orange));
        } else {
            statusView.setText(ctx.getString(R.string.ledger_badge_clear));
            statusView.setBackgroundResource(R.drawable.seat_status_pill_green);
            statusView.setTextColor(ctx.getColor(R.color.ledger_paid_text));
        }

        MaterialCardView card = (MaterialCardView)u.c;
        // The listener is rebuilt on each bind so it carries this position's bill.
        card.setOnClickListener((new com.my.carocushion.Utils.MultiClickListener(28, this, bill)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_retailer_ledger_bill, parent, false);
        MaterialCardView card = (MaterialCardView)view;
        // Views are looked up in the order date, status, summary, title. missingId is advanced
        // before each lookup, so when one is absent the exception names the first missing view.
        // The root itself is cast to MaterialCardView, so a layout with another root type throws
        // ClassCastException.
        int missingId = R.id.ledgerBillDate;
        TextView dateView = (TextView)ViewBindings.findChildViewById(view, R.id.ledgerBillDate);
        if (dateView != null) {
            missingId = R.id.ledgerBillStatus;
            TextView statusView = (TextView)ViewBindings.findChildViewById(view, R.id.ledgerBillStatus);
            if (statusView != null) {
                missingId = R.id.ledgerBillSummary;
                TextView summaryView = (TextView)ViewBindings.findChildViewById(view, R.id.ledgerBillSummary);
                if (summaryView != null) {
                    missingId = R.id.ledgerBillTitle;
                    TextView titleView = (TextView)ViewBindings.findChildViewById(view, R.id.ledgerBillTitle);
                    if (titleView != null) {
                        // The card is passed in the first two places, followed by the date,
                        // status, summary and title views.
                        app.binding.SixViewRowBinding binding = new app.binding.SixViewRowBinding(card, card, dateView, statusView, summaryView, titleView, 7);
                        return new CardSkeletonHolder(binding);
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
