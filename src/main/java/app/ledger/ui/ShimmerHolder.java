package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.binding.StatRowBinding;

/**
 * Holder for a shimmer placeholder row rooted at its shimmer layout.
 */
public final class ShimmerHolder extends RecyclerView.ViewHolder {
    public final StatRowBinding binding;

    public ShimmerHolder(StatRowBinding statRowBinding) {
        super((ShimmerFrameLayout) statRowBinding.shimmerLayout);
        this.binding = statRowBinding;
    }
}
