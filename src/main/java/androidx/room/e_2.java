/*
 * Runs a write statement once per parameter object and returns the number of changed rows, with
 * subclasses supplying the SQL and the binding. Each method prepares the statement once from
 * createQuery, binds and steps it for each object, and closes it on both success and failure. The
 * multi-item methods reset the statement between objects so one prepared statement serves them
 * all. A null parameter, list or array returns 0 without preparing anything.
 */
package androidx.room;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.Iterator;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class e_2 {
    /**
     * The result is the changed-row count read from the connection once the single statement has
     * run.
     */
    public final int handle(SQLiteConnection callback, Object parameters) {
        Intrinsics.checkNotNullParameter(callback, "connection");
        if (parameters == null) {
            return 0;
        }
        int result = 0;
        SQLiteStatement statement = callback.prepare(this.createQuery());
        try {
            bind(statement, parameters);
            statement.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        // This closes the statement on the success path, where no error is pending.
        AutoCloseableKt.closeFinally(statement, null);
        // The result is read from getTotalChangedRows only after the statement has been closed.
        result = SQLiteConnectionUtil.getTotalChangedRows(callback);
        return result;
    }

    public final int handleMultiple(SQLiteConnection callback, Iterable<Object> parameterList) {
        Intrinsics.checkNotNullParameter(callback, "connection");
        if (parameterList == null) {
            return 0;
        }
        int count = 0;
        SQLiteStatement statement = callback.prepare(this.createQuery());
        try {
            for (Object params : parameterList) {
                // Null entries are skipped and add nothing to the count.
                if (params != null) {
                    bind(statement, params);
                    statement.step();
                    // Resetting lets the same prepared statement be bound and stepped again for
                    // the next entry.
                    statement.reset();
                    // Counts add up per entry, so three entries each reporting 1 give 3.
                    count += SQLiteConnectionUtil.getTotalChangedRows(callback);
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        return count;
    }

    public final int handleMultiple(SQLiteConnection callback, Object[] parameterArray) {
        Intrinsics.checkNotNullParameter(callback, "connection");
        if (parameterArray == null) {
            return 0;
        }
        int count = 0;
        SQLiteStatement statement = callback.prepare(this.createQuery());
        try {
            // Works like the Iterable form, but walks the array in order.
            Iterator iter = ArrayIteratorKt.iterator(parameterArray);
            while (iter.hasNext()) {
                Object params = iter.next();
                if (params != null) {
                    bind(statement, params);
                    statement.step();
                    statement.reset();
                    count += SQLiteConnectionUtil.getTotalChangedRows(callback);
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
        return count;
    }

    /**
     * Must fill every placeholder of the query; it is called once per non-null entry.
     */
    public abstract void bind(SQLiteStatement statement, Object item);

    /**
     * Called once per handle call to prepare the statement.
     */
    public abstract String createQuery();
}
