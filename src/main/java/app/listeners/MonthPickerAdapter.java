/*
 * Shows MonthOption entries for EmployeeDetailActivity, with one row layout used for both the
 * closed view and the dropdown. Each row shows the option's label, a badge when the option is the
 * current month according to the given calendar, and a check mark when it matches the selection
 * held in two shared IntRefs. The IntRefs are read on every bind, so changing them and refreshing
 * the adapter moves the check mark.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.my.carocushion.R;
import com.my.carocushion.ui.EmployeeDetailActivity;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Calendar;

public final class MonthPickerAdapter extends ArrayAdapter<MonthOption> {
    public final EmployeeDetailActivity activity;
    /**
     * Holds the selected year: bindMonthView compares it with item.year despite its name.
     */
    public final Ref.IntRef startMonth;
    /**
     * Holds the selected month, which is compared with item.month.
     */
    public final Ref.IntRef endMonth;
    public final Calendar calendar;

    public MonthPickerAdapter(EmployeeDetailActivity employeeDetailActivity, ArrayList<MonthOption> arrayList, Ref.IntRef intRef, Ref.IntRef intRef2, Calendar calendar) {
        super(employeeDetailActivity, R.layout.item_employee_salary_month, arrayList);
        this.activity = employeeDetailActivity;
        this.startMonth = intRef;
        this.endMonth = intRef2;
        this.calendar = calendar;
    }

    public final View bindMonthView(int i, View view, ViewGroup viewGroup) {
        // Starts as VISIBLE (0) and switches to GONE (8) when the item is not the current
        // selection.
        int i2 = 0;
        // Reuses a recycled row when one is given and inflates a new one only otherwise.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.item_employee_salary_month, viewGroup, false);
        }
        MonthOption item = getItem(i);
        // A null item returns the row as it is, so a recycled row keeps whatever it last showed.
        if (item == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.monthLabel)).setText(item.label);
        TextView textView = (TextView) view.findViewById(R.id.monthBadge);
        // The helper's boolean becomes 1 or 0 and then VISIBLE or GONE, so only a current-month
        // option shows the badge.
        textView.setVisibility((EmployeeDetailActivity.openMonthlyGenerateSheet$isCurrentMonth(this.calendar, item) ? 1 : 0) != 0 ? 0 : 8);
        View findViewById = view.findViewById(R.id.monthSelectedCheck);
        // Both year and month must match. The same month in another year stays unchecked.
        if (item.year != this.startMonth.element || item.month != this.endMonth.element) {
            i2 = 8;
        }
        findViewById.setVisibility(i2);
        return view;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindMonthView(i, view, viewGroup);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return bindMonthView(i, view, viewGroup);
    }
}
