package app.listeners;

import app.binding.RowBinding;

/**
 * Holds the row binding so the adapter can reach its views without looking them up again.
 */
public final class EmployeeRowHolder extends androidx.recyclerview.widget.a2_2 {
    public final RowBinding binding;

    public EmployeeRowHolder(RowBinding rowBinding) {
        // The binding's a field is the view handed to the superclass.
        super(rowBinding.a);
        this.binding = rowBinding;
    }
}
