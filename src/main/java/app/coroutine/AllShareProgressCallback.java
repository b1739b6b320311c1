package app.coroutine;

import com.my.carocushion.R;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Progress callback for one batch of an "All" share: adds [progressOffset]
 * to the batch progress and refreshes the progress dialog while the fragment is added.
 */
public final class AllShareProgressCallback implements Function2 {
    public final SeatCoversFragment fragment;
    public final int progressOffset;
    public final List uris;
    public final int totalBatches;
    public final int dialogStyle;
    public final int dialogFlags;

    public AllShareProgressCallback(SeatCoversFragment fragment, int progressOffset, List uris, int totalBatches, int dialogStyle, int dialogFlags) {
        this.fragment = fragment;
        this.progressOffset = progressOffset;
        this.uris = uris;
        this.totalBatches = totalBatches;
        this.dialogStyle = dialogStyle;
        this.dialogFlags = dialogFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is unboxed but not used.
        int batchProgress = (Integer) p1;
        ((Integer) p2).intValue();
        SeatCoversFragment fragment = this.fragment;
        // Skips all updates once the fragment is detached, since getString needs an attached
        // context.
        if (fragment.isAdded()) {
            // Example: progressOffset 40 and batch progress 5 store 45 as the overall completed
            // count.
            fragment.allShareProgressCompleted = progressOffset + batchProgress;
            int displayCompleted = fragment.allShareProgressCompleted;
            int totalInThisPass = uris.size();
            int totalOverall = totalBatches;
            Object[] args = new Object[3];
            // The message gets progressOffset + 1, totalBatches and this batch's URI count, in
            // that order.
            args[0] = progressOffset + 1;
            args[1] = totalOverall;
            args[2] = uris.size();
            String message = fragment.getString(R.string.seat_all_share_batch_preparing, args);
            fragment.showAllShareProgressDialog(displayCompleted, totalInThisPass, message, dialogStyle, dialogFlags, false);
        }
        return Unit.INSTANCE;
    }
}
