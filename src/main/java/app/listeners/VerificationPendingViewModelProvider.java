/*
 * Returns, by its fixed index, one of the activity's view model parts: the default factory for 0
 * and 3, the view model store for 1 and 4, and the default creation extras for any other value.
 * Indexes 0 to 2 and 3 to 5 repeat the same three-way pattern.
 */
package app.listeners;

import com.my.carocushion.ui.VerificationPendingActivity;

import kotlin.jvm.functions.Function0;

public final class VerificationPendingViewModelProvider implements Function0 {
    public final int index;
    public final VerificationPendingActivity activity;

    public VerificationPendingViewModelProvider(VerificationPendingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            case 2:
                return this.activity.getDefaultViewModelCreationExtras();
            case 3:
                return this.activity.getDefaultViewModelProviderFactory();
            case 4:
                return this.activity.getViewModelStore();
            // Index 5 and every value outside 0 to 4, including negatives, return the creation
            // extras.
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
