/*
 * Adapts three handler methods of the retailer list activity to LiveData observers. Index 0
 * handles list state, 1 handles mutation state, and any other value handles delete state, each
 * with a non-null DataState. Equality and hashing go through the Kotlin function reference built
 * for the chosen handler. Two instances that target the same activity and handler therefore
 * compare equal.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.RetailerListActivity;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for three DataState streams, chosen by index, that also exposes the target method
 * reference through getFunctionDelegate().
 */
public final class RetailerListStateObserver implements Observer, FunctionAdapter {
    /**
     * Picks the handler in every method below, and any value other than 0 or 1 means the delete
     * handler.
     */
    public final int index;
    public final RetailerListActivity activity;

    public RetailerListStateObserver(RetailerListActivity retailerListActivity, int i) {
        this.index = i;
        this.activity = retailerListActivity;
    }

    /**
     * Builds a new FunctionReferenceImpl on each call, bound to the activity as receiver, with
     * arity 1 and the handler's name and JVM signature; those values, not object identity, decide
     * whether two references are equal.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.index) {
            case 0:
                return new FunctionReferenceImpl(1, this.activity, RetailerListActivity.class, "handleListState", "handleListState(Lcom/my/carocushion/data/DataState;)V", 0);
            case 1:
                return new FunctionReferenceImpl(1, this.activity, RetailerListActivity.class, "handleMutationState", "handleMutationState(Lcom/my/carocushion/data/DataState;)V", 0);
            default:
                return new FunctionReferenceImpl(1, this.activity, RetailerListActivity.class, "handleDeleteState", "handleDeleteState(Lcom/my/carocushion/data/DataState;)V", 0);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                DataState dataState = (DataState) obj;
                // Rejects a null emission with an exception before the handler runs.
                Intrinsics.checkNotNullParameter(dataState, "p0");
                this.activity.handleListState(dataState);
                return;
            case 1:
                DataState dataState2 = (DataState) obj;
                Intrinsics.checkNotNullParameter(dataState2, "p0");
                this.activity.handleMutationState(dataState2);
                return;
            default:
                DataState dataState3 = (DataState) obj;
                Intrinsics.checkNotNullParameter(dataState3, "p0");
                this.activity.handleDeleteState(dataState3);
                return;
        }
    }

    /**
     * Two observers are equal when both are Observer and FunctionAdapter and their
     * getFunctionDelegate() references match, so re-adding a listener for the same handler counts
     * as a duplicate.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.index) {
            case 0:
                // Null or any object that is not both an Observer and a FunctionAdapter is never
                // equal.
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                // Compares freshly built references: two index-0 observers on the same activity
                // are equal, while index 0 and index 1 differ in name and signature.
                return this.getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                    return false;
                }
                return this.getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same delegate that equals compares, so equal observers share a hash code in
        // hash-based collections.
        switch (this.index) {
            case 0:
                return this.getFunctionDelegate().hashCode();
            case 1:
                return this.getFunctionDelegate().hashCode();
            default:
                return this.getFunctionDelegate().hashCode();
        }
    }
}
