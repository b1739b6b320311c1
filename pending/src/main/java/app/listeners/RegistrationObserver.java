/*
 * Passes LiveData emissions to RegistrationActivity's static state handlers, with the fixed kind
 * choosing between the register result and the business types list.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.NetworkResult;
import com.my.carocushion.ui.RegistrationActivity;

public final class RegistrationObserver implements Observer {
    public final int kind;
    public final RegistrationActivity activity;

    public RegistrationObserver(RegistrationActivity registrationActivity, int kind) {
        this.kind = kind;
        this.activity = registrationActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only kind 0 selects the register handler; all other kinds reach the business types
        // handler, and a value that is not a NetworkResult fails the cast.
        switch (this.kind) {
            case 0:
                RegistrationActivity.onRegisterStateChanged(this.activity, (NetworkResult) obj);
                return;
            default:
                RegistrationActivity.onBusinessTypesStateChanged(this.activity, (NetworkResult) obj);
                return;
        }
    }
}
