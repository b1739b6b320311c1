/*
 * Holds a companyId, a like string and a from and to pair of longs for one of five range helpers.
 * The chosen helper runs against the SQLiteConnection given to invoke, and its result is returned
 * as is.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs the time range DAO query picked by the selector
public final class LongRangeDaoQuery implements Function1 {
    public final int selector;
    public final int companyId;
    public final long from;
    public final String like;
    public final long to;

    /**
     * The selector is last in the constructor. Each helper receives companyId, like, from, to and
     * then the connection, which is also the field order in the call.
     */
    public LongRangeDaoQuery(int companyId, String like, long from, long to, int selector) {
        this.selector = selector;
        this.companyId = companyId;
        this.like = like;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke(Object input) {
        // 0 reaches EmployeeDao_Impl, 1 the ExpenseDao_Impl report totals, 2 RetailerDao_Impl, 3
        // the RetailerLedgerDao_Impl payments range, and any other value
        // SaleDao_Impl.countInRange.
        switch (this.selector) {
            case 0:
                return EmployeeDao_Impl.queryRangeBlock(this.companyId, this.like, this.from, this.to, (SQLiteConnection) input);
            case 1:
                return ExpenseDao_Impl.queryReportTotalsBlock(this.companyId, this.like, this.from, this.to, (SQLiteConnection) input);
            case 2:
                return RetailerDao_Impl.queryRangeStatement(this.companyId, this.like, this.from, this.to, (SQLiteConnection) input);
            case 3:
                return RetailerLedgerDao_Impl.execQueryPaymentsRange(this.companyId, this.like, this.from, this.to, (SQLiteConnection) input);
            default:
                return SaleDao_Impl.countInRange(this.companyId, this.like, this.from, this.to, (SQLiteConnection) input);
        }
    }
}
