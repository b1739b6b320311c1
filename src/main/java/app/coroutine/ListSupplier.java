package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.List;
import kotlin.jvm.functions.Function0;

/**
 * Lazily supplies a value computed from the fragment and the list captured at construction.
 * Indexes above 2 all go to the fourth computation.
 * (Built: 0 and 1, the selection's delete choices, one set less of each or delete them; the record
 * in pending/ holds the other two.)
 */
public final class ListSupplier implements Function0 {
    public final int index;
    public final List items;
    public final SeatCoversFragment fragment;

    public ListSupplier(int i, SeatCoversFragment fragment, List items) {
        this.index = i;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // The list is captured once, so later calls see that same list object.
        switch (this.index) {
            case 0:
                return SeatCoversFragment.firstListValue(this.fragment, this.items);
            default:
                return SeatCoversFragment.secondListValue(this.fragment, this.items);
        }
    }
}
