/*
 * Routes a view click to one of two static handlers on the company profile screen. Each handler
 * receives the captured activity and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.CompanyProfileActivity;

/** Click listener for the company profile screen; {@code which} selects the handler. */
public final class CompanyProfileClickListener implements View.OnClickListener {

    public final int which;
    public final CompanyProfileActivity activity;

    public CompanyProfileClickListener(CompanyProfileActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 goes to the back handler. Every other value, not only 1, runs the save handler.
        switch (which) {
            case 0:
                CompanyProfileActivity.onBackClicked(activity, v);
                break;

            default:
                CompanyProfileActivity.onSaveClicked(activity, v);
                break;
        }
    }
}
