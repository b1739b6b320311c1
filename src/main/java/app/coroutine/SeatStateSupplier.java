package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import kotlin.jvm.functions.Function0;

/** Function0 adapter for SeatCoversFragment — dispatches calls to static handlers by kind. */
public final class SeatStateSupplier implements Function0 {
    public final int kind;
    public final SeatCoversFragment fragment;

    public SeatStateSupplier(int kind, SeatCoversFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Kind 0 loads more, 1 refreshes, 2 cancels the all-share, 3 is the seat list's long press
        // starting a selection (SeatAdapter.onSelectionStart); any other value scrolls to top. The handler's result is returned.
        switch (kind) {
            case 0: return SeatCoversFragment.loadMoreSeats(this.fragment);
            case 1: return SeatCoversFragment.refreshSeats(this.fragment);
            case 2: return SeatCoversFragment.cancelAllShare(this.fragment);
            case 3: return SeatCoversFragment.onSeatSelectionStarted(this.fragment);
            default: return SeatCoversFragment.scrollSeatsToTop(this.fragment);
        }
    }
}
