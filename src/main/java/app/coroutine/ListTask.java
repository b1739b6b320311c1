/*
 * When run, passes a position, the fragment and a list, all captured at construction, to one of
 * two static fragment list tasks. Index 0 picks the first task and any other value the second.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.List;

public final class ListTask implements Runnable {
    public final int index;
    public final int position;
    public final SeatCoversFragment fragment;
    public final List items;

    /**
     * The position comes first and the index last, so swapping the two int arguments still
     * compiles but selects the wrong task or the wrong position.
     */
    public ListTask(int position, SeatCoversFragment fragment, List items, int index) {
        this.index = index;
        this.position = position;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                SeatCoversFragment fragment = this.fragment;
                List items = this.items;
                SeatCoversFragment.runFirstListTask(this.position, fragment, items);
                return;
            }
            default: {
                SeatCoversFragment fragment = this.fragment;
                List items = this.items;
                SeatCoversFragment.runSecondListTask(this.position, fragment, items);
                return;
            }
        }
    }
}
