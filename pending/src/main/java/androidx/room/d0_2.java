package androidx.room;

import framework.Database;

import supportdb.OpenCallbackBase;

import wrapper.DatabaseWrapper;

/**
 * Open callback that forwards lifecycle events to f0_2, wrapping each Database in a new
 * DatabaseWrapper.
 */
public final class d0_2 extends OpenCallbackBase {
    public final f0_2 b;

    public d0_2(f0_2 manager, int i) {
        super(i);
        this.b = manager;
    }

    @Override
    public final void onCreate(Database db) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        this.b.c(wrapper);
    }

    @Override
    public final void onDowngrade(Database db, int i, int i2) {
        // Downgrades take the upgrade path, so f0_2.d receives the old and new versions in either
        // direction.
        onUpgrade(db, i, i2);
    }

    @Override
    public final void onOpen(Database db) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        f0_2 manager = this.b;
        manager.e(wrapper);
        // The raw Database is stored on the manager only after e has run.
        manager.h = db;
    }

    @Override
    public final void onUpgrade(Database db, int i, int i2) {
        DatabaseWrapper wrapper = new DatabaseWrapper(db);
        this.b.d(i, i2, wrapper);
    }
}
