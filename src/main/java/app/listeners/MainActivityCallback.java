package app.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;
import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.ui.MainActivity;

/**
 * Callback for the main screen. kind selects the handler, and each kind expects its own argument
 * type: 0–2 a BrandData (select, edit, delete), 3 an Integer brand id, 5 an ApiResult menu
 * option, and 4, 6–15 and the default a View click. The default adds a brand. A wrong argument
 * type throws ClassCastException.
 */
public final class MainActivityCallback implements Function1 {

    // Selects which activity callback this handler forwards to.
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MainActivity.onBrandSelected(this.activity, (BrandData) obj);
            case 1:
                return MainActivity.onBrandEditClick(this.activity, (BrandData) obj);
            case 2:
                return MainActivity.onBrandDeleteClick(this.activity, (BrandData) obj);
            case 3:
                return MainActivity.cachedModelsCount(this.activity, (Integer) obj);
            case 4:
                return MainActivity.onProfileClick(this.activity, (View) obj);
            case 5:
                return MainActivity.onMenuOptionSelected(this.activity, (ApiResult) obj);
            case 6:
                return MainActivity.onEmployeesClick(this.activity, (View) obj);
            case 7:
                return MainActivity.onSalesClick(this.activity, (View) obj);
            case 8:
                return MainActivity.onExpensesClick(this.activity, (View) obj);
            case 9:
                return MainActivity.onRetailersClick(this.activity, (View) obj);
            case 10:
                return MainActivity.onLedgerClick(this.activity, (View) obj);
            case 11:
                return MainActivity.onPieceRatesClick(this.activity, (View) obj);
            case 12:
                return MainActivity.onSeatCoversClick(this.activity, (View) obj);
            case 13:
                return MainActivity.onPaymentsClick(this.activity, (View) obj);
            case 14:
                return MainActivity.onSettingsClick(this.activity, (View) obj);
            case 15:
                return MainActivity.onLogoutClick(this.activity, (View) obj);
            default:
                return MainActivity.onAddBrandClick(this.activity, (View) obj);
        }
    }
}
