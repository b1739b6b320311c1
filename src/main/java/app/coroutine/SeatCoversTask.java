package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/**
 * Runnable that forwards to one of eight fragment tasks chosen by index; 0 to 6 are exact, and
 * anything else, including negative values, runs the eighth task.
 * (Built: task 0, the list back at its top once a sort is laid out; the record in pending/ holds
 * the seven the screen does not post.)
 */
public final class SeatCoversTask implements Runnable {
    public final int index;
    public final SeatCoversFragment fragment;

    public SeatCoversTask(int i, SeatCoversFragment fragment) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The index is fixed at construction, so one instance always runs the same task.
        switch (this.index) {
            case 0:
                SeatCoversFragment.runFirstTask(this.fragment);
                return;
        }
    }
}
