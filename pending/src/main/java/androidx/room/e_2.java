package androidx.room;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import runtime.ArrayIterators;

import sqlite.ContinuationCallback;
import sqlite.SqlStatement;

/**
 * Base for write statements. Subclasses supply the SQL and bind one item, and each call prepares
 * its own statement.
 */
public abstract class e_2 {
    public final int handle(ContinuationCallback callback, Object parameters) {
        Intrinsics.checkNotNullParameter(callback, "connection");
        // Null parameters return 0 without preparing any statement.
        if (parameters == null) {
            return 0;
        }
        int result = 0;
        SqlStatement statement = callback.prepare(this.createQuery());
        try {
            bind(statement, parameters);
            statement.step();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                com.bumptech.glide.d_2.c(statement, th);
            }
        }
        com.bumptech.glide.d_2.c(statement, null);
        // The result is read from f_2.t only after the statement has been handed to d_2.c.
        result = com.bumptech.glide.f_2.t(callback);
        return result;
    }

    public final int handleMultiple(ContinuationCallback callback, Iterable<Object> parameterList) {
        Intrinsics.checkNotNullParameter(callback, "connection");
        if (parameterList == null) {
            return 0;
        }
        int count = 0;
        SqlStatement statement = callback.prepare(this.createQuery());
        try {
            for (Object params : parameterList) {
                // Null elements are skipped and add nothing to the count.
                if (params != null) {
                    bind(statement, params);
                    statement.step();
                    // reset lets the same prepared statement be bound again for the next item.
                    statement.reset();
                    count += com.bumptech.glide.f_2.t(callback);
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                com.bumptech.glide.d_2.c(statement, th);
            }
        }
        com.bumptech.glide.d_2.c(statement, null);
        return count;
    }

    /**
     * Same as the Iterable overload, but walks an array.
     */
    public final int handleMultiple(ContinuationCallback callback, Object[] parameterArray) {
        Intrinsics.checkNotNullParameter(callback, "connection");
        if (parameterArray == null) {
            return 0;
        }
        int count = 0;
        SqlStatement statement = callback.prepare(this.createQuery());
        try {
            Iterator iter = ArrayIterators.iterate(parameterArray);
            while (iter.hasNext()) {
                Object params = iter.next();
                if (params != null) {
                    bind(statement, params);
                    statement.step();
                    statement.reset();
                    count += com.bumptech.glide.f_2.t(callback);
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                com.bumptech.glide.d_2.c(statement, th);
            }
        }
        com.bumptech.glide.d_2.c(statement, null);
        return count;
    }

    public abstract void bind(SqlStatement statement, Object item);

    public abstract String createQuery();
}
