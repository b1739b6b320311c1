/*
 * Captures a document id, a companyId, a limit and an int named to, so
 * RetailerLedgerDao_Impl.execQueryForDocument can run later on the SQLiteConnection passed to
 * invoke.
 */
package com.my.carocushion.data.Database.Dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class LongIntDaoQuery implements Function1 {
    public final int companyId;
    public final long docId;
    public final int limit;
    public final int to;

    public LongIntDaoQuery(int companyId, int limit, int to, long docId) {
        this.docId = docId;
        this.companyId = companyId;
        this.limit = limit;
        this.to = to;
    }

    @Override
    public final Object invoke(Object input) {
        // The long docId is passed first here, although the constructor takes it last.
        return RetailerLedgerDao_Impl.execQueryForDocument(this.docId, this.companyId, this.limit, this.to, (SQLiteConnection) input);
    }
}
