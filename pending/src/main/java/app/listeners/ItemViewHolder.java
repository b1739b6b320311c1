package app.listeners;

import app.binding.BillDetailProductBinding;

/** RecyclerView holder wrapping a row binding. */
public final class ItemViewHolder extends androidx.recyclerview.widget.a2_2 {

    public final BillDetailProductBinding binding;

    /**
     * Passes the binding's root view to the holder, which keeps the binding so the row's views can
     * be reached without lookups.
     */
    public ItemViewHolder(BillDetailProductBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
