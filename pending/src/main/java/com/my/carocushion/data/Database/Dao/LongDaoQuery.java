/*
 * Captures a companyId, an int named to and a long named from for one of five helpers, each run on
 * the SQLiteConnection passed to invoke. Each helper's result is returned unconverted.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs the DAO query picked by the selector with two ints and a long
public final class LongDaoQuery implements Function1 {
    public final int selector;
    public final int companyId;
    public final long from;
    public final int to;

    /**
     * The long comes last in the constructor, after selector. The helpers, however, get companyId,
     * to, from and then the connection.
     */
    public LongDaoQuery(int companyId, int to, int selector, long from) {
        this.selector = selector;
        this.companyId = companyId;
        this.to = to;
        this.from = from;
    }

    @Override
    public final Object invoke(Object input) {
        // 0 reaches EmployeeDao_Impl, 1 ExpenseDao_Impl, 2 RetailerDao_Impl, 3
        // RetailerLedgerDao_Impl, and any other value SaleDao_Impl. Case 3 is the only helper
        // named as a sum; the others are named as counts or a query.
        switch (this.selector) {
            case 0:
                return EmployeeDao_Impl.queryFromBlock(this.companyId, this.to, this.from, (SQLiteConnection) input);
            case 1:
                return ExpenseDao_Impl.countFromBlock(this.companyId, this.to, this.from, (SQLiteConnection) input);
            case 2:
                return RetailerDao_Impl.countFromStatement(this.companyId, this.to, this.from, (SQLiteConnection) input);
            case 3:
                return RetailerLedgerDao_Impl.execSumPaymentsFrom(this.companyId, this.to, this.from, (SQLiteConnection) input);
            default:
                return SaleDao_Impl.countFrom(this.companyId, this.to, this.from, (SQLiteConnection) input);
        }
    }
}
