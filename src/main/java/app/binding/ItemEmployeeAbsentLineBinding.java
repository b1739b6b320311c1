package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of one employee's row in absent management (item_employee_absent_line): name, leave count and leave days.
 */
public final class ItemEmployeeAbsentLineBinding {
    public final LinearLayout root;
    public final TextView nameText;
    public final TextView countText;
    public final TextView daysText;

    public ItemEmployeeAbsentLineBinding(LinearLayout root, TextView nameText, TextView countText, TextView daysText) {
        this.root = root;
        this.nameText = nameText;
        this.countText = countText;
        this.daysText = daysText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemEmployeeAbsentLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmployeeAbsentLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_employee_absent_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmployeeAbsentLineBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.absentLineName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.absentLineCount;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }
            id = R.id.absentLineDays;
            TextView daysText = ViewBindings.findChildViewById(rootView, id);
            if (daysText == null) {
                break missingId;
            }
            return new ItemEmployeeAbsentLineBinding((LinearLayout) rootView, nameText, countText, daysText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
