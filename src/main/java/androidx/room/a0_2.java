/*
 * Holds an invalidation observer together with the ids and names of the tables it watches, paired
 * index by index. The constructor rejects arrays of different lengths, and d is built from the
 * name list.
 */
package androidx.room;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class a0_2 {
    /**
     * The observer these table ids and names belong to.
     */
    public final InvalidationTracker.Observer a;
    public final int[] b;
    public final String[] c;
    public final Set d;

    public a0_2(InvalidationTracker.Observer observer, int[] tableIds, String[] tableNames) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        Intrinsics.checkNotNullParameter(tableIds, "tableIds");
        Intrinsics.checkNotNullParameter(tableNames, "tableNames");
        this.a = observer;
        this.b = tableIds;
        this.c = tableNames;
        if (tableIds.length != tableNames.length) {
            // Two lists of different lengths stop construction here. For example, ids {1, 2} with
            // names {"a"} throw IllegalStateException.
            throw new IllegalStateException("Check failed.");
        }
        // Only the first table name is kept; an empty name list gives the empty set
        d = (tableNames.length == 0 ? 1 : 0) == 0 ? SetsKt.setOf(tableNames[0]) : EmptySet.INSTANCE;
    }
}
