/*
 * Wraps two static handlers of the catalog search activity as one Kotlin single-argument function
 * and returns the handler's result. Code 0 forwards a clicked search item; any other code forwards
 * a selected catalog detail.
 */
package app.listeners;

import com.my.carocushion.Utils.CatalogDetail;
import com.my.carocushion.data.response.CatalogSearchItem;
import com.my.carocushion.ui.CatalogSearchActivity;

import kotlin.jvm.functions.Function1;

public final class CatalogSearchCallback implements Function1 {
    // Selects which callback this shared instance dispatches to.
    public final int type;
    public final CatalogSearchActivity activity;

    public CatalogSearchCallback(CatalogSearchActivity catalogSearchActivity, int i) {
        this.type = i;
        this.activity = catalogSearchActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        CatalogSearchActivity catalogSearchActivity = this.activity;
        // The casts below do not check the argument's class, so an argument of the wrong class for
        // the chosen code throws ClassCastException.
        switch (i) {
            case 0:
                return CatalogSearchActivity.onResultClicked(catalogSearchActivity, (CatalogSearchItem) obj);
            default:
                return CatalogSearchActivity.onResultSectionSelected(catalogSearchActivity, (CatalogDetail) obj);
        }
    }
}
