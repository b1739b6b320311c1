/*
 * Supplies the three parts a view model lookup needs from EmployeePieceEntriesActivity, chosen by
 * action: 0 gives the default provider factory, 1 the ViewModelStore, and any other value the
 * default creation extras. Each invoke calls the activity's getter again rather than keeping an
 * earlier value.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import kotlin.jvm.functions.Function0;

public final class EmployeePieceEntriesViewModelSupplier implements Function0 {
    public final int action;
    public final EmployeePieceEntriesActivity activity;

    public EmployeePieceEntriesViewModelSupplier(EmployeePieceEntriesActivity employeePieceEntriesActivity, int action) {
        this.action = action;
        this.activity = employeePieceEntriesActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
