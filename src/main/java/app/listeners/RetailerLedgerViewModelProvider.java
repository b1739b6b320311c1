/*
 * Lazy supplier of ViewModel lookup parts from RetailerLedgerActivity: its default factory, its
 * ViewModelStore or its default creation extras, chosen by kind.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerLedgerActivity;

import kotlin.jvm.functions.Function0;

public final class RetailerLedgerViewModelProvider implements Function0 {
    public final int kind;
    public final RetailerLedgerActivity activity;

    public RetailerLedgerViewModelProvider(RetailerLedgerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds form two identical triples: 0 and 3 give the factory, 1 and 4 the store, and 2, 5
        // or any other value the creation extras. Kinds that match return the same activity-owned
        // objects.
        switch (this.kind) {
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            case 2: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
            case 3: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 4: {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
