/*
 * Forwards window-inset callbacks to a static handler on one of many activity classes, picked by
 * an id fixed at construction. The constructor stores the activity and three ints. Each callback
 * passes them unchanged, with the view and the insets, to that handler and returns its result. One
 * listener type thus serves every screen. The id and the activity's real class must agree, because
 * each case casts the activity to the class whose handler it calls.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.CarVariantActivity;
import com.my.carocushion.ui.CatalogSearchActivity;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.EmployeeStatementActivity;
import com.my.carocushion.ui.ExpenseGenerateReportActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseReportPartsActivity;
import com.my.carocushion.ui.ExpenseReportReadyActivity;
import com.my.carocushion.ui.ExpenseReportsActivity;
import com.my.carocushion.ui.ExpenseTransactionDetailsActivity;
import com.my.carocushion.ui.ExpenseUserCashActivity;
import com.my.carocushion.ui.ExpenseUserCashLedgerActivity;
import com.my.carocushion.ui.LedgerReportActivity;
import com.my.carocushion.ui.LedgerStatementActivity;
import com.my.carocushion.ui.ManagePaymentActivity;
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
    // Record: the cases/members that the built copy (src/main/java/app/listeners/ActivityInsetsListener.java) leaves out; the rest of this class stands there.
    public final /* synthetic */ int $id;
    /**
     * Held as the base type so one field fits every screen. Each case casts it to its own activity
     * class, so a wrong id and activity pairing throws ClassCastException at the first inset
     * dispatch, not at construction.
     */
    public final BaseActivity activity;
    /**
     * The three ints go on, in this order, as the second to fourth arguments of every handler.
     * This class never reads them otherwise, so their meaning is set by each activity's handler.
     */
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;

    /**
     * The id is the last parameter but it alone selects the handler. Nothing checks it against the
     * activity's class, so a wrong pairing only shows up when insets first arrive for the view.
     */
    public /* synthetic */ ActivityInsetsListener(BaseActivity baseActivity, int firstArg, int secondArg, int thirdArg, int id) {
        this.$id = id;
        this.activity = baseActivity;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * androidx calls this each time insets are dispatched to the view this listener is registered
     * on, so the chosen handler may run many times, for example on rotation or when the keyboard
     * opens.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The switch reads only the id stored at construction. Ids 2 and 17 have no case of their
        // own, so they also reach the default branch and its cast.
        switch (this.$id) {
            case 0:
                // The handler's return value is handed back to the caller unchanged, so whatever
                // insets it returns are what the caller sees.
                return CarVariantActivity.applyWindowInsets((CarVariantActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 1:
                return CatalogSearchActivity.onApplyWindowInsets((CatalogSearchActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 3:
                return DisplayImageActivity.applyWindowInsets((DisplayImageActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            // Handler names differ between activities (applyWindowInsets, onApplyWindowInsets,
            // onApplyInsets, applyInsetsPadding, applyInsetPadding), but every one takes the
            // activity first, then the three ints, the view and the insets.
            case 4:
                return EmployeePieceEntriesActivity.onApplyInsets((EmployeePieceEntriesActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 5:
                return EmployeeStatementActivity.applyWindowInsets((EmployeeStatementActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 6:
                return ExpenseGenerateReportActivity.applyWindowInsets((ExpenseGenerateReportActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 7:
                return ExpenseListActivity.applyWindowInsets((ExpenseListActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 8:
                return ExpenseReportPartsActivity.applyWindowInsets((ExpenseReportPartsActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 9:
                return ExpenseReportReadyActivity.onApplyWindowInsets((ExpenseReportReadyActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 10:
                return ExpenseReportsActivity.applyWindowInsets((ExpenseReportsActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 11:
                return ExpenseTransactionDetailsActivity.applyWindowInsets((ExpenseTransactionDetailsActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 12:
                return ExpenseUserCashActivity.applyWindowInsets((ExpenseUserCashActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 13:
                return ExpenseUserCashLedgerActivity.applyWindowInsets((ExpenseUserCashLedgerActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 14:
                return LedgerReportActivity.applyWindowInsets((LedgerReportActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 15:
                return LedgerStatementActivity.onApplyInsets((LedgerStatementActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            // For example, a listener built with id 16 calls
            // ManagePaymentActivity.applyInsetsPadding with the activity cast to
            // ManagePaymentActivity and the same three ints it was given.
            case 16:
                return ManagePaymentActivity.applyInsetsPadding((ManagePaymentActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 18:
                return RetailerLedgerActivity.applyWindowInsets((RetailerLedgerActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 19:
                return RetailerListActivity.onApplyWindowInsets((RetailerListActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 20:
                return RetailerPaymentsActivity.onApplyWindowInsets((RetailerPaymentsActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 21:
                return SaleInvoiceActivity.applyWindowInsets((SaleInvoiceActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 22:
                return SaleListActivity.applyWindowInsets((SaleListActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            // Id 23 calls applyInsetPadding, which is spelled differently from the
            // applyInsetsPadding of id 16; each is a separate static method on its own activity
            // class.
            case 23:
                return SaleReportsActivity.applyInsetPadding((SaleReportsActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 24:
                return SeatCoverMasterListActivity.applyWindowInsets((SeatCoverMasterListActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            case 25:
                return SubscriptionActivity.applyWindowInsets((SubscriptionActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
            // Any id outside 0 to 25 falls through to the support-center handler, so an unexpected
            // id casts the activity to SupportCenterActivity.
            default:
                // Because this branch always casts, an unlisted id paired with any other activity
                // throws ClassCastException at the first inset pass instead of being ignored.
                return SupportCenterActivity.onApplyWindowInsets((SupportCenterActivity) this.activity, this.firstArg, this.secondArg, this.thirdArg, view, windowInsetsCompat);
        }
    }
}
