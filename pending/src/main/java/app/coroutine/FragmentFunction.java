/*
 * Hands a clicked view, with the stored fragment, to one of two static SeatCoversFragment handlers
 * chosen by index, and returns that handler's result.
 */
package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class FragmentFunction {
    // Record: the cases that the built copy (src/main/java/app/coroutine/FragmentFunction.java)
    // leaves out; the rest of this class stands there. Two more view clicks of the seat covers
    // screen whose views and handlers the first commit does not record.
    public final Object invoke(Object obj) {
        // Only indexes 7 and 8 have a branch here.
        switch (this.index) {
            case 7:
                return SeatCoversFragment.onFourthViewClick(this.fragment, (View) obj);
            case 8:
                return SeatCoversFragment.onFifthViewClick(this.fragment, (View) obj);
        }
    }
}
