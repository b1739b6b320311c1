/*
 * Deferred action that hands a fixed seat to one of SeatAdapter's callbacks when invoked. Both the
 * seat and the variant are captured at construction, so invoking the task later still targets the
 * same seat even if the list has changed.
 */
package app.ledger.ui;

import com.my.carocushion.data.response.SeatDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Passes a seat to one of the manager's callbacks, chosen by {@code variant}.
 */
public final class SeatActionTask implements Function0 {
    /**
     * 0 edit, 1 mark out of stock, 2 mark in stock, 3 duplicate; any other value deletes the seat.
     */
    public final int variant;
    public final SeatAdapter owner;
    public final SeatDetail seat;

    public SeatActionTask(SeatAdapter owner, SeatDetail seat, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.seat = seat;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                SeatDetail seat = this.seat;
                owner.onEditClick.invoke(seat);
                break;
            }
            case 1: {
                SeatDetail seat = this.seat;
                owner.onMarkOutOfStock.invoke(seat);
                break;
            }
            case 2: {
                SeatDetail seat = this.seat;
                owner.onMarkInStock.invoke(seat);
                break;
            }
            case 3: {
                SeatDetail seat = this.seat;
                owner.onDuplicateClick.invoke(seat);
                break;
            }
            // Any value other than 0 to 3, including negative ones, deletes.
            default: {
                SeatDetail seat = this.seat;
                owner.onDeleteClick.invoke(seat);
                break;
            }
        }

        // Function0 needs an Object result, so the task returns Unit after its callback has run.
        return Unit.INSTANCE;
    }
}
