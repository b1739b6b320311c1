/*
 * Sends a menu item click to the catalog search screen's filter handler when kind is 0, casting
 * activity to that screen, and returns the boolean the handler gives back.
 */
package app.listeners;

import android.view.MenuItem;

import com.my.carocushion.ui.CatalogSearchActivity;

public final class MenuItemClickHandler {
    // Record: the case that the built copy (src/main/java/app/listeners/MenuItemClickHandler.java) leaves out; the rest of this class stands there.
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case 0:
                return CatalogSearchActivity.onFilterMenuItemClicked((CatalogSearchActivity) activity, menuItem);
        }
    }
}
