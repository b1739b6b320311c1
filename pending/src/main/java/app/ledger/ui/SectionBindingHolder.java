package app.ledger.ui;

import app.binding.ShimmerBinding;

/**
 * Holder for a shimmer section, rooted at the binding's root.
 */
public final class SectionBindingHolder extends androidx.recyclerview.widget.a2_2 {
    public final ShimmerBinding binding;

    public SectionBindingHolder(ShimmerBinding binding) {
        super(binding.root);

        this.binding = binding;
    }
}
