/*
 * Sends a view click to one of three static click handlers of SeatCoversFragment, chosen by index
 * and given the stored owner and the clicked view.
 */
package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class ClickHandler {
    // Record: the cases that the built copy (src/main/java/app/coroutine/ClickHandler.java) leaves
    // out; the rest of this class stands there. Three clicks that touch only the screen's binding,
    // named by position; the seat covers screen has one such click (the search clear, case 0).
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 1:
                SeatCoversFragment.onSecondBindingClick(this.owner, view);
                return;
            case 2:
                SeatCoversFragment.onThirdBindingClick(this.owner, view);
                return;
            // Index 0 and every index above 2 reach this handler, so only 1 and 2 pick the others.
            default:
                SeatCoversFragment.onFourthBindingClick(this.owner, view);
                return;
        }
    }
}
