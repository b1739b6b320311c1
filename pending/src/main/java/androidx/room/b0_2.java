package androidx.room;

import continuation.ContinuationFrame;

import kotlin.jvm.functions.Function1;

/**
 * d1_2 extends this interface, so its implementations must also supply c.
 */
public interface b0_2 {
    Object c(String name, Function1 block, ContinuationFrame frame);
}
