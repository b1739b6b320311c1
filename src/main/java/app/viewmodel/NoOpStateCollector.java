/*
 * Collector that drops every DataState it receives and returns Unit; having no state, it is shared
 * as INSTANCE.
 */
package app.viewmodel;

import com.my.carocushion.data.DataState;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class NoOpStateCollector implements FlowCollector {
    public static final NoOpStateCollector INSTANCE = new NoOpStateCollector();

    @Override
    public final Object emit(Object it, Continuation $completion) {
        // The cast still rejects a value that is not a DataState with ClassCastException.
        DataState state = (DataState) it;
        return Unit.INSTANCE;
    }
}
