/*
 * Dispatches a click to a static handler on the employee detail, sale list or seat covers screen,
 * passing along up to four objects captured at construction. Each action code fixes which slot
 * holds which type, and onClick casts the slots to those types. A construction that mismatches
 * slots and action therefore fails with a ClassCastException only when the view is clicked. The
 * second constructor fixes action 1 and puts its arguments in the matching slots.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.binding.EmployeePieceEarningBinding;
import app.binding.PaymentFormBinding;
import app.binding.RateFormBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * One click listener for several screens; the meaning and type of the four Object slots depend on
 * action.
 * (The record in pending/ holds case 4, SeatCoversFragment.onSeatEditClick, a text-input dialog
 * the seat covers screen does not have.)
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Codes 0, 1, 2, 3 and 5 are matched explicitly. Every other code reaches the seat list dialog
     * handler.
     */
    public final int action;
    public final Object host;
    public final Object extra;
    public final Object payload;
    public final Object callback;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Slot roles differ per action. Here host is the activity, but in action 1 extra
                // is passed first, and in actions 3, 5 and the default host holds the sale item or
                // the dialog.
                EmployeeDetailActivity.onPaymentFormClick((EmployeeDetailActivity) this.host, (PaymentFormBinding) this.extra,
                        (EmployeePaymentItem) this.payload, (BottomSheetDialog) this.callback, view);
                return;
            case 1:
                EmployeeDetailActivity.onRateFormClick((RateFormBinding) this.extra, (EmployeeDetailActivity) this.host,
                        (BottomSheetDialog) this.callback, (EmployeePieceEarningBinding) this.payload, view);
                return;
            case 2:
                // Here extra and callback both hold a SimpleDateFormat, and payload holds the
                // piece-earning binding.
                EmployeeDetailActivity.openCatalogPieceEarningSheet((EmployeeDetailActivity) this.host, (SimpleDateFormat) this.extra,
                        (EmployeePieceEarningBinding) this.payload, (SimpleDateFormat) this.callback, view);
                return;
            case 3:
                SaleListActivity.onSaleActionClick((SaleItem) this.host, (SaleListActivity) this.extra, (MaterialButton) this.payload,
                        (AlertDialog) this.callback, view);
                return;
            case 5:
                SeatCoversFragment.onSeatDialogClick((AlertDialog) this.host, (SeatCoversFragment) this.extra,
                        (SeatDetail) this.payload, (String) this.callback, view);
                return;
            default:
                // Default branch: host is the dialog, extra the list, payload the fragment and
                // callback a String.
                SeatCoversFragment.onSeatListDialogClick((AlertDialog) this.host, (ArrayList) this.extra,
                        (SeatCoversFragment) this.payload, (String) this.callback, view);
                return;
        }
    }

    /**
     * General constructor. Callers must place each object in the slot that onClick casts for the
     * given action.
     */
    public ActionClickListener(Object host, Object extra, Object payload, Object callback, int action) {
        this.action = action;
        this.host = host;
        this.extra = extra;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Shortcut for action 1, taking its arguments in the same order the rate-form handler receives
     * them.
     */
    public ActionClickListener(RateFormBinding rateFormBinding, EmployeeDetailActivity employeeDetailActivity, BottomSheetDialog bottomSheetDialog, EmployeePieceEarningBinding employeePieceEarningBinding) {
        this.action = 1;
        this.extra = rateFormBinding;
        this.host = employeeDetailActivity;
        this.callback = bottomSheetDialog;
        this.payload = employeePieceEarningBinding;
    }
}
