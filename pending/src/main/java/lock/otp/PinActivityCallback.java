/*
 * Adapts an AppLockPinActivity callback to a Kotlin no-argument function, fixing at construction
 * which of two effects on the activity each invoke performs.
 */
package lock.otp;

import com.my.carocushion.lock.AppLockPinActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 completes unlocking. Any other value only records that enabling was confirmed.
 */
public final class PinActivityCallback implements Function0 {
    public final int action;
    public final AppLockPinActivity activity;

    public PinActivityCallback(AppLockPinActivity appLockPinActivity, int i) {
        this.action = i;
        this.activity = appLockPinActivity;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit because a Kotlin Function0 must yield a value even when only
        // its side effect matters.
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                activity.onAuthenticated();
                return unit;
            default:
                activity.enableConfirmed = true;
                return unit;
        }
    }
}
