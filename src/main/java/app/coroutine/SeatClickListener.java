/*
 * Routes a click from a SeatCoversFragment view to one of thirteen static handlers selected by
 * kind, passing on the fragment and the clicked view. Kinds 0 to 11 cover adding a seat,
 * share-all, the status, type and mode filters, sort, the in-stock and out-of-stock tabs,
 * select-all, share-selected, clear-selection and retry. Any other kind clears the search.
 */
package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

/** OnClickListener for SeatCoversFragment — forwards each kind to its click handler. */
public final class SeatClickListener implements View.OnClickListener {
    public final int kind;
    public final SeatCoversFragment fragment;

    /**
     * Takes the kind first, unlike the CarModels listeners, which take the fragment first, so
     * argument order matters when constructing one.
     */
    public SeatClickListener(int kind, SeatCoversFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:  SeatCoversFragment.onAddSeatClick(fragment, view); break;
            case 1:  SeatCoversFragment.onShareAllClick(fragment, view); break;
            case 2:  SeatCoversFragment.onStatusFilterClick(fragment, view); break;
            case 3:  SeatCoversFragment.onTypeFilterClick(fragment, view); break;
            case 4:  SeatCoversFragment.onModeFilterClick(fragment, view); break;
            case 5:  SeatCoversFragment.onSortClick(fragment, view); break;
            case 6:  SeatCoversFragment.onInStockTabClick(fragment, view); break;
            case 7:  SeatCoversFragment.onOutOfStockTabClick(fragment, view); break;
            case 8:  SeatCoversFragment.onSelectAllClick(fragment, view); break;
            case 9:  SeatCoversFragment.onShareSelectedClick(fragment, view); break;
            case 10: SeatCoversFragment.onClearSelectionClick(fragment, view); break;
            case 11: SeatCoversFragment.onRetryClick(fragment, view); break;
            default: SeatCoversFragment.onSearchClearClick(fragment, view); break;
        }
    }
}
