package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.RetailerListActivity;

/**
 * Observer for three DataState streams, chosen by index, that also exposes the target method
 * reference through a().
 */
public final class RetailerListStateObserver implements Observer, c8.g_2 {
    public final int index;
    public final RetailerListActivity activity;

    public RetailerListStateObserver(RetailerListActivity retailerListActivity, int i) {
        this.index = i;
        this.activity = retailerListActivity;
    }

    /**
     * The returned reference names the handler matching onChanged for the same index, so equality
     * follows the method actually called.
     */
    @Override
    public final n7.a_2 a() {
        switch (this.index) {
            case 0:
                return new c8.i_2(1, this.activity, RetailerListActivity.class, "handleListState", "handleListState(Lcom/my/carocushion/data/DataState;)V", 0, 0);
            case 1:
                return new c8.i_2(1, this.activity, RetailerListActivity.class, "handleMutationState", "handleMutationState(Lcom/my/carocushion/data/DataState;)V", 0, 0);
            default:
                return new c8.i_2(1, this.activity, RetailerListActivity.class, "handleDeleteState", "handleDeleteState(Lcom/my/carocushion/data/DataState;)V", 0, 0);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                DataState dataState = (DataState) obj;
                // Rejects a null state before it reaches the handler; the "p0" label names the
                // argument in the resulting error.
                c8.j.e(dataState, "p0");
                this.activity.handleListState(dataState);
                return;
            case 1:
                DataState dataState2 = (DataState) obj;
                c8.j.e(dataState2, "p0");
                this.activity.handleMutationState(dataState2);
                return;
            default:
                DataState dataState3 = (DataState) obj;
                c8.j.e(dataState3, "p0");
                this.activity.handleDeleteState(dataState3);
                return;
        }
    }

    /**
     * Two observers are equal when both are Observer and c8.g_2 and their a() references match, so
     * re-adding a listener for the same handler counts as a duplicate.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.index) {
            case 0:
                if (!(obj instanceof Observer) || !(obj instanceof c8.g_2)) {
                    return false;
                }
                return this.a().equals(((c8.g_2) obj).a());
            case 1:
                if (!(obj instanceof Observer) || !(obj instanceof c8.g_2)) {
                    return false;
                }
                return this.a().equals(((c8.g_2) obj).a());
            default:
                if (!(obj instanceof Observer) || !(obj instanceof c8.g_2)) {
                    return false;
                }
                return this.a().equals(((c8.g_2) obj).a());
        }
    }

    /**
     * Hashes the same reference that equals compares, keeping equal observers in the same hash
     * bucket.
     */
    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return this.a().hashCode();
            case 1:
                return this.a().hashCode();
            default:
                return this.a().hashCode();
        }
    }
}
