/*
 * Lists ranked sale report items. Each row shows the item name, a count subtitle, the total amount
 * as en-IN currency, the share as a one-decimal percentage and a 0 to 100 progress bar. setItems
 * replaces the list and refreshes every row. onCreateViewHolder finds five required child views
 * and bundles them in a SixViewRowBinding inside an ExpenseRowHolder that is given this adapter.
 * onBindViewHolder then reads showSalesCount and currencyFormat back through the holder's owner.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.my.carocushion.R;
import com.my.carocushion.data.response.SaleReportRankedItem;

import kotlin.ranges.RangesKt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SaleReportsAdapter extends RecyclerView.Adapter {
    /**
     * When true the subtitle reads like 12 Sales • 30 pcs; when false it reads only 30 pcs.
     */
    public final boolean showSalesCount;
    /**
     * Holds SaleReportRankedItem entries and is changed only through setItems.
     */
    public final ArrayList items = new ArrayList();
    public final NumberFormat currencyFormat;

    public SaleReportsAdapter(boolean showSalesCount) {
        this.showSalesCount = showSalesCount;
        // Built once and reused for every row's amount.
        this.currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpenseRowHolder expenseHolder = (ExpenseRowHolder)holder;
        // The position indexes items directly, so the list and the reported count must stay in
        // step.
        SaleReportRankedItem item = (SaleReportRankedItem)this.items.get(position);
        app.binding.SixViewRowBinding binding = expenseHolder.binding;
        TextView nameText = (TextView) binding.d;
        LinearProgressIndicator progressBar = (LinearProgressIndicator) binding.e;
        nameText.setText(item.getName());

        ((TextView) binding.g)
                .setText(expenseHolder.owner.showSalesCount
                        ?( item.getSalesCount() + " Sales \u2022 "+item.getPiecesCount()+" pcs") : (item.getPiecesCount() + " pcs"));
        ((TextView) binding.c)
                .setText(expenseHolder.owner.currencyFormat.format(item.getTotalAmount()));
        ((TextView) binding.f).setText("(" + String.format(Locale.getDefault(), "%.1f", Arrays.copyOf(new Object[]{item.getSharePercent()}, 1)) + "%)");
        // The share text above uses the default locale with one decimal, so 37.86 shows (37.9%);
        // the bar runs on a 0 to 100 scale.
        progressBar.setMax(100);
        // The int cast truncates, so 37.86 gives 37, and coerceIn clamps out-of-range values, so
        // 120 becomes 100 and -5 becomes 0.
        progressBar.setProgress(RangesKt.coerceIn((int) item.getSharePercent(), 0, 100));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_report_ranked, parent, false);
        // id follows the lookup in progress, so the exception below names the first missing view.
        int id = R.id.reportRankedAmount;
        TextView amountText = (TextView)ViewBindings.findChildViewById(view, R.id.reportRankedAmount);
        if (amountText != null) {
            id = R.id.reportRankedName;
            TextView nameText = (TextView)ViewBindings.findChildViewById(view, R.id.reportRankedName);
            if (nameText != null) {
                id = R.id.reportRankedProgress;
                LinearProgressIndicator progressBar = (LinearProgressIndicator)ViewBindings.findChildViewById(view, R.id.reportRankedProgress);
                if (progressBar != null) {
                    id = R.id.reportRankedShare;
                    TextView shareText = (TextView)ViewBindings.findChildViewById(view, R.id.reportRankedShare);
                    if (shareText != null) {
                        id = R.id.reportRankedSubtitle;
                        TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, R.id.reportRankedSubtitle);
                        if (subtitleText != null) {
                            app.binding.SixViewRowBinding binding = new app.binding.SixViewRowBinding((LinearLayout) view, amountText, nameText, progressBar, shareText, subtitleText,9);
                            return new ExpenseRowHolder(this, binding);
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public final void setItems(List data) {
        // Copies the given items into this adapter's own list, so later edits to the caller's list
        // show only after another setItems call; an empty list clears all rows.
        this.items.clear();
        this.items.addAll(data);
        this.notifyDataSetChanged();
    }
}
