/*
 * Captures a companyId and a second int named to, so that one class can run any of eighteen
 * helpers against the SQLiteConnection given to invoke. These helpers are named as loads, finds,
 * counts and sums. Selector 0 reaches RetailerDao_Impl, 1 to 8 reach RetailerLedgerDao_Impl, 9 to
 * 15 reach SaleDao_Impl, and 16 and the default reach SaleReportsDao_Impl. The helper's result is
 * returned unconverted.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs the DAO query picked by the selector with two ints
public final class IntRangeDaoQuery implements Function1 {
    /**
     * Values 0 to 16 pick explicit cases. Any other value runs loadItemPerformanceStatement.
     */
    public final int selector;
    public final int companyId;
    /**
     * Passed as the second argument to every helper. This class never reads it itself.
     */
    public final int to;

    /**
     * Here the selector comes last, whereas it comes first in LongArgDaoQuery and
     * DaoSuspendDispatcher. Positional calls must follow each class's own order.
     */
    public IntRangeDaoQuery(int companyId, int to, int selector) {
        this.selector = selector;
        this.companyId = companyId;
        this.to = to;
    }

    @Override
    public final Object invoke(Object input) {
        // Every case receives companyId, then to, then the SQLiteConnection input.
        switch (this.selector) {
            case 0:
                return RetailerDao_Impl.loadMetaStatement(this.companyId, this.to, (SQLiteConnection) input);
            case 1:
                return RetailerLedgerDao_Impl.execLoadMeta(this.companyId, this.to, (SQLiteConnection) input);
            case 2:
                return RetailerLedgerDao_Impl.execLoadStatement(this.companyId, this.to, (SQLiteConnection) input);
            case 3:
                return RetailerLedgerDao_Impl.execLoadPaymentReceivers(this.companyId, this.to, (SQLiteConnection) input);
            case 4:
                return RetailerLedgerDao_Impl.execLoadBills(this.companyId, this.to, (SQLiteConnection) input);
            case 5:
                return RetailerLedgerDao_Impl.execFindPaymentReceivers(this.companyId, this.to, (SQLiteConnection) input);
            case 6:
                return RetailerLedgerDao_Impl.execFindStatement(this.companyId, this.to, (SQLiteConnection) input);
            case 7:
                // Case 7 is the only ledger helper named as a count. Cases 1 to 6 and 8 are loads
                // and finds.
                return RetailerLedgerDao_Impl.execCount(this.companyId, this.to, (SQLiteConnection) input);
            case 8:
                return RetailerLedgerDao_Impl.execFindMeta(this.companyId, this.to, (SQLiteConnection) input);
            case 9:
                // Cases 9 to 11 are SaleDao_Impl loads, and cases 12 to 15 are its counts and sum.
                return SaleDao_Impl.loadMonthProfit(this.companyId, this.to, (SQLiteConnection) input);
            case 10:
                return SaleDao_Impl.loadOutstandingProjection(this.companyId, this.to, (SQLiteConnection) input);
            case 11:
                return SaleDao_Impl.loadRowsWithOutstanding(this.companyId, this.to, (SQLiteConnection) input);
            case 12:
                return SaleDao_Impl.countForCompany(this.companyId, this.to, (SQLiteConnection) input);
            case 13:
                return SaleDao_Impl.sumForCompany(this.companyId, this.to, (SQLiteConnection) input);
            case 14:
                return SaleDao_Impl.countItemsForCompany(this.companyId, this.to, (SQLiteConnection) input);
            case 15:
                return SaleDao_Impl.countEntriesForCompany(this.companyId, this.to, (SQLiteConnection) input);
            case 16:
                // Case 16 and the default both call SaleReportsDao_Impl, so selector 17 and any
                // unlisted value land on the item performance statement.
                return SaleReportsDao_Impl.loadSummaryTotalsStatement(this.companyId, this.to, (SQLiteConnection) input);
            default:
                return SaleReportsDao_Impl.loadItemPerformanceStatement(this.companyId, this.to, (SQLiteConnection) input);
        }
    }
}
