/*
 * Pairs a work id with its WorkInfo state as a value type. Two instances are equal when the ids
 * match, compared null-tolerantly, and the states are the same constant. The hash combines the
 * state hash with 31 times the id hash.
 */
package app.work;

import androidx.work.WorkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class IdAndState {
    public String workId;
    public WorkInfo.State state;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IdAndState) {
                IdAndState workStates = (IdAndState) obj;
                if (Intrinsics.areEqual(this.workId, workStates.workId)) {
                    if (this.state == workStates.state) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode() + (this.workId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.workId + ", state=" + this.state + ')';
    }
}
