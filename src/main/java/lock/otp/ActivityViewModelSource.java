/*
 * Defers reading one view-model dependency of the activity until invoked: type 0 gives its default
 * factory, type 1 its ViewModelStore, and any other type its default creation extras.
 */
package lock.otp;

import com.my.carocushion.lock.AppLockActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource implements Function0 {
    public final int type;
    public final AppLockActivity activity;

    public ActivityViewModelSource(AppLockActivity appLockActivity, int i) {
        this.type = i;
        this.activity = appLockActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
