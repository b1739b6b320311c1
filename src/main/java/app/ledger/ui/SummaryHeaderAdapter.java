/*
 * Supplies a single header row of retailer totals and a sort label, or no row when visible is
 * false. Display values live in string fields with defaults and are copied into the row's views on
 * every bind, so new values appear only after the row is rebound; nothing here notifies
 * RecyclerView. Clicks on the row and on the sort button are forwarded to viewModel with different
 * codes. The binding field tracks the row most recently created or bound and is cleared when that
 * row is recycled.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.DetailPanelBinding;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.RetailerListCallback;

import com.my.carocushion.R;

public final class SummaryHeaderAdapter extends RecyclerView.Adapter {

    public final RetailerListCallback viewModel;
    /**
     * Latest binding handed out by onCreateViewHolder or onBindViewHolder; null after that row is
     * recycled.
     */
    public DetailPanelBinding binding;
    public String totalRetailers;
    public String totalSales;
    public String totalPieces;
    public String totalUdhaar;
    public String sortLabel;
    public CharSequence totalCount;
    public boolean visible;

    public SummaryHeaderAdapter(RetailerListCallback viewModel) {
        this.viewModel = viewModel;
        totalRetailers = "0";
        totalSales = "0";
        totalPieces = "0";
        // totalUdhaar starts as an em dash rather than "0" like the other totals.
        totalUdhaar = "\u2014";
        sortLabel = "";
        totalCount = "";
        visible = true;
    }

    @Override
    public final int getItemCount() {
        // visible only sets the count of zero or one; no method here notifies RecyclerView when it
        // changes.
        return visible ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryHeaderHolder viewHolder = (SummaryHeaderHolder) holder;
        DetailPanelBinding b = viewHolder.binding;
        // Remembers the most recently bound row so onViewRecycled can clear it only when that same
        // row is recycled.
        binding = b;
        b.subtotalText.setText(totalRetailers);
        b.totalText.setText(totalSales);
        b.detailValue.setText(totalPieces);
        b.footerText.setText(totalUdhaar);
        b.detailLabel.setText(sortLabel);
        b.headerText.setText(totalCount);
        // Row clicks dispatch code 2 and the sort button (set in onCreateViewHolder) dispatches code 3
        // to the same callback.
        b.detailRow.setOnClickListener(new DispatchClickListener(viewModel, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.retailer_list_summary_header, parent, false);
        // id always holds the view being looked up, so if any child is missing the exception names
        // that one; for example a layout without retailerSortLabel fails with that id.
        int id = R.id.retailerListTotalCount;
        TextView totalCount = (TextView) ViewBindings.findChildViewById(view, R.id.retailerListTotalCount);
        if (totalCount != null) {
            id = R.id.retailerSortBtn;
            LinearLayout sortBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.retailerSortBtn);
            if (sortBtn != null) {
                id = R.id.retailerSortLabel;
                TextView sortLabel = (TextView) ViewBindings.findChildViewById(view, R.id.retailerSortLabel);
                if (sortLabel != null) {
                    // The root view itself serves as the clickable row.
                    LinearLayout detailRow = (LinearLayout) view;
                    id = R.id.retailerSummaryTotalPieces;
                    TextView totalPieces = (TextView) ViewBindings.findChildViewById(view, R.id.retailerSummaryTotalPieces);
                    if (totalPieces != null) {
                        id = R.id.retailerSummaryTotalRetailers;
                        TextView totalRetailers = (TextView) ViewBindings.findChildViewById(view, R.id.retailerSummaryTotalRetailers);
                        if (totalRetailers != null) {
                            id = R.id.retailerSummaryTotalSales;
                            TextView totalSales = (TextView) ViewBindings.findChildViewById(view, R.id.retailerSummaryTotalSales);
                            if (totalSales != null) {
                                id = R.id.retailerSummaryTotalUdhaar;
                                TextView totalUdhaar = (TextView) ViewBindings.findChildViewById(view, R.id.retailerSummaryTotalUdhaar);
                                if (totalUdhaar != null) {
                                    // The binding is stored in the field at creation as well as at
                                    // bind.
                                    DetailPanelBinding binding2 = this.binding = new DetailPanelBinding(detailRow, totalCount, sortBtn, sortLabel, totalPieces, totalRetailers, totalSales, totalUdhaar);
                                    // The sort button gets its listener once, when the holder is
                                    // created, unlike the row listener, which is replaced on every
                                    // bind.
                                    sortBtn.setOnClickListener(new DispatchClickListener(viewModel, 3));
                                    return new SummaryHeaderHolder(binding2);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SummaryHeaderHolder viewHolder = (SummaryHeaderHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // Compares by identity, so recycling an older holder leaves the reference to a newer row
        // in place.
        if (binding == viewHolder.binding) {
            binding = null;
        }
    }
}
