package androidx.room;

import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Open callback that forwards lifecycle events to RoomConnectionManager, wrapping each
 * SupportSQLiteDatabase in a new SupportSQLiteConnection.
 */
public final class d0_2 extends SupportSQLiteOpenHelper.Callback {
    public final RoomConnectionManager b;

    public d0_2(RoomConnectionManager manager, int i) {
        super(i);
        this.b = manager;
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        SupportSQLiteConnection wrapper = new SupportSQLiteConnection(db);
        this.b.onCreate(wrapper);
    }

    @Override
    public final void onDowngrade(SupportSQLiteDatabase db, int i, int i2) {
        // Downgrades take the upgrade path, so onMigrate receives the old and new versions in either
        // direction.
        onUpgrade(db, i, i2);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        SupportSQLiteConnection wrapper = new SupportSQLiteConnection(db);
        RoomConnectionManager manager = this.b;
        manager.onOpen(wrapper);
        // The raw database is stored on the manager only after onOpen has run.
        manager.supportDatabase = db;
    }

    @Override
    public final void onUpgrade(SupportSQLiteDatabase db, int i, int i2) {
        SupportSQLiteConnection wrapper = new SupportSQLiteConnection(db);
        this.b.onMigrate(wrapper, i, i2);
    }
}
