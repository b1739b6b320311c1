/*
 * Supplier for a ViewModel lookup on the piece-rate catalog screen: kind 0 returns the activity's
 * default factory, 1 its ViewModelStore, and any other kind its default creation extras, each read
 * from the activity on every call.
 */
package app.listeners;

import com.my.carocushion.ui.PieceRateCatalogActivity;

import kotlin.jvm.functions.Function0;

public final class PieceRateCatalogViewModelSupplier implements Function0 {
    public final int kind;
    public final PieceRateCatalogActivity activity;

    public PieceRateCatalogViewModelSupplier(PieceRateCatalogActivity pieceRateCatalogActivity, int i10) {
        this.kind = i10;
        this.activity = pieceRateCatalogActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
