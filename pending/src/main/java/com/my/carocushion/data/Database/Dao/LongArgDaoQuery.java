/*
 * Binds one long id and a selector, so a single class can run any of seven by-id helpers on the
 * SQLiteConnection passed to invoke.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs the DAO query picked by the selector for a single id
public final class LongArgDaoQuery implements Function1 {
    /**
     * Passed unchanged as the first argument of every helper. Because it is a long, it can hold
     * values outside int range, unlike the id in IntArgDaoQuery.
     */
    public final long id;
    public final int selector;

    public LongArgDaoQuery(int selector, long id) {
        this.selector = selector;
        this.id = id;
    }

    @Override
    public final Object invoke(Object input) {
        // 0 reaches EmployeeDao_Impl and 1 ExpenseDao_Impl. 2 and 3 are two different
        // ExpensePdfReportJobDao_Impl lookups. 4 reaches RetailerDao_Impl, 5
        // RetailerLedgerDao_Impl, and any other value SaleDao_Impl.
        switch (this.selector) {
            case 0:
                return EmployeeDao_Impl.queryByIdBlock(this.id, (SQLiteConnection) input);
            case 1:
                return ExpenseDao_Impl.queryByIdBlock(this.id, (SQLiteConnection) input);
            case 2:
                return ExpensePdfReportJobDao_Impl.findByIdStatement(this.id, (SQLiteConnection) input);
            case 3:
                return ExpensePdfReportJobDao_Impl.loadByIdStatement(this.id, (SQLiteConnection) input);
            case 4:
                return RetailerDao_Impl.queryByIdStatement(this.id, (SQLiteConnection) input);
            case 5:
                return RetailerLedgerDao_Impl.execQueryById(this.id, (SQLiteConnection) input);
            default:
                return SaleDao_Impl.queryById(this.id, (SQLiteConnection) input);
        }
    }
}
