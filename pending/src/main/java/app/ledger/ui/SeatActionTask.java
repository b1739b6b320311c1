package app.ledger.ui;

import com.my.carocushion.data.response.SeatDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes a seat to one of the manager's callbacks, chosen by {@code variant}.
 */
public final class SeatActionTask implements Function0 {
    /**
     * 0 open, 1 available, 2 out of stock, 3 edit; any other value removes the seat.
     */
    public final int variant;
    public final SeatManager owner;
    public final SeatDetail seat;

    public SeatActionTask(SeatManager owner, SeatDetail seat, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.seat = seat;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                SeatDetail seat = this.seat;
                owner.onSeatOpen.invoke(seat);
                break;
            }
            case 1: {
                SeatDetail seat = this.seat;
                owner.onAvailableSeat.invoke(seat);
                break;
            }
            case 2: {
                SeatDetail seat = this.seat;
                owner.onOutOfStockSeat.invoke(seat);
                break;
            }
            case 3: {
                SeatDetail seat = this.seat;
                owner.onSeatEdit.invoke(seat);
                break;
            }
            // Unmatched variants fall through to the remove callback.
            default: {
                SeatDetail seat = this.seat;
                owner.onSeatRemove.invoke(seat);
                break;
            }
        }

        // Always returns the shared unit value once the callback has run.
        return Unit.INSTANCE;
    }
}
