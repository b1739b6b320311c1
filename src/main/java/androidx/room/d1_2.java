/*
 * Adds transaction checks and transactional execution to the prepared-statement access of b0_2.
 */
package androidx.room;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface d1_2 extends b0_2 {
    Boolean inTransaction(Continuation frame);

    /**
     * The block runs inside a transaction of the given type.
     */
    Object withTransaction(Transactor.SQLiteTransactionType kind, Function2 block, Continuation frame);
}
