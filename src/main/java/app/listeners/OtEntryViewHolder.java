package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one overtime row of EmployeeOtAdapter (item_employee_ot_list_row). */
public final class OtEntryViewHolder extends RecyclerView.ViewHolder {
    public final app.binding.FiveViewRowBinding binding;

    public OtEntryViewHolder(app.binding.FiveViewRowBinding binding) {
        super(binding.g);
        this.binding = binding;
    }
}
