/*
 * Date-picker callback that forwards the chosen date to one of five static employee-screen
 * handlers, together with three captured values whose types depend on kind. Kinds 0, 2 and 3 carry
 * a Ref.ObjectRef holder and a LeaveManageDialogBinding. Kind 1 carries a Calendar, an
 * AddressFormBinding and a SimpleDateFormat. Any other kind carries a Calendar, the piece-entries
 * activity and its binding, in that order.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import app.binding.AddressFormBinding;
import app.binding.EmployeePieceEarningBinding;
import app.binding.LeaveManageDialogBinding;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import kotlin.jvm.internal.Ref;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Serializable first;
    public final Object second;
    public final Object third;

    public DateSetListener(Serializable serializable, Object obj, Object obj2, int i10) {
        this.kind = i10;
        this.first = serializable;
        this.second = obj;
        this.third = obj2;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i10, int i11, int i12) {
        // The captured values are cast only when a date is set, so a kind paired with the wrong
        // values fails with ClassCastException at that moment rather than at construction.
        switch (this.kind) {
            case 0:
                EmployeeAbsentManagementActivity.onAbsentDateSet((Ref.ObjectRef) this.first, (LeaveManageDialogBinding) this.second, (EmployeeAbsentManagementActivity) this.third, datePicker, i10, i11, i12);
                break;
            case 1:
                EmployeeDetailActivity.onJoiningDateSet((Calendar) this.first, (AddressFormBinding) this.second, (SimpleDateFormat) this.third, datePicker, i10, i11, i12);
                break;
            case 2:
                EmployeeDetailActivity.onLeaveDateSet((Ref.ObjectRef) this.first, (LeaveManageDialogBinding) this.second, (SimpleDateFormat) this.third, datePicker, i10, i11, i12);
                break;
            case 3:
                EmployeeLeavesActivity.onLeaveDateSet((Ref.ObjectRef) this.first, (LeaveManageDialogBinding) this.second, (EmployeeLeavesActivity) this.third, datePicker, i10, i11, i12);
                break;
            default:
                EmployeePieceEntriesActivity.onEntryDateSet((Calendar) this.first, (EmployeePieceEntriesActivity) this.second, (EmployeePieceEarningBinding) this.third, datePicker, i10, i11, i12);
                break;
        }
    }
}
