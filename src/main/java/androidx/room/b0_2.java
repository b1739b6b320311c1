package androidx.room;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * d1_2 extends this interface, so its implementations must also supply usePrepared.
 */
public interface b0_2 {
    Object usePrepared(String name, Function1 block, Continuation frame);
}
