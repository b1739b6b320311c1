package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.Clock;
import androidx.work.impl.WorkDatabaseKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * a selects the behavior. 0 runs the wrapped b_2 on the database, and 1 prunes finished work
 * specs.
 */
public final class e0_2 extends RoomDatabase.Callback {
    public final int a;
    public final Object b;

    public e0_2(b_2 function) {
        a = 0;
        this.b = function;
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        switch (a) {
            case 0:
                Intrinsics.checkNotNullParameter(db, "db");
                ((b_2) b).invoke(db);
                return;
            default:
                // Prunes finished work specs past the retention window that nothing depends on
                Intrinsics.checkNotNullParameter(db, "db");
                // endTransaction in finally rolls the delete back unless setTransactionSuccessful
                // was reached.
                db.beginTransaction();
                try {
                    Clock clock = (Clock) b;
                    // getClass only forces a null check; the time comes from
                    // System.currentTimeMillis, not from the clock.
                    clock.getClass();
                    long currentTime = System.currentTimeMillis();
                    // The cutoff is now minus PRUNE_THRESHOLD_MILLIS. With now at 10000 and a value of
                    // 1000, rows whose enqueue time plus retention is below 9000 qualify.
                    db.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " + (currentTime - WorkDatabaseKt.PRUNE_THRESHOLD_MILLIS) + " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return;
        }
    }

    public e0_2(Clock clock) {
        a = 1;
        Intrinsics.checkNotNullParameter(clock, "clock");
        this.b = clock;
    }
}
