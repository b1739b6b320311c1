/*
 * Turns a one-argument function call into a ForceUpdateActivity click. Mode 0 calls
 * onUpdateNowClick and any other mode calls onRetryClick, each with the argument cast to View.
 * Both return Unit.
 */
package app.listeners;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.my.carocushion.ui.ForceUpdateActivity;

public final class ForceUpdateCallback implements Function1 {
    public final int mode;

    public final ForceUpdateActivity activity;

    public ForceUpdateCallback(ForceUpdateActivity forceUpdateActivity, int mode) {
        this.mode = mode;
        this.activity = forceUpdateActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // An argument that is not a View fails the cast before either handler runs.
        switch (this.mode) {
            case 0:
                this.activity.onUpdateNowClick((View) obj);
                return Unit.INSTANCE;
            default:
                this.activity.onRetryClick((View) obj);
                return Unit.INSTANCE;
        }
    }
}
