package app.viewmodel;

import com.my.carocushion.data.DataState;

import n7.n_2;
import p8.h_2;
import r7.c_2;

public final class NoOpStateCollector implements h_2 {
    public static final NoOpStateCollector INSTANCE = new NoOpStateCollector();

    @Override
    public final Object b(Object it, c_2 $completion) {
        // The cast still throws for a value that is not a DataState. Otherwise the value is
        // discarded.
        DataState state = (DataState) it;
        return n_2.a;
    }
}
