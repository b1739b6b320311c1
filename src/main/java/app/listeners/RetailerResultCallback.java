/*
 * Activity result callback for the retailer list. Action 0 treats the result as a
 * permission-granted flag, and any other action treats it as the result of the retailer capture
 * activity.
 */
package app.listeners;

import androidx.activity.result.ActivityResult;

import com.my.carocushion.ui.RetailerListActivity;

import androidx.activity.result.ActivityResultCallback;

public final class RetailerResultCallback implements ActivityResultCallback {
    public final int action;
    public final RetailerListActivity activity;

    public RetailerResultCallback(RetailerListActivity retailerListActivity, int action) {
        this.action = action;
        this.activity = retailerListActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (action) {
            case 0: {
                // Unboxing throws NullPointerException if a null arrives instead of a Boolean.
                boolean granted = (Boolean) obj;
                RetailerListActivity.onPermissionResult(this.activity, granted);
                return;
            }
            default:
                RetailerListActivity.onRetailerCaptureResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
