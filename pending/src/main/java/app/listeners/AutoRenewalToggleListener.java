/*
 * Routes a compound button's checked-change event to one of three handlers picked by the action
 * code given at construction. Code 0 treats target as a PaymentMethodDetailsActivity and code 1 as
 * a SeatCoversFragment; any other code treats it as a Chip. The caller must pass a target of the
 * matching type, or the cast throws ClassCastException when the event fires.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class AutoRenewalToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int action;
    public final Object target;

    public AutoRenewalToggleListener(int action, Object obj) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.action) {
            case 0:
                PaymentMethodDetailsActivity.onAutoRenewalCheckedChanged((PaymentMethodDetailsActivity) this.target, compoundButton, isChecked);
                return;
            case 1:
                SeatCoversFragment.onSeatCoverCheckedChanged((SeatCoversFragment) this.target, compoundButton, isChecked);
                return;
            default:
                // Any code other than 0 or 1 lands here and forwards the event to the chip's o
                // field, doing nothing when that field is null.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) this.target).o;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
