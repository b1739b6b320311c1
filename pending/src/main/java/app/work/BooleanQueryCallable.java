/*
 * Runs a prepared Room query against the work database on each call and turns the first column of
 * its first row into a boolean. The cursor is closed after every call, but the statement is
 * released only when the object is finalized.
 */
package app.work;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;

import java.util.concurrent.Callable;

public final class BooleanQueryCallable implements Callable {
    public final WorkSpecDao_Impl database;
    public final RoomSQLiteQuery statement;

    public BooleanQueryCallable(WorkSpecDao_Impl database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Boolean bool;
        Cursor cursor = ((WorkDatabase_Impl) database.__db).query(statement, null);
        try {
            // An empty result counts as false rather than an error.
            if (!cursor.moveToFirst()) {
                bool = Boolean.FALSE;
            } else {
                bool = Boolean.valueOf(cursor.getInt(0) != 0);
            }
            return bool;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
