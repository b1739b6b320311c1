/*
 * Holds a string, two ints and a long so that
 * ExpensePdfReportJobDao_Impl.cancelActiveForTenantQuery can run later on the SQLiteConnection
 * passed to invoke. The constructor order (offset, to, msg, when) differs from the call order
 * (msg, offset, to, when).
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class ExpensePdfJobQuery implements Function1 {
    public final String msg;
    public final int offset;
    public final int to;
    public final long when;

    public ExpensePdfJobQuery(int offset, int to, String msg, long when) {
        this.msg = msg;
        this.when = when;
        this.offset = offset;
        this.to = to;
    }

    @Override
    public final Object invoke(Object input) {
        return ExpensePdfReportJobDao_Impl.cancelActiveForTenantQuery(this.msg, this.offset, this.to, this.when, (SQLiteConnection) input);
    }
}
