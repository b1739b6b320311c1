package app.listeners;

import app.binding.RowBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row binding so the adapter can reach its views without looking them up again.
 */
public final class EmployeeRowHolder extends RecyclerView.ViewHolder {
    public final RowBinding binding;

    public EmployeeRowHolder(RowBinding rowBinding) {
        // The binding's root card is the view handed to the superclass.
        super(rowBinding.root);
        this.binding = rowBinding;
    }
}
