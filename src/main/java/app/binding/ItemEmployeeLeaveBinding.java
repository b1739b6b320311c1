package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of one leave row (item_employee_leave).
 */
public final class ItemEmployeeLeaveBinding {
    public final MaterialCardView root;
    public final TextView employeeLeaveDate;
    public final TextView employeeLeaveTypeBadge;
    public final TextView employeeLeaveNoteBadge;
    public final TextView employeeLeaveAddedBy;
    public final LinearLayout employeeLeaveActions;
    public final ImageButton employeeLeaveEditBtn;
    public final ImageButton employeeLeaveDeleteBtn;

    public ItemEmployeeLeaveBinding(MaterialCardView root, TextView employeeLeaveDate, TextView employeeLeaveTypeBadge, TextView employeeLeaveNoteBadge, TextView employeeLeaveAddedBy, LinearLayout employeeLeaveActions, ImageButton employeeLeaveEditBtn, ImageButton employeeLeaveDeleteBtn) {
        this.root = root;
        this.employeeLeaveDate = employeeLeaveDate;
        this.employeeLeaveTypeBadge = employeeLeaveTypeBadge;
        this.employeeLeaveNoteBadge = employeeLeaveNoteBadge;
        this.employeeLeaveAddedBy = employeeLeaveAddedBy;
        this.employeeLeaveActions = employeeLeaveActions;
        this.employeeLeaveEditBtn = employeeLeaveEditBtn;
        this.employeeLeaveDeleteBtn = employeeLeaveDeleteBtn;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static ItemEmployeeLeaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmployeeLeaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_employee_leave, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmployeeLeaveBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            id = R.id.employeeLeaveDate;
            TextView employeeLeaveDate = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveDate == null) {
                break missingId;
            }
            id = R.id.employeeLeaveTypeBadge;
            TextView employeeLeaveTypeBadge = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveTypeBadge == null) {
                break missingId;
            }
            id = R.id.employeeLeaveNoteBadge;
            TextView employeeLeaveNoteBadge = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveNoteBadge == null) {
                break missingId;
            }
            id = R.id.employeeLeaveAddedBy;
            TextView employeeLeaveAddedBy = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveAddedBy == null) {
                break missingId;
            }
            id = R.id.employeeLeaveActions;
            LinearLayout employeeLeaveActions = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveActions == null) {
                break missingId;
            }
            id = R.id.employeeLeaveEditBtn;
            ImageButton employeeLeaveEditBtn = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveEditBtn == null) {
                break missingId;
            }
            id = R.id.employeeLeaveDeleteBtn;
            ImageButton employeeLeaveDeleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (employeeLeaveDeleteBtn == null) {
                break missingId;
            }
            return new ItemEmployeeLeaveBinding((MaterialCardView) rootView, employeeLeaveDate, employeeLeaveTypeBadge, employeeLeaveNoteBadge, employeeLeaveAddedBy, employeeLeaveActions, employeeLeaveEditBtn, employeeLeaveDeleteBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
