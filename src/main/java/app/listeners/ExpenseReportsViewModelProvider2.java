/*
 * Lazy supplier of the three things a ViewModel lookup needs from ExpenseReportsActivity: its
 * default factory, its ViewModelStore and its default creation extras, chosen by kind.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseReportsActivity;

import kotlin.jvm.functions.Function0;

public final class ExpenseReportsViewModelProvider2 implements Function0 {
    public final int kind;
    public final ExpenseReportsActivity activity;

    public ExpenseReportsViewModelProvider2(ExpenseReportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the factory, kind 1 the store, and any other value the creation extras.
        switch (this.kind) {
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
