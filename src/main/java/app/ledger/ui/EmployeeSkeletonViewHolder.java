/*
 * Keeps the ShimmerCardSkeletonBinding made by EmployeeSkeletonAdapter and uses its card view as
 * the row's item view.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShimmerCardSkeletonBinding;

public final class EmployeeSkeletonViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerCardSkeletonBinding binding;

    public EmployeeSkeletonViewHolder(ShimmerCardSkeletonBinding binding) {
        super(binding.cardView);
        this.binding = binding;
    }
}
