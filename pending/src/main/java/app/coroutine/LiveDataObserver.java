/*
 * Forwards each observed value, together with the stored fragment, to one static
 * SeatCoversFragment callback chosen by index.
 */
package app.coroutine;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class LiveDataObserver {
    // Record: the cases that the built copy (src/main/java/app/coroutine/LiveDataObserver.java)
    // leaves out, and its casts as the first commit had them (LabeledValue, R8's name for
    // ApiResult); the rest of this class stands there. A Boolean stream and three more results of
    // the seat covers screen that the first commit names by index only.
    public final void onChanged(Object obj) {
        // Index 3 carries a Boolean, every other index a LabeledValue; a value of the wrong type
        // fails with a ClassCastException at the cast.
        switch (this.index) {
            // The cast runs before the call, and casting null succeeds, so a null Boolean reaches
            // onFlagValue as null.
            case 3:
                SeatCoversFragment.onFlagValue(this.fragment, (Boolean) obj);
                return;
            case 8:
                SeatCoversFragment.onNinthValue(this.fragment, (LabeledValue) obj);
                return;
            case 9:
                SeatCoversFragment.onTenthValue(this.fragment, (LabeledValue) obj);
                return;
            case 10:
                SeatCoversFragment.onEleventhValue(this.fragment, (LabeledValue) obj);
                // Indexes other than 3, 8, 9 and 10 match no case, so their values are dropped
                // with no call and no error.
                return;
        }
    }
}
