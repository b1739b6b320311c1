/*
 * Turns a picked date into text for the retailer form. Kind 0 writes it straight into the opening
 * balance field, and any other kind hands the binding and the date to the retailer list screen's
 * handler.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.binding.RetailerFormBinding;

import com.my.carocushion.ui.RetailerListActivity;

import java.util.Arrays;
import java.util.Locale;

public final class RetailerDateSetListener implements DatePickerDialog.OnDateSetListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/RetailerDateSetListener.java) leaves out; the rest of this class stands there.

    public final int kind;
    public final RetailerFormBinding dialogView;

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        switch (kind) {
            case 0:
                // The picker's month is 0-based, so it is raised by one; month 0 with day 5 is
                // written as 01 and 05 after the zero-padded four-digit year. Locale.US keeps the
                // digits ASCII whatever the device locale is.
                dialogView.openingBalanceDateInput.setText(String.format(Locale.US, "%04d-%02d-%02d",
                        Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1),
                                Integer.valueOf(dayOfMonth)}, 3)));
                return;
            default:
                RetailerListActivity.onDatePicked(this.dialogView, picker, year, month, dayOfMonth);
        }
    }
}
