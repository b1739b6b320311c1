/*
 * Defers a computation: on each invoke, it passes the captured fragment and detail to one of two
 * static fragment methods and returns what that method returns. Index 0 picks the first method and
 * any other value the second.
 */
package app.coroutine;

import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import kotlin.jvm.functions.Function0;

public final class DetailSupplier implements Function0 {
    public final int index;
    public final SeatDetail detail;
    public final SeatCoversFragment fragment;

    /**
     * The index comes last here, after fragment and detail, so callers must pass the arguments in
     * this order.
     */
    public DetailSupplier(SeatCoversFragment fragment, SeatDetail detail, int i) {
        this.index = i;
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return SeatCoversFragment.firstDetailValue(this.fragment, this.detail);
            default:
                return SeatCoversFragment.secondDetailValue(this.fragment, this.detail);
        }
    }
}
