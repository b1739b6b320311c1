/*
 * Forwards a dialog dismissal to SeatCoversFragment. Kind 0 goes to onFilterDialogDismissed and
 * any other kind to onProgressDialogDismissed, each given the fragment and the dialog, so one
 * listener class serves both the filter and the progress dialogs.
 */
package app.coroutine;

import android.content.DialogInterface;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/** OnDismissListener for SeatCoversFragment — forwards each kind to its dismiss handler. */
public final class SeatDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final SeatCoversFragment fragment;

    public SeatDismissListener(int kind, SeatCoversFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: SeatCoversFragment.onFilterDialogDismissed(fragment, dialog); break;
            default: SeatCoversFragment.onProgressDialogDismissed(fragment, dialog); break;
        }
    }
}
