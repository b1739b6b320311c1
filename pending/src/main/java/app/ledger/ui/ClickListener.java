/*
 * Takes a keypad digit press and feeds it into the state that AppLockPinActivity keeps: the shared
 * enteredPin buffer, the title text and the dot display. The activity and the digit come from the
 * target and argument fields, and the fourth digit starts the PIN check as a coroutine.
 */
package app.ledger.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.lock.AppLockPinActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.binding.LedgerRowBinding;

import java.util.Objects;

public final class ClickListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/app/ledger/ui/ClickListener.java) leaves out; the rest of this class stands there.
    public final int type;
    public final Object target;
    public final Object argument;

    @Override
    public void onClick(View view) {
        switch (this.type) {
            // Every type other than 0, 1 and 2 is handled as a PIN digit press.
            default: {
                AppLockPinActivity activity = (AppLockPinActivity) this.target;
                String digit = (String) this.argument;
                // The builder belongs to the activity and is changed in place, so every press adds
                // to the same PIN.
                StringBuilder enteredPin = activity.enteredPin;
                // In enter mode a lockout blocks input entirely and only shows the lockout
                // message.
                if (Objects.equals(activity.pinMode, "enter") && activity.getPinStore().isLockedOut()) {
                    activity.showLockedOut();
                } else if (enteredPin.length() < 4) {
                    // append returns the same builder, so pin and enteredPin are one object.
                    StringBuilder pin = enteredPin.append(digit);
                    LedgerRowBinding binding = activity.binding;
                    // Clearing the title removes any earlier message once typing resumes.
                    binding.title.setText("");
                    // Runs after the append, so the dots show the new length.
                    activity.updateDots();
                    // A full four-digit PIN was entered
                    if (pin.length() == 4) {
                        // The check work runs in a coroutine tied to the activity's lifecycle, so
                        // it is cancelled if the activity is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new androidx.lifecycle.b_2(activity, null, 23));
                    }
                }
                return;
            }
        }
    }
}
