/*
 * Keeps a reference to a SeatCoversFragment in one final field, set once by the constructor.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

public final class FragmentHolder implements f6.c_2 {
    public final SeatCoversFragment fragment;

    public FragmentHolder(SeatCoversFragment fragment) {
        this.fragment = fragment;
    }
}
