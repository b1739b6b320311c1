/*
 * Returns the value that SeatCoversFragment's static onSelectionStart gives for the stored
 * fragment when kind is 3.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class SeatStateSupplier {
    // Record: the line that the built copy (src/main/java/app/coroutine/SeatStateSupplier.java)
    // points at the fragment's real member (kind 3 is SeatAdapter's onSelectionStart, the start
    // of a selection by a long press); the rest of this class stands there.
    public final Object invoke() {
        switch (kind) {
            // Only kind 3 has a branch here.
            case 3: return SeatCoversFragment.onSelectionStart(this.fragment);
        }
    }
}
