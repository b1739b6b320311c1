/*
 * Maps a click on the employee recycle-bin screen to one of four static handlers on
 * EmployeeRecycleBinActivity, using the kind fixed at construction; each handler gets the activity
 * and the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeRecycleBinActivity;

/** Click listeners bound to EmployeeRecycleBinActivity. */
public final class EmployeeRecycleBinClickListener implements View.OnClickListener {

    public final int kind;
    public final EmployeeRecycleBinActivity activity;

    public EmployeeRecycleBinClickListener(EmployeeRecycleBinActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 2 are matched; 3 and any other value, such as 9, go to the learn-more
        // handler.
        switch (kind) {
            case 0:
                EmployeeRecycleBinActivity.onBackClicked(activity, view);
                break;
            case 1:
                EmployeeRecycleBinActivity.onRetryClicked(activity, view);
                break;
            case 2:
                EmployeeRecycleBinActivity.onInfoClicked(activity, view);
                break;
            default:
                EmployeeRecycleBinActivity.onLearnMoreClicked(activity, view);
                break;
        }
    }
}
