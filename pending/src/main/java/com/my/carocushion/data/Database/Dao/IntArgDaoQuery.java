/*
 * Captures one int and a selector, so a single Function1 class can stand in for many one-parameter
 * callbacks. For selectors 0 to 20, the int goes with a SQLiteConnection to a static helper of an
 * expense, report, piece rate, retailer, ledger or sale DAO; those helpers are named as deletions
 * or clears for a company. The default case also takes a connection and loads a user instead. For
 * 21 to 28, the same int is checked against a model item through static helpers on activities and
 * fragments. The caller must pass an input of the type that the chosen case casts to.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import com.my.raido.models.Database.Dao.UserDao_Impl;
import kotlin.jvm.functions.Function1;

// Runs the DAO call or item check picked by the selector for a single int
public final class IntArgDaoQuery implements Function1 {
    /**
     * Passed as the first argument in every case. Helpers for 0 to 20 are named per company, those
     * for 21 to 28 check it against an item, and the default loads a user by it.
     */
    public final int id;
    /**
     * Values 0 to 28 pick explicit cases. Anything else, negatives included, runs the user load in
     * the default.
     */
    public final int selector;

    /**
     * The parameters are id then selector, the reverse of LongArgDaoQuery's constructor, so the
     * order matters when building instances.
     */
    public IntArgDaoQuery(int id, int selector) {
        this.selector = selector;
        this.id = id;
    }

    @Override
    public final Object invoke(Object input) {
        // Cases 0 to 20 and the default treat input as a SQLiteConnection and run a DAO call; cases 21 to 28
        // treat input as a UI list item and check it against the id.
        switch (this.selector) {
            // Cases 0 to 5 all call ExpenseDao_Impl, each through a different helper named as a
            // company-wide delete.
            case 0:
                return ExpenseDao_Impl.deleteMetaForCompanyAction(this.id, (SQLiteConnection) input);
            case 1:
                return ExpenseDao_Impl.deletePartiesCacheForCompanyAction(this.id, (SQLiteConnection) input);
            case 2:
                return ExpenseDao_Impl.deleteUsersCacheForCompanyAction(this.id, (SQLiteConnection) input);
            case 3:
                return ExpenseDao_Impl.deleteForCompanyAction(this.id, (SQLiteConnection) input);
            case 4:
                return ExpenseDao_Impl.deleteSyncForCompanyAction(this.id, (SQLiteConnection) input);
            case 5:
                return ExpenseDao_Impl.deleteRecycleBinCacheForCompanyAction(this.id, (SQLiteConnection) input);
            // Case 6 reaches ExpenseReportsDao_Impl. Case 7 reaches PieceRateCatalogDao_Impl,
            // whose helper is named a clear rather than a delete.
            case 6:
                return ExpenseReportsDao_Impl.deleteForCompanyStatement(this.id, (SQLiteConnection) input);
            case 7:
                return PieceRateCatalogDao_Impl.clearForCompanyStatement(this.id, (SQLiteConnection) input);
            // Cases 8 to 10 call RetailerDao_Impl, and cases 11 to 16 call RetailerLedgerDao_Impl.
            case 8:
                return RetailerDao_Impl.deleteAllForCompanyStatement(this.id, (SQLiteConnection) input);
            case 9:
                return RetailerDao_Impl.deleteMetaForCompanyStatement(this.id, (SQLiteConnection) input);
            case 10:
                return RetailerDao_Impl.deleteSyncForCompanyStatement(this.id, (SQLiteConnection) input);
            case 11:
                return RetailerLedgerDao_Impl.execDeletePaymentReceiversForCompany(this.id, (SQLiteConnection) input);
            case 12:
                return RetailerLedgerDao_Impl.execDeleteBillsForCompany(this.id, (SQLiteConnection) input);
            case 13:
                return RetailerLedgerDao_Impl.execDeleteStatementsForCompany(this.id, (SQLiteConnection) input);
            case 14:
                return RetailerLedgerDao_Impl.execDeletePaymentSyncForCompany(this.id, (SQLiteConnection) input);
            case 15:
                return RetailerLedgerDao_Impl.execDeletePaymentsForCompany(this.id, (SQLiteConnection) input);
            case 16:
                return RetailerLedgerDao_Impl.execDeleteMetaForCompany(this.id, (SQLiteConnection) input);
            // Cases 17 to 19 call SaleDao_Impl, and case 20 calls SaleReportsDao_Impl.
            case 17:
                return SaleDao_Impl.deleteSalesForCompany(this.id, (SQLiteConnection) input);
            case 18:
                return SaleDao_Impl.deleteSyncForCompany(this.id, (SQLiteConnection) input);
            case 19:
                return SaleDao_Impl.deleteMetaForCompany(this.id, (SQLiteConnection) input);
            case 20:
                return SaleReportsDao_Impl.deleteCompanyStatement(this.id, (SQLiteConnection) input);
            // From here to case 28, the input is a model item rather than a connection, so passing
            // a SQLiteConnection with these selectors fails on the cast.
            case 21:
                return DisplayImageActivity.matchesSeatId(this.id, (SeatDetail) input);
            // Cases 21 and 22 take the same SeatDetail input but call two different helpers of
            // DisplayImageActivity. Cases 27 and 28 follow the same pattern on SeatCoversFragment.
            case 22:
                return DisplayImageActivity.isSeatWithId(this.id, (SeatDetail) input);
            case 23:
                // Cases 23 and 24 pair up the same way, for BrandData on MainActivity.
                return MainActivity.matchesBrandId(this.id, (BrandData) input);
            case 24:
                return MainActivity.isBrandWithId(this.id, (BrandData) input);
            case 25:
                // Cases 25 and 26 have one helper each, for a RetailerPaymentItem and a
                // CarDetailModel.
                return RetailerPaymentsActivity.matchesPaymentId(this.id, (RetailerPaymentItem) input);
            case 26:
                return CarModelsFragment.matchesModelId(this.id, (CarDetailModel) input);
            case 27:
                return SeatCoversFragment.matchesSeatId(this.id, (SeatDetail) input);
            case 28:
                return SeatCoversFragment.isSeatWithId(this.id, (SeatDetail) input);
            // Handles 29 and any unlisted value. It calls UserDao_Impl from the com.my.raido
            // package rather than this package, and casts input back to SQLiteConnection.
            default:
                return UserDao_Impl.loadUserByIdQuery(this.id, (SQLiteConnection) input);
        }
    }
}
