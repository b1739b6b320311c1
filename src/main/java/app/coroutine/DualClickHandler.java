/*
 * Passes the captured bottom-sheet dialog, the fragment and the clicked view to one of two static
 * fragment click handlers. Index 0 picks the first handler and any other value the second.
 */
package app.coroutine;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class DualClickHandler implements View.OnClickListener {
    public final int index;
    public final BottomSheetDialog dialog;
    public final SeatCoversFragment fragment;

    /**
     * The index is the last argument here, unlike classes such as FragmentFunction that take it
     * first.
     */
    public DualClickHandler(BottomSheetDialog dialog, SeatCoversFragment fragment, int i) {
        this.index = i;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SeatCoversFragment.onFirstDialogClick(this.dialog, this.fragment, view);
                return;
            default:
                SeatCoversFragment.onSecondDialogClick(this.dialog, this.fragment, view);
                return;
        }
    }
}
