package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one overtime row of EmployeeOtAdapter (item_employee_ot_list_row). */
public final class OtEntryViewHolder extends RecyclerView.ViewHolder {
    public final androidx.lifecycle.i1_2 binding;

    public OtEntryViewHolder(androidx.lifecycle.i1_2 binding) {
        super(binding.g);
        this.binding = binding;
    }
}
