/*
 * Observes LiveData for an activity and hands each emitted value, cast to LabeledValue, to a
 * static handler on the matching screen. Kind 5 goes to the login handler and every other kind
 * goes to the company-status handler.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.LoginActivity;
import com.my.carocushion.ui.VerificationPendingActivity;

public final class ActivityObserver implements Observer {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/ActivityObserver.java) leaves out; the rest of this class stands there.
    public final int kind;
    public final BaseActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 5:
                // An emission that is not a LabeledValue throws ClassCastException here, before
                // the handler runs.
                LoginActivity.onLoginStateChanged((LoginActivity) this.activity, (LabeledValue) obj);
                return;
            default:
                // Any kind other than 0 to 5 goes here, so an unknown kind with a
                // non-VerificationPendingActivity fails with a ClassCastException.
                VerificationPendingActivity.handleCompanyStatus((VerificationPendingActivity) this.activity, (LabeledValue) obj);
                return;
        }
    }
}
