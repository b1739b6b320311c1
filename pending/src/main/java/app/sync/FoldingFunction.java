/*
 * Serves as a fold step over CoroutineContext elements. For each ThreadContextElement, it installs
 * that element's value for the current thread from the state's context and records the previous
 * value in the state. The same state object is returned so the fold can carry it to the next
 * element; other elements leave it untouched.
 */
package app.sync;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.internal.ThreadState;

public final class FoldingFunction implements Function2 {
    // Record: the cases/members that the built copy (src/main/java/app/sync/FoldingFunction.java) leaves out; the rest of this class stands there.
    public final int caseIndex;

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            default: {
                ThreadState state = (ThreadState) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element;
                    // updateThreadContext returns the value the thread held before, which is kept
                    // so it can be restored later.
                    Object oldValue = threadElement.updateThreadContext(state.context);
                    // append writes the old value and the element at the same index before it
                    // advances, so the two arrays stay aligned; the arrays must have room for
                    // every matching element.
                    state.append(threadElement, oldValue);
                }
                return state;
            }
        }
    }
}
