/*
 * Runnable that performs one of four main-activity jobs chosen by action. Codes 0, 1 and 2 call
 * the posted, delayed and queued static handlers. Any other value asks the brand adapter to reveal
 * items up to the end of the visible image range.
 */
package app.listeners;

import app.ledger.ui.BrandAdapter;
import com.my.carocushion.ui.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityTask implements Runnable {

    public final int action;
    public final MainActivity activity;

    @Override
    public void run() {
        switch (action) {
            case 0:
                MainActivity.runPostedAction(activity);
                return;
            case 1:
                MainActivity.runDelayedAction(activity);
                return;
            case 2:
                MainActivity.runQueuedAction(activity);
                return;
            default:
                // When the adapter has not been set yet this branch does nothing, so a run before
                // the adapter exists is a no-op.
                if (activity.adapter != null) {
                    BrandAdapter brandAdapter = activity.adapter;
                    if (brandAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The reveal happens only when selectedPosition is 0 or above. A negative
                    // value skips it.
                    if (brandAdapter.selectedPosition >= 0) {
                        BrandAdapter brandAdapter2 = activity.adapter;
                        if (brandAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        brandAdapter2.revealUpTo(activity.visibleBrandImageLoadEnd());
                    }
                }
                return;
        }
    }

    public MainActivityTask(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }
}
