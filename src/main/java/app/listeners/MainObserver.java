/*
 * Routes LiveData emissions observed by MainActivity to its static handlers for brand loading,
 * saving, listing and deleting, and for the permissions result, with one handler per observer
 * instance.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.ui.MainActivity;

import java.util.List;

/**
 * LiveData observer. Kind picks the MainActivity handler, and each kind expects its own value
 * type: an ApiResult, or a List for kind 2.
 */
public final class MainObserver implements Observer {
    public final int kind;
    public final MainActivity result2;

    public MainObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.result2 = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity.onBrandsResult(this.result2, (ApiResult) obj);
                return;
            case 1:
                MainActivity.onBrandSaved(this.result2, (ApiResult) obj);
                return;
            case 2:
                MainActivity.onBrandListChanged(this.result2, (List) obj);
                return;
            case 3:
                MainActivity.onBrandDeleted(this.result2, (ApiResult) obj);
                return;
            // Kind 4 and any other unmatched value go to the permissions handler.
            default:
                MainActivity.onPermissionsResult(this.result2, (ApiResult) obj);
                return;
        }
    }
}
