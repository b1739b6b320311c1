/*
 * Tests a SeatDetail candidate against the detail captured at construction, using one of two
 * static fragment comparisons. Index 0 picks the first comparison and any other value the second.
 * The boolean result is boxed so it can be returned through Function1.
 */
package app.coroutine;

import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import kotlin.jvm.functions.Function1;

public final class DetailPredicate implements Function1 {
    public final int index;
    public final SeatDetail detail;

    public DetailPredicate(int i, SeatDetail detail) {
        this.index = i;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean result;
        switch (this.index) {
            case 0:
                result = SeatCoversFragment.matchesFirstDetail(this.detail, (SeatDetail) obj);
                break;
            default:
                result = SeatCoversFragment.matchesSecondDetail(this.detail, (SeatDetail) obj);
                break;
        }
        return Boolean.valueOf(result);
    }
}
