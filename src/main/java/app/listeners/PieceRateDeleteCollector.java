/*
 * Reacts to the result of deleting a piece-rate item on the catalog screen. A fresh result and an
 * error both clear the activity's mutating flag, hide its loader dialog and reload through the
 * view model. A fresh result also shows the deleted toast, while an error shows its own message.
 * Null values and cached results change nothing.
 */
package app.listeners;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.PieceRateCatalogActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import androidx.appcompat.app.AlertDialog;

public final class PieceRateDeleteCollector implements FlowCollector {
    public final PieceRateCatalogActivity activity;

    @Override
    public Object emit(Object value, Continuation continuation) {
        DataState dataState = (DataState) value;
        if (dataState != null) {
            if (dataState instanceof DataState.Fresh) {
                this.activity.mutating = false;
                AlertDialog loadingIndicator = this.activity.loader;
                // Reading loader before it is assigned throws UninitializedPropertyAccessException
                // instead of passing null on.
                if (loadingIndicator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                AppUtils.hideLoader(this.activity, loadingIndicator);
                String string = this.activity.getString(R.string.toast_piece_rate_deleted);
                AppUtils.showToast(this.activity, string);
                // The list is reloaded rather than edited in place, on success and on error alike.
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

    public PieceRateDeleteCollector(PieceRateCatalogActivity pieceRateCatalogActivity) {
        this.activity = pieceRateCatalogActivity;
    }
}
