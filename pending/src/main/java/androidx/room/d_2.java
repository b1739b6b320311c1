package androidx.room;

import supportdb.DatabaseHelper;

public interface d_2 {
    DatabaseHelper a();
}
