package app.listeners;

import com.my.carocushion.ui.RegistrationActivity;

/**
 * Index 0 returns the factory, 1 the ViewModelStore, and anything else the default creation
 * extras.
 */
public final class RegistrationViewModelSource implements b8.a_2 {
    public final int index;
    public final RegistrationActivity activity;

    public RegistrationViewModelSource(RegistrationActivity registrationActivity, int i) {
        this.index = i;
        this.activity = registrationActivity;
    }

    @Override
    public final Object a() {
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
