/*
 * Inflates one employee payment card and holds its sixteen child views, from the accent strip and
 * icon to the badges, chips, amounts and action buttons. inflate hands the new card to bind, which
 * searches each id in a fixed order and returns a binding only when all were found; otherwise it
 * throws naming the first absent id. Callers then fill the fields directly, so no view is searched
 * again while the card is reused.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of one employee payment card (item_employee_payment), bound by EmployeePaymentAdapter.
 */
public final class ItemEmployeePaymentBinding {
    /**
     * Named root here while the other bindings call it rootView; getRoot returns it unchanged.
     */
    public final MaterialCardView root;
    /**
     * Typed as plain View, so any widget carrying this id satisfies the lookup.
     */
    public final View employeePaymentAccent;
    public final FrameLayout employeePaymentIconBg;
    public final ImageView employeePaymentIcon;
    public final TextView employeePaymentTitle;
    public final TextView employeePaymentNumber;
    public final TextView employeePaymentDate;
    public final TextView employeePaymentTypeBadge;
    public final TextView employeePaymentStatusBadge;
    /**
     * Each chip container is held next to the text inside it, so a caller can hide the whole chip
     * or change only its text.
     */
    public final LinearLayout employeePaymentModeChip;
    public final TextView employeePaymentMode;
    public final LinearLayout employeePaymentPaidByChip;
    public final TextView employeePaymentPaidBy;
    public final TextView employeePaymentAmount;
    public final TextView employeePaymentAmountWas;
    public final ImageButton employeePaymentShareBtn;
    public final ImageButton employeePaymentMoreBtn;

    /**
     * Stores the references as given without checking them; only bind guarantees they are
     * non-null.
     */
    public ItemEmployeePaymentBinding(MaterialCardView root, View employeePaymentAccent, FrameLayout employeePaymentIconBg, ImageView employeePaymentIcon, TextView employeePaymentTitle, TextView employeePaymentNumber, TextView employeePaymentDate, TextView employeePaymentTypeBadge, TextView employeePaymentStatusBadge, LinearLayout employeePaymentModeChip, TextView employeePaymentMode, LinearLayout employeePaymentPaidByChip, TextView employeePaymentPaidBy, TextView employeePaymentAmount, TextView employeePaymentAmountWas, ImageButton employeePaymentShareBtn, ImageButton employeePaymentMoreBtn) {
        this.root = root;
        this.employeePaymentAccent = employeePaymentAccent;
        this.employeePaymentIconBg = employeePaymentIconBg;
        this.employeePaymentIcon = employeePaymentIcon;
        this.employeePaymentTitle = employeePaymentTitle;
        this.employeePaymentNumber = employeePaymentNumber;
        this.employeePaymentDate = employeePaymentDate;
        this.employeePaymentTypeBadge = employeePaymentTypeBadge;
        this.employeePaymentStatusBadge = employeePaymentStatusBadge;
        this.employeePaymentModeChip = employeePaymentModeChip;
        this.employeePaymentMode = employeePaymentMode;
        this.employeePaymentPaidByChip = employeePaymentPaidByChip;
        this.employeePaymentPaidBy = employeePaymentPaidBy;
        this.employeePaymentAmount = employeePaymentAmount;
        this.employeePaymentAmountWas = employeePaymentAmountWas;
        this.employeePaymentShareBtn = employeePaymentShareBtn;
        this.employeePaymentMoreBtn = employeePaymentMoreBtn;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the card is inflated without layout params from a parent and left
     * detached.
     */
    public static ItemEmployeePaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmployeePaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false in the inflater so it returns the card itself; with true it would return
        // parent, and bind's MaterialCardView cast would fail. The manual addView below attaches
        // when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_employee_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a card inflated elsewhere, provided rootView is the card itself.
     */
    public static ItemEmployeePaymentBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            // Checks run in field declaration order, the same as the constructor's parameters, so
            // with both the title and the more button absent the message names
            // employeePaymentTitle, the earlier lookup.
            id = R.id.employeePaymentAccent;
            // The target type fixes the cast: for the accent any View passes, while a wrong class
            // under a stricter id such as employeePaymentShareBtn throws ClassCastException at its
            // assignment.
            View employeePaymentAccent = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentAccent == null) {
                break missingId;
            }
            id = R.id.employeePaymentIconBg;
            FrameLayout employeePaymentIconBg = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentIconBg == null) {
                break missingId;
            }
            id = R.id.employeePaymentIcon;
            ImageView employeePaymentIcon = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentIcon == null) {
                break missingId;
            }
            id = R.id.employeePaymentTitle;
            TextView employeePaymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentTitle == null) {
                break missingId;
            }
            id = R.id.employeePaymentNumber;
            TextView employeePaymentNumber = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentNumber == null) {
                break missingId;
            }
            id = R.id.employeePaymentDate;
            TextView employeePaymentDate = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentDate == null) {
                break missingId;
            }
            id = R.id.employeePaymentTypeBadge;
            TextView employeePaymentTypeBadge = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentTypeBadge == null) {
                break missingId;
            }
            id = R.id.employeePaymentStatusBadge;
            TextView employeePaymentStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentStatusBadge == null) {
                break missingId;
            }
            // The chip container and its text are separate lookups; the container is checked
            // first, so a layout without the chip reports employeePaymentModeChip.
            id = R.id.employeePaymentModeChip;
            LinearLayout employeePaymentModeChip = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentModeChip == null) {
                break missingId;
            }
            id = R.id.employeePaymentMode;
            TextView employeePaymentMode = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentMode == null) {
                break missingId;
            }
            id = R.id.employeePaymentPaidByChip;
            LinearLayout employeePaymentPaidByChip = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentPaidByChip == null) {
                break missingId;
            }
            id = R.id.employeePaymentPaidBy;
            TextView employeePaymentPaidBy = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentPaidBy == null) {
                break missingId;
            }
            id = R.id.employeePaymentAmount;
            TextView employeePaymentAmount = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentAmount == null) {
                break missingId;
            }
            id = R.id.employeePaymentAmountWas;
            TextView employeePaymentAmountWas = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentAmountWas == null) {
                break missingId;
            }
            id = R.id.employeePaymentShareBtn;
            ImageButton employeePaymentShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentShareBtn == null) {
                break missingId;
            }
            id = R.id.employeePaymentMoreBtn;
            ImageButton employeePaymentMoreBtn = ViewBindings.findChildViewById(rootView, id);
            if (employeePaymentMoreBtn == null) {
                break missingId;
            }
            // All sixteen children were found when this runs; the root cast comes last, so a root
            // that is not a MaterialCardView throws ClassCastException after every lookup
            // succeeded.
            return new ItemEmployeePaymentBinding((MaterialCardView) rootView, employeePaymentAccent, employeePaymentIconBg, employeePaymentIcon, employeePaymentTitle, employeePaymentNumber, employeePaymentDate, employeePaymentTypeBadge, employeePaymentStatusBadge, employeePaymentModeChip, employeePaymentMode, employeePaymentPaidByChip, employeePaymentPaidBy, employeePaymentAmount, employeePaymentAmountWas, employeePaymentShareBtn, employeePaymentMoreBtn);
        }
        // The label break lands here with id still set to the failed lookup, and getResourceName
        // renders it as package:id/name, for instance ending in id/employeePaymentDate when the
        // date view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
