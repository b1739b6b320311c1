package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/**
 * Binds a sale query's parameters so it can run later as a suspend block; invoke's input is the
 * database connection.
 */
public final class SaleQueryFunction implements Function1 {
    public final int saleId;
    public final int listIndex;
    public final String label;
    public final String type;
    public final String query;

    /**
     * The constructor takes label before listIndex, which differs from the field order, so
     * arguments must be passed in the constructor's order.
     */
    public SaleQueryFunction(int saleId, String label, int listIndex, String type, String query) {
        this.saleId = saleId;
        this.listIndex = listIndex;
        this.label = label;
        this.type = type;
        this.query = query;
    }

    @Override
    public final Object invoke(Object input) {
        String query = this.query;
        return SaleDao_Impl.runSaleQuery(this.label, this.saleId, this.listIndex, this.type, query, (SQLiteConnection) input);
    }
}
