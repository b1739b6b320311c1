/*
 * Forwards a date chosen in a DatePickerDialog to the retailer ledger or the retailer payments
 * screen, together with a Calendar and a payment form binding captured at construction. Kind 0
 * goes to the ledger and every other kind to the payments screen.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import java.util.Calendar;

import app.binding.PaymentFormBinding2;

public final class RetailerDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Calendar calendar;
    public final PaymentFormBinding2 owner;

    public RetailerDateSetListener2(Calendar calendar, PaymentFormBinding2 paymentFormBinding2, int i) {
        this.kind = i;
        this.calendar = calendar;
        this.owner = paymentFormBinding2;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                RetailerLedgerActivity.onDatePicked(this.calendar, this.owner, datePicker, i, i2, i3);
                return;
            default:
                RetailerPaymentsActivity.onDateSet(this.calendar, this.owner, datePicker, i, i2, i3);
                return;
        }
    }
}
