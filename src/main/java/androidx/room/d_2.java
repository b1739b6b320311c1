/*
 * Exposes a SupportSQLiteOpenHelper through getDelegate.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface d_2 {
    SupportSQLiteOpenHelper getDelegate();
}
