package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.binding.RetailerFormBinding;

import com.my.carocushion.ui.RetailerListActivity;

import java.util.Arrays;
import java.util.Locale;

/** DatePickerDialog.OnDateSetListener bound to the retailer form binding. */
public final class RetailerDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final int kind;
    public final RetailerFormBinding dialogView;

    public RetailerDateSetListener(RetailerFormBinding dialogView, int kind) {
        this.kind = kind;
        this.dialogView = dialogView;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
        switch (kind) {
            case 0:
                // The picker's month is zero-based, so 1 is added. For example, year 2024, month 2
                // and day 5 become "2024-03-05". Locale.US keeps the digits ASCII whatever the
                // device locale is.
                dialogView.openingBalanceDateInput.setText(String.format(Locale.US, "%04d-%02d-%02d",
                        Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1),
                                Integer.valueOf(dayOfMonth)}, 3)));
                return;
            default:
                RetailerListActivity.onDatePicked(this.dialogView, picker, year, month, dayOfMonth);
        }
    }
}
