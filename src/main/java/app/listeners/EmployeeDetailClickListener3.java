/*
 * Forwards a click to one of two add-leave handlers on EmployeeDetailActivity. It hands over the
 * activity, a shared calendar holder, the leave dialog binding and a date format, all fixed at
 * construction, plus the clicked view.
 */
package app.listeners;

import android.view.View;

import app.binding.LeaveManageDialogBinding;

import com.my.carocushion.ui.EmployeeDetailActivity;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Ref;

/** Click listeners bound to EmployeeDetailActivity. */
public final class EmployeeDetailClickListener3 implements View.OnClickListener {

    public final int kind;
    public final EmployeeDetailActivity activity;
    /**
     * A Ref.ObjectRef is a mutable box: a handler can replace its element, and every listener
     * given the same box then sees the new value.
     */
    public final Ref.ObjectRef calendar;
    public final LeaveManageDialogBinding dateField;
    public final SimpleDateFormat format;

    public EmployeeDetailClickListener3(EmployeeDetailActivity activity, Ref.ObjectRef calendar,
                                        LeaveManageDialogBinding dateField, SimpleDateFormat format,
                                        int kind) {
        this.kind = kind;
        this.activity = activity;
        this.calendar = calendar;
        this.dateField = dateField;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 reaches onAddLeaveClick2; any other kind reaches onAddLeaveClick.
        switch (kind) {
            case 0:
                EmployeeDetailActivity.onAddLeaveClick2(this.activity, this.calendar, this.dateField,
                        this.format, view);
                return;
            default:
                EmployeeDetailActivity.onAddLeaveClick(this.activity, this.calendar, this.dateField,
                        this.format, view);
        }
    }
}
