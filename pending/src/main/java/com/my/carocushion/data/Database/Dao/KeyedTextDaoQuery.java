/*
 * Holds a query string, a like string, a companyId and a limit for one of three search helpers.
 * The chosen helper runs against the SQLiteConnection given to invoke, and its result is returned
 * unconverted.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

// Runs the text search DAO query picked by the selector
public final class KeyedTextDaoQuery implements Function1 {
    /**
     * 0 picks EmployeeDao_Impl, 1 picks ExpenseDao_Impl, and any other value picks
     * RetailerDao_Impl.
     */
    public final int selector;
    public final String query;
    public final int companyId;
    public final String like;
    public final int limit;

    /**
     * The strings come after the ints and selector here. Every helper receives query, companyId,
     * limit, like and then the connection.
     */
    public KeyedTextDaoQuery(int companyId, int limit, int selector, String query, String like) {
        this.selector = selector;
        this.companyId = companyId;
        this.limit = limit;
        this.query = query;
        this.like = like;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.selector) {
            case 0:
                return EmployeeDao_Impl.searchPageBlock(this.query, this.companyId, this.limit, this.like, (SQLiteConnection) input);
            case 1:
                return ExpenseDao_Impl.searchPageBlock(this.query, this.companyId, this.limit, this.like, (SQLiteConnection) input);
            default:
                return RetailerDao_Impl.searchRetailersStatement(this.query, this.companyId, this.limit, this.like, (SQLiteConnection) input);
        }
    }
}
