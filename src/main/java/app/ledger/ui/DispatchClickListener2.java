/*
 * Opens a row's action menu through ExpenseReportUtils.showBrandMenu, for either a retailer row or
 * an expense row. The constructor stores an untyped target, adapter and payload together with a
 * kind. onClick casts them according to kind, so callers must pass types that match the kind or
 * the cast throws ClassCastException.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.View;

import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.RetailerItem;

import androidx.recyclerview.widget.RecyclerView;

public final class DispatchClickListener2 implements android.view.View.OnClickListener {
    public final Object target;
    public final RecyclerView.Adapter host;
    public final Object payload;

    // kind 0 opens the retailer row menu, any other kind the expense row menu
    @Override
    public final void onClick(View v) {
        switch(kind){
            case 0:
                Context context = (Context) this.target;
                RetailerAdapter adapter = (RetailerAdapter) this.host;
                RetailerItem item = (RetailerItem) payload;
                // Retailer rows pass the adapter's isEditable and isDeletable flags and two
                // RetailerActionCallbacks bound to the same adapter and item: kind 0 for edit and
                // kind 1 for delete.
                com.my.carocushion.Utils.ExpenseReportUtils.showBrandMenu(context, v, adapter.isEditable, adapter.isDeletable, false, false, new RetailerActionCallback(adapter, item, 0), new RetailerActionCallback(adapter, item, 1), null, null);
                break;
            default:
                RecyclerView.ViewHolder holder = (ExpenseEntryHolder) target;
                ExpenseEntryAdapter adapter1 = (ExpenseEntryAdapter) host;
                ExpenseEntryItem item2 = (ExpenseEntryItem) payload;
                // In this branch target is a holder, so the context is taken from its item view.
                Context context1 = holder.itemView.getContext();
                ExpenseReportUtils.showBrandMenu(context1, v, true, true, false, false, new ExpenseEntryClickListener(adapter1, item2, 0), new ExpenseEntryClickListener(adapter1, item2, 1), null, null);
                break;
        }
        }
    public DispatchClickListener2(Object target, RecyclerView.Adapter host, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.host = host;
        this.payload = payload;
    }

    public final int kind;
}
