/*
 * Forwards an adapter-view item click to one of four static SeatCoversFragment handlers chosen by
 * kind: 0 for status, 1 for type, 2 for mode, and any other kind for sort. Each handler receives
 * the fragment plus the parent, the clicked view, the position and the row id, unchanged.
 */
package app.coroutine;

import android.view.View;
import android.widget.AdapterView;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/** OnItemClickListener for SeatCoversFragment — forwards each kind to its item-click handler. */
public final class SeatItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final SeatCoversFragment fragment;

    public SeatItemClickListener(int kind, SeatCoversFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: SeatCoversFragment.onStatusItemClick(fragment, parent, view, position, id); break;
            case 1: SeatCoversFragment.onTypeItemClick(fragment, parent, view, position, id); break;
            case 2: SeatCoversFragment.onModeItemClick(fragment, parent, view, position, id); break;
            default: SeatCoversFragment.onSortItemClick(fragment, parent, view, position, id); break;
        }
    }
}
