/*
 * Holds the paging inputs for one of six page queries and runs it on the SQLiteConnection passed
 * to invoke. Selectors 0 to 2 reach EmployeeDao_Impl, 3 reaches ExpenseDao_Impl, 4 reaches
 * RetailerLedgerDao_Impl, and 5 or any other value reaches SaleDao_Impl. The two constructors fill
 * the same fields and differ only in where the String sits among the parameters.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs the paged DAO query picked by the selector
public final class KeyedDaoQuery implements Function1 {
    public final String query;
    public final int selector;
    public final int companyId;
    public final int limit;
    public final int offset;

    /**
     * This overload has offset before query. Java picks it by the position of the String argument;
     * for example, (1, 20, 40, "q", 3) resolves here.
     */
    public KeyedDaoQuery(int companyId, int limit, int offset, String query, int selector) {
        this.selector = selector;
        this.companyId = companyId;
        this.limit = limit;
        this.offset = offset;
        this.query = query;
    }

    @Override
    public final Object invoke(Object input) {
        // Every case receives the same five values in the same order: query, companyId, limit,
        // offset, then the SQLiteConnection input.
        switch (this.selector) {
            case 0:
                return EmployeeDao_Impl.queryEmployeesPageBlock(this.query, this.companyId, this.limit, this.offset, (SQLiteConnection) input);
            case 1:
                return EmployeeDao_Impl.queryPieceRatesPageBlock(this.query, this.companyId, this.limit, this.offset, (SQLiteConnection) input);
            case 2:
                return EmployeeDao_Impl.queryCatalogPageBlock(this.query, this.companyId, this.limit, this.offset, (SQLiteConnection) input);
            case 3:
                return ExpenseDao_Impl.queryPageBlock(this.query, this.companyId, this.limit, this.offset, (SQLiteConnection) input);
            case 4:
                return RetailerLedgerDao_Impl.execQueryPaymentsPage(this.query, this.companyId, this.limit, this.offset, (SQLiteConnection) input);
            // Selector 5 and every unlisted value run SaleDao_Impl.queryPage.
            default:
                return SaleDao_Impl.queryPage(this.query, this.companyId, this.limit, this.offset, (SQLiteConnection) input);
        }
    }

    /**
     * This overload has query before offset; for example, (1, 20, "q", 40, 3) resolves here. It
     * sets the same fields, so both constructors build equal-valued instances for the same inputs.
     */
    public KeyedDaoQuery(int companyId, int limit, String query, int offset, int selector) {
        this.selector = selector;
        this.companyId = companyId;
        this.limit = limit;
        this.query = query;
        this.offset = offset;
    }
}
