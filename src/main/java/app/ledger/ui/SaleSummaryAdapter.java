/*
 * Shows at most one summary header row above a sales list, with a count, a sort label and totals
 * for sales, paid amount, total and discount. The values are kept in plain fields and copied into
 * the row when it is bound. summaryHolder keeps a reference to the current row's binding from
 * creation until that row is recycled. The header's sort button and detail row both send clicks to
 * the shared SaleActionHandler through DispatchClickListener, each with its own code.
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
import app.listeners.SaleActionHandler;

import com.my.carocushion.R;

public final class SaleSummaryAdapter extends RecyclerView.Adapter {

    /**
     * Passed with code 5 to the sort button's listener and with code 4 to the detail row's
     * listener.
     */
    public final SaleActionHandler sortHandler;

    public boolean visible;
    public CharSequence sortLabel;
    public String countText;
    public String totalValue;
    public String paidValue;
    public String discountValue;
    public String salesValue;
    /**
     * Points at the binding of the header that was last created or bound. It is set to null once
     * that header is recycled, so it never keeps pointing at views that have been handed back for
     * reuse.
     */
    public DetailPanelBinding summaryHolder;

    public SaleSummaryAdapter(SaleActionHandler handler) {
        this.sortHandler = handler;
        // These defaults let the header show before data arrives: a sales figure of "0", dash
        // placeholders for the three amounts, and empty count and sort texts.
        this.salesValue = "0";
        this.paidValue = "\u2014";
        this.totalValue = "\u2014";
        this.discountValue = "\u2014";
        this.countText = "";
        this.sortLabel = "";
        // visible starts true, so getItemCount returns 1 from the start.
        this.visible = true;
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        SaleSummaryViewHolder summaryViewHolder = (SaleSummaryViewHolder) holder;

        // The reference check clears the field only when this holder is the one being tracked;
        // recycling a different holder leaves it alone.
        if (summaryHolder == summaryViewHolder.binding) {
            summaryHolder = null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SaleSummaryViewHolder summaryViewHolder = (SaleSummaryViewHolder) holder;
        DetailPanelBinding binding = summaryViewHolder.binding;

        // The fields are read at bind time, so a changed value appears only after this row is
        // bound again.
        summaryHolder = binding;
        binding.footerText.setText(salesValue);
        binding.totalText.setText(paidValue);
        binding.subtotalText.setText(totalValue);
        binding.detailValue.setText(discountValue);
        binding.detailLabel.setText(countText);
        binding.headerText.setText(sortLabel);
        // The detail row gets a new listener on every bind, whereas the sort button's listener is
        // set once in onCreateViewHolder and kept across rebinds.
        binding.detailRow.setOnClickListener(new DispatchClickListener(sortHandler, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sale_list_summary_header, parent, false);
        // id follows each lookup, so the final throw names the first missing child. The checks run
        // in the order count, sort button, sort label, paid, total, discount, sales.
        int id = R.id.saleListTotalCount;

        TextView saleListTotalCount = (TextView) ViewBindings.findChildViewById(itemView, id);

        if (saleListTotalCount != null) {
            id = R.id.saleSortBtn;

            LinearLayout saleSortBtn = (LinearLayout) ViewBindings.findChildViewById(itemView, id);

            if (saleSortBtn != null) {
                id = R.id.saleSortLabel;

                TextView saleSortLabel = (TextView) ViewBindings.findChildViewById(itemView, id);

                if (saleSortLabel != null) {
                    id = R.id.saleSummaryPaidAmount;

                    TextView saleSummaryPaidAmount = (TextView) ViewBindings.findChildViewById(itemView, id);

                    if (saleSummaryPaidAmount != null) {
                        // The root must be a LinearLayout; any other type throws
                        // ClassCastException here.
                        LinearLayout root = (LinearLayout) itemView;

                        id = R.id.saleSummaryTotalAmount;

                        TextView saleSummaryTotalAmount = (TextView) ViewBindings.findChildViewById(itemView, id);

                        if (saleSummaryTotalAmount != null) {
                            id = R.id.saleSummaryTotalDiscount;

                            TextView saleSummaryTotalDiscount = (TextView) ViewBindings.findChildViewById(itemView, id);

                            if (saleSummaryTotalDiscount != null) {
                                id = R.id.saleSummaryTotalSales;

                                TextView saleSummaryTotalSales = (TextView) ViewBindings.findChildViewById(itemView, id);

                                if (saleSummaryTotalSales != null) {
                                    DetailPanelBinding panelBinding =
                                            new DetailPanelBinding(
                                                    root,
                                                    saleListTotalCount,
                                                    saleSortBtn,
                                                    saleSortLabel,
                                                    saleSummaryPaidAmount,
                                                    saleSummaryTotalAmount,
                                                    saleSummaryTotalDiscount,
                                                    saleSummaryTotalSales
                                            );

                                    // The field is set here already, so code that reads it between
                                    // creation and the first bind sees the new panel.
                                    summaryHolder = panelBinding;

                                    DispatchClickListener clickListener = new DispatchClickListener(sortHandler, 5);
                                    saleSortBtn.setOnClickListener(clickListener);

                                    SaleSummaryViewHolder holder = new SaleSummaryViewHolder(panelBinding);

                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returns null, with id holding that view's resource id.
        String arg = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(arg));
    }

}
