package app.listeners;

import android.view.View;

import app.binding.EmployeeSession;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.text.SimpleDateFormat;

/**
 * Forwards one click to one of two static handlers on EmployeeDetailActivity, picked by action,
 * passing every captured value through unchanged.
 */
public final class EmployeeDetailClickListener2 implements View.OnClickListener {
    public final int action;
    public final c8.t_2 first;
    public final c8.t_2 second;
    public final c8.t_2 third;
    public final EmployeeSession session;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public final EmployeeDetailActivity activity;
    public final SimpleDateFormat monthFormat;
    public final boolean flag;
    public final c8.r_2 successCallback;
    public final c8.r_2 errorCallback;

    /**
     * The constructor takes action last but stores it first; callers pass it as the final
     * argument.
     */
    public EmployeeDetailClickListener2(c8.t_2 valueHolder, c8.t_2 valueHolder2, c8.t_2 valueHolder3, EmployeeSession employeeSession, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, EmployeeDetailActivity employeeDetailActivity, SimpleDateFormat simpleDateFormat3, boolean z, c8.r_2 monthOption, c8.r_2 monthOption2, int i) {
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
        switch (this.action) {
            // Action 0 goes to the generate-sheet handler; every other value, including negative
            // ones, takes the default branch.
            case 0:
                // The clicked view is appended as the last argument, after the captured values in
                // constructor order.
                EmployeeDetailActivity.onMonthlyGenerateSheetClick(this.first, this.second, this.third, this.session, this.dateFormat, this.timeFormat, this.activity, this.monthFormat, this.flag, this.successCallback, this.errorCallback, view);
                return;
            default:
                EmployeeDetailActivity.onMonthlyGenerateSheetEleven(this.first, this.second, this.third, this.session, this.dateFormat, this.timeFormat, this.activity, this.monthFormat, this.flag, this.successCallback, this.errorCallback, view);
                return;
        }
    }
}
