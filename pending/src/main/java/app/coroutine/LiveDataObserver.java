package app.coroutine;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

/**
 * Observer for one of the fragment's LiveData streams; the index picks which fragment callback
 * receives each value. Indexes 0 to 10 map one to one, and any other index falls through to the
 * twelfth handler.
 */
public final class LiveDataObserver implements Observer {
    public final int index;
    public final SeatCoversFragment fragment;

    public LiveDataObserver(int i, SeatCoversFragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Index 3 carries a Boolean, every other index a LabeledValue; a value of the wrong type
        // fails with a ClassCastException at the cast.
        switch (this.index) {
            case 0:
                SeatCoversFragment.onFirstValue(this.fragment, (LabeledValue) obj);
                return;
            case 1:
                SeatCoversFragment.onSecondValue(this.fragment, (LabeledValue) obj);
                return;
            case 2:
                SeatCoversFragment.onThirdValue(this.fragment, (LabeledValue) obj);
                return;
            case 3:
                SeatCoversFragment.onFlagValue(this.fragment, (Boolean) obj);
                return;
            case 4:
                SeatCoversFragment.onFifthValue(this.fragment, (LabeledValue) obj);
                return;
            case 5:
                SeatCoversFragment.onSixthValue(this.fragment, (LabeledValue) obj);
                return;
            case 6:
                SeatCoversFragment.onSeventhValue(this.fragment, (LabeledValue) obj);
                return;
            case 7:
                SeatCoversFragment.onEighthValue(this.fragment, (LabeledValue) obj);
                return;
            case 8:
                SeatCoversFragment.onNinthValue(this.fragment, (LabeledValue) obj);
                return;
            case 9:
                SeatCoversFragment.onTenthValue(this.fragment, (LabeledValue) obj);
                return;
            case 10:
                SeatCoversFragment.onEleventhValue(this.fragment, (LabeledValue) obj);
                return;
            default:
                SeatCoversFragment.onTwelfthValue(this.fragment, (LabeledValue) obj);
                return;
        }
    }
}
