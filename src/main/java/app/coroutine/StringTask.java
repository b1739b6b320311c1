package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/**
 * Runnable carrying a captured string into one of three fragment text tasks; any index other than
 * 0 or 1 runs the third.
 * (Built: task 0, the search field's text; the record in pending/ holds the two the screen does
 * not run.)
 */
public final class StringTask implements Runnable {
    public final int index;
    public final String text;
    public final SeatCoversFragment fragment;

    public StringTask(SeatCoversFragment fragment, String text, int i) {
        this.index = i;
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                SeatCoversFragment.runFirstTextTask(this.fragment, this.text);
                return;
        }
    }
}
