/*
 * Supplies, by kind, one of the three values that view-model lookup takes from the support center
 * screen: 0 the default provider factory, 1 the ViewModelStore, and any other value the default
 * creation extras. Each value is read from the activity when invoke runs.
 */
package app.listeners;

import com.my.carocushion.ui.SupportCenterActivity;

import kotlin.jvm.functions.Function0;

public final class SupportCenterViewModelSource implements Function0 {
    public final int kind;

    public final SupportCenterActivity activity;

    public SupportCenterViewModelSource(SupportCenterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        SupportCenterActivity supportCenterActivity = activity;
        switch (kind) {
            case 0:
                return supportCenterActivity.getDefaultViewModelProviderFactory();
            case 1:
                return supportCenterActivity.getViewModelStore();
            default:
                return supportCenterActivity.getDefaultViewModelCreationExtras();
        }
    }
}
