/*
 * A one-argument callback that routes its argument to one of sixteen static SeatCoversFragment
 * handlers, chosen by the index fixed at construction, and returns what that handler returns. The
 * expected argument type depends on the index: SeatDetail for 0, 1, 5 and 9 to 14,
 * OnBackPressedCallback for 2, View for 3, 4 and 6, MattingSubItem for 15 and 16, and SortOption
 * for any other index.
 */
package app.coroutine;

import android.view.View;
import androidx.activity.OnBackPressedCallback;

import com.my.carocushion.Utils.SortOption;
import com.my.carocushion.data.models.MattingSubItem;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.fragments.SeatCoversFragment;
import kotlin.jvm.functions.Function1;

public final class FragmentFunction implements Function1 {
    public final int index;
    public final SeatCoversFragment fragment;

    public FragmentFunction(int i, SeatCoversFragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A wrong pairing of index and argument type does not fail when the callback is built; it
        // throws a ClassCastException only when invoke runs.
        switch (this.index) {
            case 0:
                return SeatCoversFragment.onFirstDetail(this.fragment, (SeatDetail) obj);
            case 1:
                return SeatCoversFragment.onSecondDetail(this.fragment, (SeatDetail) obj);
            case 2:
                return SeatCoversFragment.onBackCallback(this.fragment, (OnBackPressedCallback) obj);
            case 3:
                return SeatCoversFragment.onFirstViewClick(this.fragment, (View) obj);
            case 4:
                return SeatCoversFragment.onSecondViewClick(this.fragment, (View) obj);
            case 5:
                return SeatCoversFragment.onThirdDetail(this.fragment, (SeatDetail) obj);
            case 6:
                return SeatCoversFragment.onThirdViewClick(this.fragment, (View) obj);
            case 9:
                return SeatCoversFragment.onFourthDetail(this.fragment, (SeatDetail) obj);
            case 10:
                return SeatCoversFragment.onFifthDetail(this.fragment, (SeatDetail) obj);
            case 11:
                return SeatCoversFragment.onSixthDetail(this.fragment, (SeatDetail) obj);
            case 12:
                return SeatCoversFragment.onSeventhDetail(this.fragment, (SeatDetail) obj);
            case 13:
                return SeatCoversFragment.onEighthDetail(this.fragment, (SeatDetail) obj);
            case 14:
                return SeatCoversFragment.onNinthDetail(this.fragment, (SeatDetail) obj);
            case 15:
                return SeatCoversFragment.onFirstMattingItem(this.fragment, (MattingSubItem) obj);
            case 16:
                return SeatCoversFragment.onSecondMattingItem(this.fragment, (MattingSubItem) obj);
            // Indexes 7 and 8 have no case of their own and land here along with 17 and above and
            // all negatives, so each of them must receive a SortOption.
            default:
                return SeatCoversFragment.onSortOption(this.fragment, (SortOption) obj);
        }
    }
}
