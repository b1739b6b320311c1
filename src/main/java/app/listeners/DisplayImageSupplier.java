/*
 * Defers one of four seat-detail actions on DisplayImageActivity until invoked and returns that
 * action's result. The activity and seat are captured at construction, so a later invoke still
 * acts on that seat.
 */
package app.listeners;

import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.DisplayImageActivity;
import kotlin.jvm.functions.Function0;

/** Supplier callbacks forwarded to DisplayImageActivity for one seat detail. */
public final class DisplayImageSupplier implements Function0 {

    public final int kind;
    public final DisplayImageActivity activity;
    public final SeatDetail seat;

    public DisplayImageSupplier(DisplayImageActivity activity, SeatDetail seat, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.seat = seat;
    }

    @Override
    public Object invoke() {
        // Only 0 to 2 are matched; 3 and any other kind run the fourth action.
        switch (kind) {
            case 0:
                return DisplayImageActivity.onFirstSeatDetailAction(this.activity, this.seat);
            case 1:
                return DisplayImageActivity.onSecondSeatDetailAction(this.activity, this.seat);
            case 2:
                return DisplayImageActivity.onThirdSeatDetailAction(this.activity, this.seat);
            default:
                return DisplayImageActivity.onFourthSeatDetailAction(this.activity, this.seat);
        }
    }
}
