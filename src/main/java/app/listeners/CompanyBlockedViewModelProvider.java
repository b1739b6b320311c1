/*
 * Supplies one of three ViewModel lookup objects from a CompanyBlockedActivity as a no-argument
 * Kotlin function. Kind 0 returns the default factory, 1 the ViewModelStore, and any other value
 * the default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.CompanyBlockedActivity;
import kotlin.jvm.functions.Function0;

public final class CompanyBlockedViewModelProvider implements Function0 {

    // Selects which view model dependency is returned.
    public final int kind;
    public final CompanyBlockedActivity activity;

    public CompanyBlockedViewModelProvider(CompanyBlockedActivity companyBlockedActivity, int i) {
        this.kind = i;
        this.activity = companyBlockedActivity;
    }

    @Override
    public final Object invoke() {
        // Each call asks the activity again instead of caching the value from the first call.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
