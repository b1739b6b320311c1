/*
 * A LiveData observer that forwards each emitted value to one of eight static SeatCoversFragment
 * handlers, chosen by the index fixed at construction. LiveData calls onChanged on the main
 * thread, so every handler runs there, once for each emitted value.
 */
package app.coroutine;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class LiveDataObserver implements Observer {
    public final int index;
    /**
     * The fragment is held for as long as this observer is registered.
     */
    public final SeatCoversFragment fragment;

    public LiveDataObserver(int i, SeatCoversFragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Every index carries an ApiResult (LabeledValue was R8's name for it); a value of the
        // wrong type fails with a ClassCastException at the cast.
        switch (this.index) {
            case 0:
                SeatCoversFragment.onFirstValue(this.fragment, (ApiResult) obj);
                return;
            case 1:
                SeatCoversFragment.onSecondValue(this.fragment, (ApiResult) obj);
                return;
            case 2:
                SeatCoversFragment.onThirdValue(this.fragment, (ApiResult) obj);
                return;
            case 4:
                SeatCoversFragment.onFifthValue(this.fragment, (ApiResult) obj);
                return;
            case 5:
                SeatCoversFragment.onSixthValue(this.fragment, (ApiResult) obj);
                return;
            case 6:
                SeatCoversFragment.onSeventhValue(this.fragment, (ApiResult) obj);
                return;
            case 7:
                SeatCoversFragment.onEighthValue(this.fragment, (ApiResult) obj);
                return;
            // Index 3 has no case and lands here, as do 8 and above and all negatives, so they all
            // reach the same handler.
            default:
                SeatCoversFragment.onTwelfthValue(this.fragment, (ApiResult) obj);
                return;
        }
    }
}
