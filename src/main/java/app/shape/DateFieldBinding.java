/*
 * A view binding for the employee card layout. inflate creates the card, and bind looks up each
 * required child by id in a fixed order. bind returns typed references, or throws naming the first
 * view it cannot find. getRoot hands the card itself to the adapter to use as the row view.
 */
package app.shape;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of one employee card (item_employee), built by EmployeeListAdapter in this constructor order.
 */
public final class DateFieldBinding {
    /**
     * bind casts the layout's root view to this type, so a layout whose root is any other view
     * type fails with ClassCastException.
     */
    public final MaterialCardView root;
    public final ImageButton menuButton;
    public final View accentView;
    public final FrameLayout avatarBackground;
    public final ImageView balanceIcon;
    public final TextView balanceLabel;
    public final TextView initialsText;
    public final TextView mobileText;
    public final TextView nameText;
    public final TextView outstandingText;
    public final TextView statusBadge;
    public final TextView wageBadge;

    /**
     * The parameter order matches the order of bind's lookups, which is exactly how bind passes
     * them.
     */
    public DateFieldBinding(MaterialCardView root, ImageButton menuButton, View accentView, FrameLayout avatarBackground, ImageView balanceIcon, TextView balanceLabel, TextView initialsText, TextView mobileText, TextView nameText, TextView outstandingText, TextView statusBadge, TextView wageBadge) {
        this.root = root;
        this.menuButton = menuButton;
        this.accentView = accentView;
        this.avatarBackground = avatarBackground;
        this.balanceIcon = balanceIcon;
        this.balanceLabel = balanceLabel;
        this.initialsText = initialsText;
        this.mobileText = mobileText;
        this.nameText = nameText;
        this.outstandingText = outstandingText;
        this.statusBadge = statusBadge;
        this.wageBadge = wageBadge;
    }

    /**
     * Returns the card as its concrete type, so callers need no cast.
     */
    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the layout params declared on the layout's root are not applied
     * as they would be with a parent.
     */
    public static DateFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DateFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent applies its layout params without attaching the view;
        // attaching is left to the check below.
        View root = inflater.inflate(R.layout.item_employee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first missing view. findChildViewById searches only the descendants of
     * rootView, so the root's own id is never matched.
     */
    public static DateFieldBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        // The labelled block lets every failed check jump to the single throw that follows it,
        // instead of repeating the message at each lookup.
        missingId: {
            id = R.id.btnEmployeeMenu;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.employeeItemAccent;
            View accentView = ViewBindings.findChildViewById(rootView, id);
            if (accentView == null) {
                break missingId;
            }
            id = R.id.employeeItemAvatarBg;
            FrameLayout avatarBackground = ViewBindings.findChildViewById(rootView, id);
            if (avatarBackground == null) {
                break missingId;
            }
            id = R.id.employeeItemBalanceIcon;
            ImageView balanceIcon = ViewBindings.findChildViewById(rootView, id);
            if (balanceIcon == null) {
                break missingId;
            }
            id = R.id.employeeItemBalanceLabel;
            TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
            if (balanceLabel == null) {
                break missingId;
            }
            id = R.id.employeeItemInitials;
            TextView initialsText = ViewBindings.findChildViewById(rootView, id);
            if (initialsText == null) {
                break missingId;
            }
            id = R.id.employeeItemMobile;
            TextView mobileText = ViewBindings.findChildViewById(rootView, id);
            if (mobileText == null) {
                break missingId;
            }
            id = R.id.employeeItemName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.employeeItemOutstanding;
            TextView outstandingText = ViewBindings.findChildViewById(rootView, id);
            if (outstandingText == null) {
                break missingId;
            }
            id = R.id.employeeItemStatusBadge;
            TextView statusBadge = ViewBindings.findChildViewById(rootView, id);
            if (statusBadge == null) {
                break missingId;
            }
            id = R.id.employeeWageBadge;
            TextView wageBadge = ViewBindings.findChildViewById(rootView, id);
            if (wageBadge == null) {
                break missingId;
            }
            // This line is reached only after all eleven lookups have succeeded.
            return new DateFieldBinding((MaterialCardView) rootView, menuButton, accentView, avatarBackground, balanceIcon, balanceLabel, initialsText, mobileText, nameText, outstandingText, statusBadge, wageBadge);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the missing view by its resource name rather than by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
