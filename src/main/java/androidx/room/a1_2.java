/*
 * A key type with no members, used only by reference.
 */
package androidx.room;

import kotlin.coroutines.CoroutineContext;

public final class a1_2 implements CoroutineContext.Key {
}
