package app.listeners;

import com.google.android.material.card.MaterialCardView;

import app.binding.AppLockPinOtpBinding;

/**
 * The binding's root view must be a MaterialCardView, or the constructor throws
 * ClassCastException.
 */
public final class ItemViewHolder2 extends androidx.recyclerview.widget.a2_2 {
    public final AppLockPinOtpBinding binding;

    public ItemViewHolder2(AppLockPinOtpBinding binding) {
        super((MaterialCardView) binding.rootView);
        this.binding = binding;
    }
}
