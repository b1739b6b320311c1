/*
 * Routes a click on the company-blocked screen to one of two static handlers on that activity. The
 * handler is chosen by the action code fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.CompanyBlockedActivity;

public final class CompanyBlockedClickListener implements View.OnClickListener {
    public final int action;
    public final CompanyBlockedActivity activity;

    @Override
    public void onClick(View view) {
        // Action 0 goes to the language handler. Every other value, not only 1, falls through to
        // the action-button handler.
        switch (action) {
            case 0:
                CompanyBlockedActivity.onLanguageButtonClick(this.activity, view);
                return;
            default:
                CompanyBlockedActivity.onActionButtonClick(this.activity, view);
                return;
        }
    }

    public CompanyBlockedClickListener(CompanyBlockedActivity companyBlockedActivity, int action) {
        this.action = action;
        this.activity = companyBlockedActivity;
    }
}
