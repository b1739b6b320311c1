/*
 * Supplies one of three inputs of an AndroidX view-model lookup from the registration activity:
 * index 0 returns its default factory, 1 its ViewModelStore, and any other value its default
 * creation extras, read from the activity on each invoke call.
 */
package app.listeners;

import com.my.carocushion.ui.RegistrationActivity;

import kotlin.jvm.functions.Function0;

public final class RegistrationViewModelSource implements Function0 {
    public final int index;
    public final RegistrationActivity activity;

    public RegistrationViewModelSource(RegistrationActivity registrationActivity, int i) {
        this.index = i;
        this.activity = registrationActivity;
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
