/*
 * Routes a click on RetailerPaymentsActivity to one of four handlers (mode filter, add payment,
 * dialog cancel or back) by the kind fixed at construction; each receives the activity and the
 * clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.RetailerPaymentsActivity;

/** Click listeners bound to RetailerPaymentsActivity. */
public final class RetailerPaymentsClickListener implements View.OnClickListener {

    public final int kind;
    public final RetailerPaymentsActivity activity;

    public RetailerPaymentsClickListener(RetailerPaymentsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 2 are matched; 3 and any other value run the back handler.
        switch (kind) {
            case 0:
                RetailerPaymentsActivity.onModeFilterClick(activity, view);
                break;
            case 1:
                RetailerPaymentsActivity.onAddPaymentClick(activity, view);
                break;
            case 2:
                RetailerPaymentsActivity.onDialogCancel(activity, view);
                break;
            default:
                RetailerPaymentsActivity.onBackClick(activity, view);
                break;
        }
    }
}
