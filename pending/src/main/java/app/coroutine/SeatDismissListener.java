/*
 * Passes a dialog dismissal, with the stored fragment, to SeatCoversFragment when kind is 1.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class SeatDismissListener {
    // Record: the case that the built copy (src/main/java/app/coroutine/SeatDismissListener.java)
    // leaves out; the rest of this class stands there. The seat covers screen shows no share
    // dialog of its own (the share sheet is the system chooser).
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            // Every other kind is ignored on dismissal.
            case 1: SeatCoversFragment.onShareDialogDismissed(fragment, dialog); break;
        }
    }
}
