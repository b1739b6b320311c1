package app.listeners;

import com.my.carocushion.ui.EmployeeLeavesActivity;
import kotlin.jvm.functions.Function0;

/**
 * Supplies one of the three inputs that a lazily created ViewModel needs from the leaves activity:
 * the default factory for index 0, the ViewModelStore for index 1, and the default creation extras
 * for any other index. Each one is read from the activity at the moment of the call.
 */
public final class EmployeeLeavesViewModelProvider implements Function0 {
    public final int index;
    public final EmployeeLeavesActivity activity;

    public EmployeeLeavesViewModelProvider(EmployeeLeavesActivity employeeLeavesActivity, int i) {
        this.index = i;
        this.activity = employeeLeavesActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
