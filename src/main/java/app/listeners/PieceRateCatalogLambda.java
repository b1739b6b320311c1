/*
 * One-argument Kotlin function for PieceRateCatalogActivity items: kind 0 forwards the
 * PieceRateItem to the edit-request handler and any other kind to the delete-request handler,
 * returning that handler's result.
 */
package app.listeners;

import com.my.carocushion.data.response.PieceRateItem;
import com.my.carocushion.ui.PieceRateCatalogActivity;

import kotlin.jvm.functions.Function1;

public final class PieceRateCatalogLambda implements Function1 {
    public final int kind;
    public final PieceRateCatalogActivity result2;

    public PieceRateCatalogLambda(PieceRateCatalogActivity pieceRateCatalogActivity, int kind) {
        this.kind = kind;
        this.result2 = pieceRateCatalogActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PieceRateCatalogActivity.onItemEditRequest(this.result2, (PieceRateItem) obj);
            // Any nonzero kind routes to the delete handler rather than failing.
            default:
                return PieceRateCatalogActivity.onItemDeleteRequest(this.result2, (PieceRateItem) obj);
        }
    }
}
