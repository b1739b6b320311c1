/*
 * Runs one of seven static SeatCoversFragment tasks on the stored fragment, chosen by index; each
 * branch returns straight after its call, so exactly one task runs per run.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class SeatCoversTask {
    // Record: the cases that the built copy (src/main/java/app/coroutine/SeatCoversTask.java) leaves
    // out; the rest of this class stands there. Seven runnables named by position only; the seat
    // covers screen posts one (case 0, back to the top after a sort).
    @Override
    public final void run() {
        switch (this.index) {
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
            // Index 0 and every index above 6 run the eighth task, e.g. index 9 runs
            // runEighthTask.
            default:
                SeatCoversFragment.runEighthTask(this.fragment);
                return;
        }
    }
}
