/*
 * Runs one of two static SeatCoversFragment text tasks, chosen by index, on the stored fragment
 * and text.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class StringTask {
    // Record: the cases that the built copy (src/main/java/app/coroutine/StringTask.java) leaves
    // out; the rest of this class stands there. Two text runnables named by position only; the seat
    // covers screen runs one (case 0, the search field's text).
    @Override
    public final void run() {
        switch (this.index) {
            case 1:
                SeatCoversFragment.runSecondTextTask(this.fragment, this.text);
                return;
            // Index 0 and every index above 1 run the third task.
            default:
                SeatCoversFragment.runThirdTextTask(this.fragment, this.text);
                return;
        }
    }
}
