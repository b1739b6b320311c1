/*
 * Handles a popup menu choice by passing the chosen item to a static handler on one of four
 * statement or report screens. The handler's boolean result is returned to the popup as its
 * handled flag.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.my.carocushion.ui.EmployeeStatementActivity;
import com.my.carocushion.ui.LedgerStatementActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleReportsActivity;

import kotlin.jvm.functions.Function1;

import java.util.List;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final int action;
    public final Object extra;
    public final Object host;

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (action) {
            case 0:
                return EmployeeStatementActivity.onPeriodItemSelected((List) this.extra, (EmployeeStatementActivity) this.host, menuItem);
            case 1:
                return LedgerStatementActivity.onMenuItemSelected((List) this.extra, (LedgerStatementActivity) this.host, menuItem);
            case 2:
                return RetailerPaymentsActivity.onMenuItemSelected((RetailerPaymentsActivity) this.host, (List) this.extra, menuItem);
            default:
                // In the default branch the slots change roles: extra holds the reports activity
                // and host holds a one-argument function, not a list.
                return SaleReportsActivity.onMenuItemSelected((SaleReportsActivity) this.extra, (Function1) this.host, menuItem);
        }
    }

    /**
     * Fixes action 2 for the retailer payments screen, with the screen in host and the list in
     * extra.
     */
    public MenuItemClickListener(RetailerPaymentsActivity retailerPaymentsActivity, List list) {
        this.action = 2;
        this.host = retailerPaymentsActivity;
        this.extra = list;
    }

    public MenuItemClickListener(int action, Object extra, Object host) {
        this.action = action;
        this.extra = extra;
        this.host = host;
    }
}
