/*
 * Immutable pair of a one-argument Kotlin function and an int position; the constructor takes the
 * function first.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;

public final class IndexedAction {

    public final int position;
    public final Function1 action;

    public IndexedAction(Function1 function1, int i) {
        this.position = i;
        this.action = function1;
    }
}
