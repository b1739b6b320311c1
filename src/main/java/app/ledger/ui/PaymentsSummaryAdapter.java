/*
 * Shows at most one payments summary header row, and only while hasSummary is true. The values are
 * cached in fields, so setSummary can run before any row exists. refreshViews copies the cache
 * into whichever binding was most recently created or bound, and does nothing when there is none.
 * setSummary does not change hasSummary or notify the adapter, so the caller controls when the row
 * appears.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the payment summary header row.
 */
public final class PaymentsSummaryAdapter extends RecyclerView.Adapter {

    /**
     * Set from setSummary's non-null paymentsCount argument.
     */
    public CharSequence statReceived;

    /**
     * Optional color for the hint text; null leaves the current color unchanged.
     */
    public Integer heroColor;
    public String heroAmount;
    public String heroHint;
    public String heroLabel;
    public String statCount;
    /**
     * The only input to getItemCount: true gives one row, false gives none.
     */
    public boolean hasSummary;
    /**
     * Binding of the most recently created or bound header row; refreshViews writes to it, and it
     * stays null until a row exists.
     */
    public app.binding.SixViewRowBinding binding;

    @Override
    public final int getItemCount() {
        return hasSummary ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Re-points the cache target at this holder before pushing values, in case RecyclerView
        // bound a different holder than the last one created.
        binding = ((PaymentsSummaryHolder) holder).binding;

        refreshViews();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payments_summary_header, parent, false);
        // viewId tracks the id being looked up, so the exception names the first missing child.
        int viewId = R.id.paymentsHeroAmount;

        TextView heroAmount = (TextView) ViewBindings.findChildViewById(view, R.id.paymentsHeroAmount);
        if (heroAmount != null) {
            viewId = R.id.paymentsHeroHint;

            TextView heroHint = (TextView) ViewBindings.findChildViewById(view, R.id.paymentsHeroHint);
            if (heroHint != null) {
                viewId = R.id.paymentsHeroLabel;

                TextView heroLabel = (TextView) ViewBindings.findChildViewById(view, R.id.paymentsHeroLabel);

                if (heroLabel != null) {
                    viewId = R.id.paymentsStatCountValue;
                    TextView statCount = (TextView) ViewBindings.findChildViewById(view, R.id.paymentsStatCountValue);

                    if (statCount != null) {
                        viewId = R.id.paymentsStatReceivedValue;

                        TextView statReceived = (TextView) ViewBindings.findChildViewById(view, R.id.paymentsStatReceivedValue);
                        if (statReceived != null) {
                            app.binding.SixViewRowBinding binding = new app.binding.SixViewRowBinding((FrameLayout) view, heroAmount, heroHint, heroLabel, statCount, statReceived, 10);
                            this.binding = binding;

                            // Filling the views before returning means a newly created header
                            // shows the cached values at once.
                            refreshViews();
                            return new PaymentsSummaryHolder(binding);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Applies the latest cached values to the currently bound header row.
     */
    public final void refreshViews() {
        app.binding.SixViewRowBinding binding = this.binding;
        // Before any row exists, the values stay cached and are applied once a row is created or
        // bound.
        if (binding == null) return;

        TextView heroHint = (TextView) binding.c;
        ((TextView) binding.e).setText(this.heroAmount);

        heroHint.setText(this.heroHint);

        ((TextView) binding.d).setText(this.heroLabel);

        Integer heroColor = this.heroColor;
        // With no color given, the hint keeps whatever color it had, which can be one from an
        // earlier setSummary call.
        if (heroColor != null) {
            heroHint.setTextColor(heroColor.intValue());
        }

        ((TextView) binding.g).setText(this.statCount);

        ((TextView) binding.f).setText(this.statReceived);
    }

    /**
     * Updates the summary header with new values.
     */
    public final void setSummary(Integer heroColor, String heroAmount, String heroHint, String heroLabel, String statCount, String paymentsCount) {
        // Only paymentsCount must be non-null; a null throws before any field changes.
        Intrinsics.checkNotNullParameter(paymentsCount, "paymentsCount");

        this.heroAmount = heroAmount;
        this.heroHint = heroHint;
        this.heroLabel = heroLabel;
        this.statCount = statCount;
        this.statReceived = paymentsCount;

        this.heroColor = heroColor;

        // Updates the visible row immediately when one exists; otherwise the values wait in the
        // fields.
        refreshViews();
    }
}
