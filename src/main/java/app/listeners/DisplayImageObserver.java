/*
 * Passes each LiveData update to one of eleven static handlers on DisplayImageActivity, chosen by
 * kind. Kinds 0 to 4 treat the value as an ArrayList and route it to the five list handlers. Kinds
 * 5 to 9, and every other kind, treat it as an ApiResult and route it to the state handlers. The
 * activity and the kind are fixed at construction.
 */
package app.listeners;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.ui.DisplayImageActivity;

import java.util.ArrayList;
import androidx.lifecycle.Observer;

/** Observer callbacks bound to DisplayImageActivity. */
public final class DisplayImageObserver implements Observer {

    public final int kind;
    public final DisplayImageActivity activity;

    public DisplayImageObserver(DisplayImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // A value of the wrong type throws ClassCastException at the cast; a null value passes the
        // cast and reaches the handler as null.
        switch (kind) {
            case 0:
                DisplayImageActivity.onFirstListChanged(activity, (ArrayList) value);
                break;
            case 1:
                DisplayImageActivity.onSecondListChanged(activity, (ArrayList) value);
                break;
            case 2:
                DisplayImageActivity.onThirdListChanged(activity, (ArrayList) value);
                break;
            case 3:
                DisplayImageActivity.onFourthListChanged(activity, (ArrayList) value);
                break;
            case 4:
                DisplayImageActivity.onFifthListChanged(activity, (ArrayList) value);
                break;
            case 5:
                DisplayImageActivity.onFirstStateChanged(activity, (ApiResult) value);
                break;
            case 6:
                DisplayImageActivity.onSecondStateChanged(activity, (ApiResult) value);
                break;
            case 7:
                DisplayImageActivity.onThirdStateChanged(activity, (ApiResult) value);
                break;
            case 8:
                DisplayImageActivity.onFourthStateChanged(activity, (ApiResult) value);
                break;
            case 9:
                DisplayImageActivity.onFifthStateChanged(activity, (ApiResult) value);
                break;
            // Kind 10 lands here, and so does any unlisted kind, such as -1.
            default:
                DisplayImageActivity.onSixthStateChanged(activity, (ApiResult) value);
                break;
        }
    }
}
