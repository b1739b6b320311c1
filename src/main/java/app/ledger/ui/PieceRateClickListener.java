/*
 * Forwards a click to the owning adapter's onEdit or onDelete callback, passing the item captured
 * at construction; actionType chooses which one.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.PieceRateItem;

public final class PieceRateClickListener implements View.OnClickListener {
    public final int actionType;
    public final PieceRateCatalogAdapter owner;
    public final PieceRateItem item;

    public PieceRateClickListener(PieceRateCatalogAdapter owner, PieceRateItem item,int actionType) {
        this.actionType = actionType;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {

        // Only 0 means edit; every other value falls through to delete.
        switch (actionType) {
            case 0 : {
                PieceRateItem editedItem = item;
                owner.onEdit.invoke(editedItem);
                break ;
            }
            default :
                PieceRateItem deletedItem = item;
                owner.onDelete.invoke(deletedItem);
        }

    }
}
