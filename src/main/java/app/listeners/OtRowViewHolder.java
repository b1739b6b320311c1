/*
 * Holds the OtRowBinding for one EmployeeOtAdapter row; the binding's root must be a
 * MaterialCardView, because it is cast before being passed to RecyclerView.ViewHolder.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.binding.OtRowBinding;

public final class OtRowViewHolder extends RecyclerView.ViewHolder {
    public final OtRowBinding binding;

    public OtRowViewHolder(OtRowBinding otRowBinding) {
        super((MaterialCardView) otRowBinding.root);
        this.binding = otRowBinding;
    }
}
