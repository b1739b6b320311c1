/*
 * Flow collector that applies each DataState from the piece-rate load to
 * PieceRateCatalogActivity's screen. A Cached, Fresh or Error state first stops the
 * pull-to-refresh spinner and hides the skeleton. Cached and Fresh then clear the status banner
 * and apply their items. An Error either shows its stale data under a banner or, when it has no
 * data, reports the message. Null emissions are ignored, and emit returns Unit without suspending.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.PieceRateCatalogActivity;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

public final class PieceRateLoadCollector implements FlowCollector {
    public final PieceRateCatalogActivity activity;

    public PieceRateLoadCollector(PieceRateCatalogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        DataState loadState = (DataState) obj;
        if (loadState != null) {
            PieceRateCatalogActivity activity = this.activity;
            // Cached and Fresh are handled the same way; each carries the list to apply.
            if (loadState instanceof DataState.Cached) {
                activity.binding.swipeRefresh.setRefreshing(false);
                activity.showSkeleton(false);
                activity.bindStatusBanner(null, null);
                activity.applyItems((List) ((DataState.Cached) loadState).getData());
            } else if (loadState instanceof DataState.Fresh) {
                activity.binding.swipeRefresh.setRefreshing(false);
                activity.showSkeleton(false);
                activity.bindStatusBanner(null, null);
                activity.applyItems((List) ((DataState.Fresh) loadState).getData());
            } else {
                if (!(loadState instanceof DataState.Error)) {
                    // Any DataState subtype other than Cached, Fresh or Error throws here instead
                    // of being silently dropped.
                    throw new NoWhenBranchMatchedException();
                }
                activity.binding.swipeRefresh.setRefreshing(false);
                activity.showSkeleton(false);
                DataState.Error error = (DataState.Error) loadState;
                // An error that still carries data shows the message and the cache time in the
                // banner, and the stale items stay on screen.
                if (error.getData() != null) {
                    activity.bindStatusBanner(error.getMessage(), error.getCachedAtMillis());
                    activity.applyItems((List) error.getData());
                } else {
                    activity.bindStatusBanner(null, null);
                    // The empty-state view appears only when nothing has been loaded yet, so an
                    // error during a refresh keeps existing rows visible; the toast is shown in
                    // both cases.
                    if (activity.allItems.isEmpty()) {
                        View pieceRateEmptyState = activity.binding.pieceRateEmptyState;
                        pieceRateEmptyState.setVisibility(View.VISIBLE);
                        activity.binding.emptyStateMessage.setText(error.getMessage());
                    }
                    AppUtils.showToast(activity, error.getMessage());
                }
            }
        }
        // Returning Unit without suspending marks the value as handled synchronously.
        return Unit.INSTANCE;
    }
}
