/*
 * Keeps one absent-employee row's binding on its view holder, so the binding code reaches the
 * row's views without looking them up again.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemEmployeeAbsentRowBinding;

/** Holds one absent-management employee row (EmployeeRowAdapter kind 0). */
public final class AbsentRowHolder extends RecyclerView.ViewHolder {
    public final ItemEmployeeAbsentRowBinding binding;

    public AbsentRowHolder(ItemEmployeeAbsentRowBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
