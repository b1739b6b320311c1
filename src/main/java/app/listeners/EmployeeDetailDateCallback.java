/*
 * Keeps the state of a from/to date selection in EmployeeDetailActivity and hands a picked
 * Calendar to onFromDatePicked or onToDatePicked as a Kotlin one-argument function. The
 * constructor used fixes kind: the first sets 0 (from-date handler) and the second sets 1 (to-date
 * handler). Both handlers receive the same ten captured values plus the Calendar. When two
 * instances are built over the same two Ref.ObjectRef and two Ref.IntRef holders, those holders
 * act as state shared by both pickers.
 */
package app.listeners;

import app.binding.MonthlySalaryGenerateBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class EmployeeDetailDateCallback implements Function1 {

    // Selects which activity callback this handler forwards to.
    public final int kind;
    public final Ref.ObjectRef fromCalendar;
    public final Ref.ObjectRef toCalendar;
    public final MonthlySalaryGenerateBinding dataSource;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    public final EmployeeDetailActivity activity;
    public final SimpleDateFormat monthFormat;
    public final boolean enabled;
    public final Ref.IntRef onStart;
    public final Ref.IntRef onEnd;

    public EmployeeDetailDateCallback(Ref.ObjectRef valueHolder, Ref.ObjectRef valueHolder2, MonthlySalaryGenerateBinding employeeSession, SimpleDateFormat simpleDateFormat, SimpleDateFormat simpleDateFormat2, EmployeeDetailActivity employeeDetailActivity, SimpleDateFormat simpleDateFormat3, boolean z, Ref.IntRef monthOption, Ref.IntRef monthOption2) {
        this.kind = 0;
        this.fromCalendar = valueHolder;
        this.toCalendar = valueHolder2;
        this.dataSource = employeeSession;
        this.dateFormat = simpleDateFormat;
        this.timeFormat = simpleDateFormat2;
        this.activity = employeeDetailActivity;
        this.monthFormat = simpleDateFormat3;
        this.enabled = z;
        this.onStart = monthOption;
        this.onEnd = monthOption2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The picked Calendar goes last; the other arguments follow the order in which the
                // fields are declared.
                return EmployeeDetailActivity.onFromDatePicked(this.fromCalendar, this.toCalendar, this.dataSource, this.dateFormat, this.timeFormat, this.activity, this.monthFormat, this.enabled, this.onStart, this.onEnd, (Calendar) obj);
            default:
                return EmployeeDetailActivity.onToDatePicked(this.fromCalendar, this.toCalendar, this.dataSource, this.dateFormat, this.timeFormat, this.activity, this.monthFormat, this.enabled, this.onStart, this.onEnd, (Calendar) obj);
        }
    }

    /**
     * This constructor takes the second ObjectRef in fourth position and stores it as toCalendar.
     * Both constructors take the same parameter types, so this different order is what lets Java
     * tell the two overloads apart.
     */
    public EmployeeDetailDateCallback(Ref.ObjectRef valueHolder, MonthlySalaryGenerateBinding employeeSession, SimpleDateFormat simpleDateFormat, Ref.ObjectRef valueHolder2, SimpleDateFormat simpleDateFormat2, EmployeeDetailActivity employeeDetailActivity, SimpleDateFormat simpleDateFormat3, boolean z, Ref.IntRef monthOption, Ref.IntRef monthOption2) {
        this.kind = 1;
        this.fromCalendar = valueHolder;
        this.dataSource = employeeSession;
        this.dateFormat = simpleDateFormat;
        this.toCalendar = valueHolder2;
        this.timeFormat = simpleDateFormat2;
        this.activity = employeeDetailActivity;
        this.monthFormat = simpleDateFormat3;
        this.enabled = z;
        this.onStart = monthOption;
        this.onEnd = monthOption2;
    }
}
