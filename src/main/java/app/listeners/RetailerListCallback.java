/*
 * Single-argument callback that forwards its argument to one of five static retailer list
 * handlers, chosen by action. Codes 0 (click), 1 (edit) and 2 (delete) take a retailer item, 3
 * takes a view, and any other value takes a picker option. The argument is cast to the type the
 * action expects, and the handler's result is returned unchanged.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.Utils.PickerOption;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.ui.RetailerListActivity;

import kotlin.jvm.functions.Function1;

public final class RetailerListCallback implements Function1 {
    public final int action;
    public final RetailerListActivity activity;

    public RetailerListCallback(RetailerListActivity retailerListActivity, int action) {
        this.action = action;
        this.activity = retailerListActivity;
    }

    @Override
    public Object invoke(Object obj) {
        switch (action) {
            case 0:
                return RetailerListActivity.onRetailerClick(this.activity, (RetailerItem) obj);
            case 1:
                return RetailerListActivity.onRetailerEdit(this.activity, (RetailerItem) obj);
            case 2:
                return RetailerListActivity.onRetailerDelete(this.activity, (RetailerItem) obj);
            case 3:
                return RetailerListActivity.onViewClicked(this.activity, (View) obj);
            default:
                return RetailerListActivity.onPickerOptionSelected(this.activity, (PickerOption) obj);
        }
    }
}
