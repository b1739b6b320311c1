/*
 * Inflates one employee card of the absent-management list and holds its avatar, name, status and
 * the days and leaves icon and value views. Only the three-argument inflate exists, so a caller
 * names the parent and attach flag explicitly. inflate passes the new card to bind, which looks up
 * the nine children in order and either builds the binding or throws naming the first id it failed
 * to find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of one employee row of the absent-management list (item_employee_absent_row), as
 * EmployeeRowAdapter binds them.
 */
public final class ItemEmployeeAbsentRowBinding {
    /**
     * Public here, unlike the private roots of the catalog rows; getRoot returns this same card.
     */
    public final MaterialCardView rootView;
    public final TextView employeeAbsentRowAvatar;
    public final ImageView employeeAbsentRowDaysIcon;
    /**
     * The days and leaves icons each come with a separate FrameLayout wrapper field, so the
     * wrapper and the icon inside it are distinct references.
     */
    public final FrameLayout employeeAbsentRowDaysIconWrap;
    public final TextView employeeAbsentRowDaysValue;
    public final ImageView employeeAbsentRowLeavesIcon;
    public final FrameLayout employeeAbsentRowLeavesIconWrap;
    public final TextView employeeAbsentRowLeavesValue;
    public final TextView employeeAbsentRowName;
    public final TextView employeeAbsentRowStatus;

    public ItemEmployeeAbsentRowBinding(MaterialCardView rootView, TextView employeeAbsentRowAvatar, ImageView employeeAbsentRowDaysIcon, FrameLayout employeeAbsentRowDaysIconWrap, TextView employeeAbsentRowDaysValue, ImageView employeeAbsentRowLeavesIcon, FrameLayout employeeAbsentRowLeavesIconWrap, TextView employeeAbsentRowLeavesValue, TextView employeeAbsentRowName, TextView employeeAbsentRowStatus) {
        this.rootView = rootView;
        this.employeeAbsentRowAvatar = employeeAbsentRowAvatar;
        this.employeeAbsentRowDaysIcon = employeeAbsentRowDaysIcon;
        this.employeeAbsentRowDaysIconWrap = employeeAbsentRowDaysIconWrap;
        this.employeeAbsentRowDaysValue = employeeAbsentRowDaysValue;
        this.employeeAbsentRowLeavesIcon = employeeAbsentRowLeavesIcon;
        this.employeeAbsentRowLeavesIconWrap = employeeAbsentRowLeavesIconWrap;
        this.employeeAbsentRowLeavesValue = employeeAbsentRowLeavesValue;
        this.employeeAbsentRowName = employeeAbsentRowName;
        this.employeeAbsentRowStatus = employeeAbsentRowStatus;
    }

    public MaterialCardView getRoot() {
        return rootView;
    }

    public static ItemEmployeeAbsentRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is forced false in the inflater so the returned view is the card itself; with
        // true the inflater would return parent and bind would cast the wrong view. A null parent
        // is allowed only with attachToParent false.
        View root = inflater.inflate(R.layout.item_employee_absent_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also wrap a card inflated elsewhere, as long as rootView is the card itself and not its
     * parent.
     */
    public static ItemEmployeeAbsentRowBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            // Order decides what is reported: the avatar is checked first, so a card lacking every
            // child reports employeeAbsentRowAvatar.
            id = R.id.employeeAbsentRowAvatar;
            // A view found under this id but of another class fails with ClassCastException at
            // this assignment, before the null check.
            TextView employeeAbsentRowAvatar = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowAvatar == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowDaysIcon;
            ImageView employeeAbsentRowDaysIcon = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowDaysIcon == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowDaysIconWrap;
            FrameLayout employeeAbsentRowDaysIconWrap = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowDaysIconWrap == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowDaysValue;
            TextView employeeAbsentRowDaysValue = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowDaysValue == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowLeavesIcon;
            ImageView employeeAbsentRowLeavesIcon = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowLeavesIcon == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowLeavesIconWrap;
            FrameLayout employeeAbsentRowLeavesIconWrap = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowLeavesIconWrap == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowLeavesValue;
            TextView employeeAbsentRowLeavesValue = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowLeavesValue == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowName;
            TextView employeeAbsentRowName = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowName == null) {
                break missingId;
            }
            id = R.id.employeeAbsentRowStatus;
            TextView employeeAbsentRowStatus = ViewBindings.findChildViewById(rootView, id);
            if (employeeAbsentRowStatus == null) {
                break missingId;
            }
            // The root is cast to MaterialCardView only after all nine children were found, so a
            // wrong root type yields ClassCastException rather than the not-found message.
            return new ItemEmployeeAbsentRowBinding((MaterialCardView) rootView, employeeAbsentRowAvatar, employeeAbsentRowDaysIcon, employeeAbsentRowDaysIconWrap, employeeAbsentRowDaysValue, employeeAbsentRowLeavesIcon, employeeAbsentRowLeavesIconWrap, employeeAbsentRowLeavesValue, employeeAbsentRowName, employeeAbsentRowStatus);
        }
        // getResourceName turns the last attempted id into a package:id/name string for the
        // message; the exception type is NullPointerException even though nothing was
        // dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
