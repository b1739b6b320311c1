/*
 * Wraps each MainActivity navigation action as a no-argument Kotlin function, so a menu or
 * dashboard entry can hold the action and run it later. The kind code selects one of twelve screen
 * handlers or the logout confirmation.
 */
package app.listeners;

import com.my.carocushion.ui.MainActivity;

import kotlin.jvm.functions.Function0;

public final class MainViewModelProvider implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainViewModelProvider(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        // Codes 0 to 11 each open one screen and return that handler's result.
        switch (this.kind) {
            case 0:
                return MainActivity.openSalesScreen(this.activity);
            case 1:
                return MainActivity.openRetailersScreen(this.activity);
            case 2:
                return MainActivity.openPaymentsScreen(this.activity);
            case 3:
                return MainActivity.openEmployeesScreen(this.activity);
            case 4:
                return MainActivity.openExpensesScreen(this.activity);
            case 5:
                return MainActivity.openCatalogScreen(this.activity);
            case 6:
                return MainActivity.openPieceRatesScreen(this.activity);
            case 7:
                return MainActivity.openReportsScreen(this.activity);
            case 8:
                return MainActivity.openExpenseReportsScreen(this.activity);
            case 9:
                return MainActivity.openLedgerScreen(this.activity);
            case 10:
                return MainActivity.openProfileScreen(this.activity);
            case 11:
                return MainActivity.openSettingsScreen(this.activity);
            // Code 12 and any unlisted code, including negatives, go to the logout confirmation. A
            // mistyped code therefore brings up the logout prompt rather than a screen.
            default:
                return MainActivity.confirmLogout(this.activity);
        }
    }
}
