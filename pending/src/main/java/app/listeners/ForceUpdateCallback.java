package app.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.my.carocushion.ui.ForceUpdateActivity;

/**
 * Click callback for ForceUpdateActivity; mode 0 is update now, any other mode is retry.
 */
public final class ForceUpdateCallback implements Function1 {
    public final int mode;

    public final ForceUpdateActivity activity;

    public ForceUpdateCallback(ForceUpdateActivity forceUpdateActivity, int mode) {
        this.mode = mode;
        this.activity = forceUpdateActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ForceUpdateActivity.onUpdateNowClick(this.activity, (View) obj);
            default:
                return ForceUpdateActivity.onRetryClick(this.activity, (View) obj);
        }
    }
}
