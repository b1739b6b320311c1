/*
 * Returns one of MainActivity's view-model factory, store or default creation extras when invoke
 * is called, chosen by kind. Each call reads the activity afresh.
 */
package app.listeners;

import com.my.carocushion.ui.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainViewModelOwner implements Function0 {
    public final int kind;

    public final MainActivity activity;

    public MainViewModelOwner(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds repeat factory, store, extras four times. Kinds 0, 3, 6 and 9 give the factory,
        // and kinds 1, 4, 7 and 10 give the store. Kinds 2, 5 and 8, plus any other value such as
        // 11 or -1, give the extras. For example, kind 7 returns the view-model store.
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
            case 5:
                return this.activity.getDefaultViewModelCreationExtras();
            case 6:
                return this.activity.getDefaultViewModelProviderFactory();
            case 7:
                return this.activity.getViewModelStore();
            case 8:
                return this.activity.getDefaultViewModelCreationExtras();
            case 9:
                return this.activity.getDefaultViewModelProviderFactory();
            case 10:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
