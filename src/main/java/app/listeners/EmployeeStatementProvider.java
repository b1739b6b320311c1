/*
 * Supplies view-model plumbing from EmployeeStatementActivity, picked by kind: 0 gives the default
 * factory, 1 the view-model store, and any other value the default creation extras.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeStatementActivity;
import kotlin.jvm.functions.Function0;

/** View-model plumbing suppliers bound to the owning EmployeeStatementActivity. */
public final class EmployeeStatementProvider implements Function0 {

    public final int kind;
    public final EmployeeStatementActivity activity;

    public EmployeeStatementProvider(EmployeeStatementActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Each invoke queries the activity again; nothing is cached, so the answer follows the
        // activity's current state.
        switch (kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
