/*
 * Opens a selection dropdown from one of two retailer screens when the view is clicked. Variant 0
 * calls RetailerLedgerActivity.openReceiverDropdown, and any other variant calls
 * RetailerPaymentsActivity.openDropdownIfNotEmpty. Both receive the same item list, payment form
 * binding and clicked view. The list is held by reference, so items added after construction
 * appear on the next click.
 */
package app.listeners;

import android.view.View;

import app.binding.PaymentFormBinding2;

import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import java.util.ArrayList;

public final class RetailerClickListener2 implements View.OnClickListener {

    public final int variant;
    public final ArrayList items;
    public final PaymentFormBinding2 binding;

    public RetailerClickListener2(ArrayList arrayList, PaymentFormBinding2 binding, int variant) {
        this.variant = variant;
        this.items = arrayList;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        ArrayList arrayList = this.items;
        PaymentFormBinding2 binding = this.binding;
        switch (variant) {
            case 0:
                RetailerLedgerActivity.openReceiverDropdown(arrayList, binding, view);
                break;
            default:
                RetailerPaymentsActivity.openDropdownIfNotEmpty(arrayList, binding, view);
                break;
        }
    }
}
