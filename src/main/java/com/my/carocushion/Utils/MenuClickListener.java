/*
 * Runs a callback on click, with the route chosen by an action code. Code 1 hands the view and
 * callback to EmployeeListActivity.onSheetCancelClicked. Codes 0, 2 and any other code invoke the
 * callback directly.
 */
package com.my.carocushion.Utils;

import android.view.View;

import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import kotlin.jvm.functions.Function0;

public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final Function0 callback;

    public MenuClickListener(int action, Function0 callback) {
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Function0 callback = this.callback;
        switch (i) {
            case 0:
                callback.invoke();
                break;
            // The callback is not invoked here; whether it runs depends on onSheetCancelClicked.
            case 1:
                EmployeeListActivity.onSheetCancelClicked(view, callback);
                break;
            case 2:
                callback.invoke();
                break;
            default:
                callback.invoke();
                break;
        }
    }
}
