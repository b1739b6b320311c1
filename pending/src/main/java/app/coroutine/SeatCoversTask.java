package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/**
 * Runnable that forwards to one of eight fragment tasks chosen by index; 0 to 6 are exact, and
 * anything else, including negative values, runs the eighth task.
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
            case 1:
                SeatCoversFragment.runSecondTask(this.fragment);
                return;
            case 2:
                SeatCoversFragment.runThirdTask(this.fragment);
                return;
            case 3:
                SeatCoversFragment.runFourthTask(this.fragment);
                return;
            case 4:
                SeatCoversFragment.runFifthTask(this.fragment);
                return;
            case 5:
                SeatCoversFragment.runSixthTask(this.fragment);
                return;
            case 6:
                SeatCoversFragment.runSeventhTask(this.fragment);
                return;
            default:
                SeatCoversFragment.runEighthTask(this.fragment);
                return;
        }
    }
}
