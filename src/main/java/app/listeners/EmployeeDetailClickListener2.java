/*
 * Stores one variant code together with all the state a monthly sheet action in
 * EmployeeDetailActivity needs, and passes all of it, plus the clicked view, to one of two static
 * handlers in that activity when the view is clicked. The three Ref.ObjectRef holders and two
 * Ref.IntRef holders are shared by reference, so the handlers read and write the same boxes as any
 * other code that holds them. As a result, values set after the listener is built are still seen
 * on click.
 */
package app.listeners;

import android.view.View;

import app.binding.MonthlySalaryGenerateBinding;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.text.SimpleDateFormat;
import kotlin.jvm.internal.Ref;

public final class EmployeeDetailClickListener2 implements View.OnClickListener {
    /**
     * Chooses the handler: 0 runs onMonthlyGenerateSheetClick, and any other value runs
     * onMonthlyGenerateSheetEleven.
     */
    public final int action;
    public final Ref.ObjectRef first;
    public final Ref.ObjectRef second;
    public final Ref.ObjectRef third;
    public final MonthlySalaryGenerateBinding session;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public final EmployeeDetailActivity activity;
    public final SimpleDateFormat monthFormat;
    public final boolean flag;
    /**
     * Filled from the monthOption argument; both Ref.IntRef fields are passed on unchanged.
     */
    public final Ref.IntRef successCallback;
    public final Ref.IntRef errorCallback;

    /**
     * The action code is the last argument, while the other arguments are in the same order the
     * handlers take them.
     */
    public EmployeeDetailClickListener2(Ref.ObjectRef valueHolder, Ref.ObjectRef valueHolder2, Ref.ObjectRef valueHolder3, MonthlySalaryGenerateBinding employeeSession, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, EmployeeDetailActivity employeeDetailActivity, SimpleDateFormat simpleDateFormat3, boolean z, Ref.IntRef monthOption, Ref.IntRef monthOption2, int i) {
        this.action = i;
        this.first = valueHolder;
        this.second = valueHolder2;
        this.third = valueHolder3;
        this.session = employeeSession;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
        this.activity = employeeDetailActivity;
        this.monthFormat = simpleDateFormat3;
        this.flag = z;
        this.successCallback = monthOption;
        this.errorCallback = monthOption2;
    }

    @Override
    public final void onClick(View view) {
        // Both branches pass the same arguments in the same order and differ only in which handler
        // they call.
        switch (this.action) {
            case 0:
                EmployeeDetailActivity.onMonthlyGenerateSheetClick(this.first, this.second, this.third, this.session, this.dateFormat, this.timeFormat, this.activity, this.monthFormat, this.flag, this.successCallback, this.errorCallback, view);
                return;
            default:
                EmployeeDetailActivity.onMonthlyGenerateSheetEleven(this.first, this.second, this.third, this.session, this.dateFormat, this.timeFormat, this.activity, this.monthFormat, this.flag, this.successCallback, this.errorCallback, view);
                return;
        }
    }
}
