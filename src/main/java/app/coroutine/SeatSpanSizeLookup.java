/*
 * Works out each position's span by asking the fragment's concat adapter which wrapped adapter
 * owns that position. It compares the owner by identity with seatLoadMoreAdapter and reads the
 * full width from seatsGridLayoutManager.
 */
package app.coroutine;

import android.util.Pair;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.ledger.ui.LoadMoreAdapter;
import kotlin.jvm.internal.Intrinsics;

/** Span size lookup that gives the load-more footer the full row
 *  and every other item a single span. */
public final class SeatSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SeatCoversFragment fragment;

    public SeatSpanSizeLookup(SeatCoversFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // Until the concat adapter exists, every position gets one span.
        if (fragment.seatsConcatAdapter == null) return 1;
        try {
            ConcatAdapter concat = fragment.seatsConcatAdapter;
            if (concat == null) { Intrinsics.throwUninitializedPropertyAccessException("seatsConcatAdapter"); throw null; }
            Pair<RecyclerView.Adapter<? extends RecyclerView.ViewHolder>, Integer> result = concat.getWrappedAdapterAndPosition(position);
            Object first = result.first;
            LoadMoreAdapter loadMore = fragment.seatLoadMoreAdapter;
            if (loadMore == null) { Intrinsics.throwUninitializedPropertyAccessException("seatLoadMoreAdapter"); throw null; }
            // For a span count of 3, a footer position gets 3 and fills its row alone, while a
            // seat item gets 1.
            if (first == loadMore) {
                GridLayoutManager lm = fragment.seatsGridLayoutManager;
                if (lm == null) { Intrinsics.throwUninitializedPropertyAccessException("seatsGridLayoutManager"); throw null; }
                return lm.getSpanCount();
            }
            return 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
