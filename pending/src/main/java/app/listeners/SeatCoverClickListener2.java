/*
 * Click listener that sends a click to one of two static handlers on SeatCoverMasterListActivity:
 * kind 0 goes to onBackClick and any other kind to onAddSeatCoverClick, with the held activity and
 * the clicked view.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SeatCoverMasterListActivity;

public final class SeatCoverClickListener2 implements View.OnClickListener {
    public final int kind;
    public final SeatCoverMasterListActivity activity;

    public SeatCoverClickListener2(SeatCoverMasterListActivity seatCoverMasterListActivity, int i10) {
        this.kind = i10;
        this.activity = seatCoverMasterListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SeatCoverMasterListActivity.onBackClick(this.activity, view);
                break;
            default:
                SeatCoverMasterListActivity.onAddSeatCoverClick(this.activity, view);
                break;
        }
    }
}
