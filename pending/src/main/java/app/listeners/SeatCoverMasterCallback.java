/*
 * Exposes two SeatCoverMasterListActivity item handlers as a Kotlin one-argument function. Kind 0
 * passes the SeatCoverMasterItem to onItemEdit and every other kind to onItemDelete; the handler's
 * result is returned as is.
 */
package app.listeners;

import kotlin.jvm.functions.Function1;
import app.ledger.ui.SeatCoverMasterItem;
import com.my.carocushion.ui.SeatCoverMasterListActivity;

public final class SeatCoverMasterCallback implements Function1 {

    // Selects which activity callback this handler forwards to.
    public final int kind;
    public final SeatCoverMasterListActivity activity;

    public SeatCoverMasterCallback(SeatCoverMasterListActivity seatCoverMasterListActivity, int i) {
        this.kind = i;
        this.activity = seatCoverMasterListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a SeatCoverMasterItem, or the cast throws
                // ClassCastException.
                return SeatCoverMasterListActivity.onItemEdit(this.activity, (SeatCoverMasterItem) obj);
            default:
                return SeatCoverMasterListActivity.onItemDelete(this.activity, (SeatCoverMasterItem) obj);
        }
    }
}
