/*
 * Returns the activity's view-model factory, store or default creation extras when invoke is
 * called, chosen by kind.
 */
package app.listeners;

import com.my.carocushion.ui.CarVariantActivity;
import kotlin.jvm.functions.Function0;

public final class CarVariantViewModelOwner implements Function0 {
    public final int kind;

    public final CarVariantActivity activity;

    public CarVariantViewModelOwner(CarVariantActivity carVariantActivity, int kind) {
        this.kind = kind;
        this.activity = carVariantActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 and 3 to 5 repeat the same order: factory, store, extras. Two triples
        // therefore read from the same activity. For example, kind 4 returns the store, and any
        // value above 4 or below 0 returns the extras.
        switch (this.kind) {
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
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
