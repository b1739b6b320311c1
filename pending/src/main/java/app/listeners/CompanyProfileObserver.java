/*
 * LiveData observer that forwards each NetworkResult to a static CompanyProfileActivity handler
 * chosen by the index given at construction: 0 goes to the update state handler, and any other
 * value goes to the profile state handler.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.NetworkResult;
import com.my.carocushion.ui.CompanyProfileActivity;

public final class CompanyProfileObserver implements Observer {
    public final int index;
    public final CompanyProfileActivity activity;

    public CompanyProfileObserver(CompanyProfileActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // The cast throws ClassCastException if the observed value is not a NetworkResult.
                CompanyProfileActivity.handleUpdateState(this.activity, (NetworkResult) obj);
                return;
            default:
                CompanyProfileActivity.handleProfileState(this.activity, (NetworkResult) obj);
                return;
        }
    }
}
