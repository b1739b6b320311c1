/*
 * Reacts to the result of saving a piece-rate item on the catalog screen. On a fresh result it
 * clears the mutating flag, hides the loader, dismisses the form sheet and shows the saved toast.
 * It then posts the activity's scrollToTop and refreshes through the view model. An error clears
 * the flag, hides the loader, shows the error message and refreshes without dismissing the form
 * sheet. Null values and cached results are ignored.
 */
package app.listeners;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.PieceRateCatalogActivity;

import app.binding.PieceRateCatalogBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import androidx.appcompat.app.AlertDialog;

public final class PieceRateSaveCollector implements FlowCollector {
    public final PieceRateCatalogActivity activity;

    @Override
    public Object emit(Object value, Continuation continuation) {
        DataState dataState = (DataState) value;
        if (dataState != null) {
            if (dataState instanceof DataState.Fresh) {
                this.activity.mutating = false;
                AlertDialog loadingIndicator = this.activity.loader;
                if (loadingIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                AppUtils.hideLoader(this.activity, loadingIndicator);
                this.activity.dismissFormSheet();
                String string = this.activity.getString(R.string.toast_piece_rate_saved);
                AppUtils.showToast(this.activity, string);
                PieceRateCatalogBinding binding = this.activity.binding;
                // binding must already be assigned. Reading it unset throws
                // UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Posting to the root view queues the scroll on the main thread. It runs after
                // this emission, and after the refresh call below, has returned.
                binding.root.post(this.activity::scrollToTop);
                this.activity.getViewModel().refresh();
            } else if (dataState instanceof DataState.Error) {
                this.activity.mutating = false;
                AlertDialog loadingIndicator2 = this.activity.loader;
                if (loadingIndicator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                AppUtils.hideLoader(this.activity, loadingIndicator2);
                AppUtils.showToast(this.activity, ((DataState.Error) dataState).getMessage());
                this.activity.getViewModel().refresh();
            } else if (!(dataState instanceof DataState.Cached)) {
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }

    public PieceRateSaveCollector(PieceRateCatalogActivity pieceRateCatalogActivity) {
        this.activity = pieceRateCatalogActivity;
    }
}
