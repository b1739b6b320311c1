/*
 * Routes a view click to one of three static activity handlers, chosen by the integer passed last
 * to the constructor. The five object slots hold that handler's arguments in order, and onClick
 * casts them back to the types the chosen handler takes, passing the clicked view last.
 */
package app.listeners;

import android.view.View;

import app.binding.LeaveManageDialogBinding;
import app.binding.PaymentFormBinding;

import com.my.carocushion.data.response.EmployeeLeaveItem;
import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeeLeavesActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;

import java.text.SimpleDateFormat;

public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the handler: 0 for the employee detail action, 1 for the leaves dialog, and any
     * other value for the payment form.
     */
    public final int get;
    public final Object onProgress;
    public final Object onTypeChanged;
    public final Object calculatePercentage;
    public final Object length;
    public final Object onTransition;

    /**
     * Callers must pass objects whose runtime types match the branch chosen by get, because
     * onClick casts each slot without checking and a mismatch throws ClassCastException on click.
     */
    public ActivityClickListener2(Object onProgress, Object onTypeChanged, Object calculatePercentage, Object length, Object onTransition, int get) {
        this.get = get;
        this.onProgress = onProgress;
        this.onTypeChanged = onTypeChanged;
        this.calculatePercentage = calculatePercentage;
        this.length = length;
        this.onTransition = onTransition;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int i = this.get;
        if (i == 0) {
            EmployeeDetailActivity.recordActionState((SimpleDateFormat) this.onProgress, (Ref.ObjectRef) this.onTypeChanged, (LeaveManageDialogBinding) this.calculatePercentage, (BottomSheetDialog) this.length, (EmployeeDetailActivity) this.onTransition, it);
        } else if (i == 1) {
            EmployeeLeavesActivity.getValue((EmployeeLeavesActivity) this.onProgress, (Ref.ObjectRef) this.onTypeChanged, (LeaveManageDialogBinding) this.calculatePercentage, (BottomSheetDialog) this.length, (EmployeeLeaveItem) this.onTransition, it);
        } else {
            // Every value other than 0 and 1 lands here, and the slot order differs: the payment
            // binding comes first and the activity second.
            EmployeePaymentsActivity.onPaymentFormClick((PaymentFormBinding) this.onProgress, (EmployeePaymentsActivity) this.onTypeChanged, (EmployeePaymentItem) this.calculatePercentage, (Ref.BooleanRef) this.length, (Ref.DoubleRef) this.onTransition, it);
        }
    }
}
