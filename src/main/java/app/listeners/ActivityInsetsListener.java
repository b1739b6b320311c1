/*
 * Lets several activities share one window-insets listener type. $id picks which activity's insets
 * handler runs, and three integers captured at construction are handed to it along with the
 * incoming insets. Only ids 2 and 17 have their own branch; every other id falls to the
 * SubscriptionActivity handler. Whatever that handler returns becomes the listener's result.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.CarVariantActivity;
import com.my.carocushion.ui.CatalogSearchActivity;
import com.my.carocushion.ui.CompanyProfileActivity;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.EmployeeStatementActivity;
import com.my.carocushion.ui.ExpenseGenerateReportActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseReportPartsActivity;
import com.my.carocushion.ui.ExpenseReportReadyActivity;
import com.my.carocushion.ui.ExpenseReportsActivity;
import com.my.carocushion.ui.ExpenseUserCashActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.LedgerReportActivity;
import com.my.carocushion.ui.LedgerStatementActivity;
import com.my.carocushion.ui.ManagePaymentActivity;
import com.my.carocushion.ui.PieceRateCatalogActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleInvoiceActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SaleReportsActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import com.my.carocushion.ui.SubscriptionActivity;
import com.my.carocushion.ui.SupportCenterActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ActivityInsetsListener implements OnApplyWindowInsetsListener {
    public final /* synthetic */ int $id;
    /**
     * Typed as BaseActivity but downcast in each branch, so it must be an instance of the class
     * the chosen $id expects, or onApplyWindowInsets throws ClassCastException.
     */
    public final BaseActivity activity;
    /**
     * firstArg, secondArg and thirdArg are passed unchanged, in that order, to the chosen handler,
     * which decides what they mean.
     */
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;

    public /* synthetic */ ActivityInsetsListener(BaseActivity baseActivity, int firstArg, int secondArg, int thirdArg, int id) {
        this.$id = id;
        this.activity = baseActivity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.$id) {
            case 2:
                // CompanyProfileActivity uses an instance method that takes only the insets and
                // the three values, not the view.
                return ((CompanyProfileActivity) this.activity).applyWindowInsets(windowInsetsCompat, this.firstArg, this.secondArg, this.thirdArg);
            case 17:
                return PieceRateCatalogActivity.onApplyWindowInsets((PieceRateCatalogActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 25:
            // Id 25 and any unlisted id, such as 0 or 5, share this branch. A listener built with
            // an unlisted id for an activity that is not a SubscriptionActivity fails at the cast
            // here.
            default:
                return SubscriptionActivity.applyWindowInsets((SubscriptionActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
        }
    }
}
