package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;

/**
 * Routes popup menu clicks to one of three activity handlers chosen by kind. The activity must be
 * the type that kind names, or the cast throws ClassCastException.
 */
public final class MenuItemClickHandler implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final BaseActivity activity;

    public MenuItemClickHandler(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any kind other than 1 goes to the payments handler (kind 0, the catalog search's filter
        // menu, is CatalogSearchActivity's own inline listener: its record stays in pending/).
        switch (kind) {
            case 1:
                return EmployeeLeavesActivity.onFilterItemSelected((EmployeeLeavesActivity) activity, menuItem);
            default:
                return EmployeePaymentsActivity.onPopupMenuItemClicked((EmployeePaymentsActivity) activity, menuItem);
        }
    }
}
