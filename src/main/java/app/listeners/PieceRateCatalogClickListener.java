/*
 * Sends clicks on PieceRateCatalogActivity views to one of three static handlers by kind code: 0
 * cancels the form, 1 goes back, and any other code adds.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.PieceRateCatalogActivity;

public final class PieceRateCatalogClickListener implements View.OnClickListener {
    public final int kind;
    public final PieceRateCatalogActivity activity;

    public PieceRateCatalogClickListener(PieceRateCatalogActivity pieceRateCatalogActivity, int i) {
        this.kind = i;
        this.activity = pieceRateCatalogActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PieceRateCatalogActivity.onFormCancelClick(this.activity, view);
                return;
            case 1:
                PieceRateCatalogActivity.onBackClick(this.activity, view);
                return;
            // Any code other than 0 or 1, including negatives, runs the add handler.
            default:
                PieceRateCatalogActivity.onAddClick(this.activity, view);
                return;
        }
    }
}
