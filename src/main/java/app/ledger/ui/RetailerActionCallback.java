/*
 * Zero-argument callback handed to a retailer row's action menu. Invoking it forwards the stored
 * RetailerItem to the host RetailerAdapter's onEditClick or onDeleteClick, chosen by kind.
 */
package app.ledger.ui;

import com.my.carocushion.data.response.RetailerItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetailerActionCallback implements Function0 {

    public final int kind;
    public final RetailerAdapter host;
    public final RetailerItem item;

    // kind 0 edits the retailer, any other kind deletes it
    @Override
    public final Object invoke() {
        switch (this.kind){
            case 0:
                this.host.onEditClick.invoke(this.item);
                break;
            default:
                this.host.onDeleteClick.invoke(this.item);
                break;
        }
        // Unit is returned because Function0 requires a result value.
        return Unit.INSTANCE;
    }

    public RetailerActionCallback(RetailerAdapter host, RetailerItem item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }
}
