/*
 * Handles a dropdown item click for one of several screens, picked by kind. Kinds 2 and 3 pass the
 * adapter arguments on to a screen's static handler. Every other kind is treated as a sale form's
 * customer picker: it reads the clicked item from the adapter and stores that item's id on the
 * controller.
 */
package com.my.carocushion.Utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.binding.LedgerBillDetailBinding;
import app.binding.PaymentFormBinding2;
import com.my.carocushion.ui.RegistrationActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import app.listeners.CountTitleKey;
import app.listeners.SaleFormController;

import java.util.List;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/ItemClickDispatcher.java) leaves out; the rest of this class stands there.
    public final Object extra;
    /**
     * extra and target swap roles by kind: in kind 2, extra is the activity and target a List; in
     * kind 3 and the default, target is the owner and extra its binding.
     */
    public final Object target;
    public final int kind;

    @Override
    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                RegistrationActivity.onBusinessTypeSelected((RegistrationActivity) extra, (List) target, parent, view, position, id);
                return;
            case 3:
                RetailerLedgerActivity.onReceiverSelected((RetailerLedgerActivity) target, (PaymentFormBinding2) extra, parent, view, position, id);
                return;
            // Any kind above 4 lands here. The selected item sets the controller's customerId, and
            // a non-CountTitleKey selection clears it to null.
            default: {
                SaleFormController controller = (SaleFormController) target;
                LedgerBillDetailBinding binding = (LedgerBillDetailBinding) extra;
                // The item is read from the adapter at that position, not from the clicked view,
                // so it is whatever the list holds there now.
                Object selected = parent.getItemAtPosition(position);
                CountTitleKey tk = selected instanceof CountTitleKey ? (CountTitleKey) selected : null;
                controller.customerId = tk != null ? tk.id : null;
                // Example: an item with id 7 sets customerId to 7 and puts its title in the field;
                // setText with false skips filtering, so the dropdown does not refilter on the new
                // text.
                if (tk != null) {
                    ((AutoCompleteTextView) binding.titleView).setText(tk.title, false);
                }
                return;
            }
        }
    }
}
