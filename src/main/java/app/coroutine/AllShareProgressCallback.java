package app.coroutine;

import com.my.carocushion.R;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Progress callback for one batch of an "All" share: adds [completedBefore]
 * to the batch progress and refreshes the progress dialog while the fragment is added.
 */
public final class AllShareProgressCallback implements Function2 {
    public final SeatCoversFragment fragment;
    public final int completedBefore;
    public final List allSeats;
    public final int batchEnd;
    public final int batchNumber;
    public final int batchCount;

    public AllShareProgressCallback(SeatCoversFragment fragment, int completedBefore, List allSeats, int batchEnd, int batchNumber, int batchCount) {
        this.fragment = fragment;
        this.completedBefore = completedBefore;
        this.allSeats = allSeats;
        this.batchEnd = batchEnd;
        this.batchNumber = batchNumber;
        this.batchCount = batchCount;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int batchProgress = (Integer) p1;
        // Skips all updates once the fragment is detached, since getString needs an attached
        // context.
        if (fragment.isAdded()) {
            // Example: completedBefore 40 and batch progress 5 store 45 as the overall completed
            // count.
            fragment.allShareProgressCompleted = completedBefore + batchProgress;
            Object[] args = new Object[3];
            // The message gets completedBefore + 1, batchEnd and the count of all seats, in that
            // order.
            args[0] = completedBefore + 1;
            args[1] = batchEnd;
            args[2] = allSeats.size();
            String message = fragment.getString(R.string.seat_all_share_batch_preparing, args);
            fragment.showAllShareProgressDialog(fragment.allShareProgressCompleted, allSeats.size(), message, batchNumber, batchCount, false);
        }
        return Unit.INSTANCE;
    }
}
