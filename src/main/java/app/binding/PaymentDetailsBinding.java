/*
 * Builds the holder for the payment method details screen. inflate creates payment_details, and
 * bind looks up twenty-seven children below a LinearLayout root, each required, in the order they
 * are passed to the constructor. Callers get every field non-null, or a NullPointerException
 * naming the first missing id. Fields are declared alphabetically but assigned in lookup order, so
 * a new view must take the same position in the lookups, the constructor parameters and the call
 * in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.my.carocushion.R;

/**
 * Views of a saved payment method's details (PaymentMethodDetailsActivity).
 */
public final class PaymentDetailsBinding {
    /**
     * The LinearLayout root; getRoot returns it, and it is the view to set as the screen's
     * content.
     */
    public final LinearLayout rootView;
    public final LinearLayout actionBillingHistoryRow;
    public final LinearLayout actionRemoveRow;
    public final LinearLayout actionReplaceRow;
    /**
     * actionSetDefaultBadge and paymentDefaultBadge are two different TextViews with their own
     * ids; setting one does not touch the other.
     */
    public final TextView actionSetDefaultBadge;
    public final TextView actionSetDefaultHint;
    public final LinearLayout actionSetDefaultRow;
    public final TextView actionSetDefaultTitle;
    public final LinearLayout actionUpdateExpiryRow;
    /**
     * A SwitchMaterial from the Material Components library; bind casts whatever view carries
     * autoRenewalSwitch to this type.
     */
    public final SwitchMaterial autoRenewalSwitch;
    public final ImageView paymentBrandLogo;
    public final LinearLayout paymentCardBack;
    public final LinearLayout paymentCardFront;
    public final TextView paymentDefaultBadge;
    public final TextView paymentDefaultBanner;
    public final ImageButton paymentDetailsBackBtn;
    public final LinearLayout paymentDetailsBottomBar;
    public final NestedScrollView paymentDetailsContent;
    public final ImageButton paymentDetailsSecureBtn;
    /**
     * The Shimmer library's ShimmerFrameLayout. It and paymentDetailsContent are separate views,
     * so the screen can show one while hiding the other.
     */
    public final ShimmerFrameLayout paymentDetailsSkeleton;
    public final TextView paymentExpiryValue;
    /**
     * paymentFlipContainer, paymentCardFront and paymentCardBack are three distinct views found by
     * id. Both faces must exist in the layout, whatever their visibility.
     */
    public final FrameLayout paymentFlipContainer;
    public final TextView paymentHolderValue;
    public final TextView paymentLastUsedText;
    /**
     * A plain TextView; nothing here masks or formats text, so the caller supplies what it shows.
     */
    public final TextView paymentMaskedNumber;
    /**
     * paymentRemoveBtn is a separate view from actionRemoveRow; both exist and both are required.
     */
    public final MaterialButton paymentRemoveBtn;
    public final MaterialButton paymentSaveBtn;
    public final TextView paymentTypeValue;

    /**
     * Twenty-eight parameters: the root first, then the children in bind's lookup order. Many
     * share the TextView or LinearLayout type, so the compiler cannot catch two swapped arguments.
     */
    public PaymentDetailsBinding(LinearLayout rootView, ImageButton paymentDetailsBackBtn, ImageButton paymentDetailsSecureBtn, ShimmerFrameLayout paymentDetailsSkeleton, NestedScrollView paymentDetailsContent, FrameLayout paymentFlipContainer, LinearLayout paymentCardFront, ImageView paymentBrandLogo, TextView paymentMaskedNumber, TextView paymentDefaultBadge, LinearLayout paymentCardBack, TextView paymentDefaultBanner, TextView paymentTypeValue, TextView paymentHolderValue, TextView paymentExpiryValue, TextView paymentLastUsedText, SwitchMaterial autoRenewalSwitch, LinearLayout actionSetDefaultRow, TextView actionSetDefaultTitle, TextView actionSetDefaultHint, TextView actionSetDefaultBadge, LinearLayout actionUpdateExpiryRow, LinearLayout actionReplaceRow, LinearLayout actionRemoveRow, LinearLayout actionBillingHistoryRow, LinearLayout paymentDetailsBottomBar, MaterialButton paymentRemoveBtn, MaterialButton paymentSaveBtn) {
        this.rootView = rootView;
        this.paymentDetailsBackBtn = paymentDetailsBackBtn;
        this.paymentDetailsSecureBtn = paymentDetailsSecureBtn;
        this.paymentDetailsSkeleton = paymentDetailsSkeleton;
        this.paymentDetailsContent = paymentDetailsContent;
        this.paymentFlipContainer = paymentFlipContainer;
        this.paymentCardFront = paymentCardFront;
        this.paymentBrandLogo = paymentBrandLogo;
        this.paymentMaskedNumber = paymentMaskedNumber;
        this.paymentDefaultBadge = paymentDefaultBadge;
        this.paymentCardBack = paymentCardBack;
        this.paymentDefaultBanner = paymentDefaultBanner;
        this.paymentTypeValue = paymentTypeValue;
        this.paymentHolderValue = paymentHolderValue;
        this.paymentExpiryValue = paymentExpiryValue;
        this.paymentLastUsedText = paymentLastUsedText;
        this.autoRenewalSwitch = autoRenewalSwitch;
        this.actionSetDefaultRow = actionSetDefaultRow;
        this.actionSetDefaultTitle = actionSetDefaultTitle;
        this.actionSetDefaultHint = actionSetDefaultHint;
        this.actionSetDefaultBadge = actionSetDefaultBadge;
        this.actionUpdateExpiryRow = actionUpdateExpiryRow;
        this.actionReplaceRow = actionReplaceRow;
        this.actionRemoveRow = actionRemoveRow;
        this.actionBillingHistoryRow = actionBillingHistoryRow;
        this.paymentDetailsBottomBar = paymentDetailsBottomBar;
        this.paymentRemoveBtn = paymentRemoveBtn;
        this.paymentSaveBtn = paymentSaveBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Single-argument form: null parent and not attached, so the layout params of the root in the
     * XML are dropped.
     */
    public static PaymentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to resolve layout params. attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.payment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static PaymentDetailsBinding bind(View rootView) {
        // id is only ever the last id tried; the throw after the block uses it.
        int id;
        missingId: {
            // The back and secure buttons come first. With several views absent, the message names
            // the earliest one in this order.
            id = R.id.paymentDetailsBackBtn;
            ImageButton paymentDetailsBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsBackBtn == null) {
                break missingId;
            }
            id = R.id.paymentDetailsSecureBtn;
            ImageButton paymentDetailsSecureBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsSecureBtn == null) {
                break missingId;
            }
            // The skeleton and content come next, both required, then the flip container and the
            // front face with its logo, masked number and default badge.
            id = R.id.paymentDetailsSkeleton;
            ShimmerFrameLayout paymentDetailsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsSkeleton == null) {
                break missingId;
            }
            id = R.id.paymentDetailsContent;
            NestedScrollView paymentDetailsContent = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsContent == null) {
                break missingId;
            }
            id = R.id.paymentFlipContainer;
            FrameLayout paymentFlipContainer = ViewBindings.findChildViewById(rootView, id);
            if (paymentFlipContainer == null) {
                break missingId;
            }
            id = R.id.paymentCardFront;
            // paymentCardFront and paymentCardBack are both LinearLayouts, so only the id tells
            // them apart.
            LinearLayout paymentCardFront = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardFront == null) {
                break missingId;
            }
            id = R.id.paymentBrandLogo;
            ImageView paymentBrandLogo = ViewBindings.findChildViewById(rootView, id);
            if (paymentBrandLogo == null) {
                break missingId;
            }
            id = R.id.paymentMaskedNumber;
            TextView paymentMaskedNumber = ViewBindings.findChildViewById(rootView, id);
            if (paymentMaskedNumber == null) {
                break missingId;
            }
            id = R.id.paymentDefaultBadge;
            TextView paymentDefaultBadge = ViewBindings.findChildViewById(rootView, id);
            if (paymentDefaultBadge == null) {
                break missingId;
            }
            // The back face follows, then the default banner and the value texts for type, holder,
            // expiry and last use.
            id = R.id.paymentCardBack;
            LinearLayout paymentCardBack = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardBack == null) {
                break missingId;
            }
            id = R.id.paymentDefaultBanner;
            TextView paymentDefaultBanner = ViewBindings.findChildViewById(rootView, id);
            if (paymentDefaultBanner == null) {
                break missingId;
            }
            id = R.id.paymentTypeValue;
            TextView paymentTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentTypeValue == null) {
                break missingId;
            }
            id = R.id.paymentHolderValue;
            TextView paymentHolderValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentHolderValue == null) {
                break missingId;
            }
            id = R.id.paymentExpiryValue;
            TextView paymentExpiryValue = ViewBindings.findChildViewById(rootView, id);
            if (paymentExpiryValue == null) {
                break missingId;
            }
            id = R.id.paymentLastUsedText;
            TextView paymentLastUsedText = ViewBindings.findChildViewById(rootView, id);
            if (paymentLastUsedText == null) {
                break missingId;
            }
            // findChildViewById inserts a cast to SwitchMaterial. A plain Switch under this id
            // throws ClassCastException instead of being reported as missing.
            id = R.id.autoRenewalSwitch;
            SwitchMaterial autoRenewalSwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoRenewalSwitch == null) {
                break missingId;
            }
            // The set-default action is four views: its row plus title, hint and badge texts, each
            // looked up separately and each required.
            id = R.id.actionSetDefaultRow;
            LinearLayout actionSetDefaultRow = ViewBindings.findChildViewById(rootView, id);
            if (actionSetDefaultRow == null) {
                break missingId;
            }
            id = R.id.actionSetDefaultTitle;
            TextView actionSetDefaultTitle = ViewBindings.findChildViewById(rootView, id);
            if (actionSetDefaultTitle == null) {
                break missingId;
            }
            id = R.id.actionSetDefaultHint;
            TextView actionSetDefaultHint = ViewBindings.findChildViewById(rootView, id);
            if (actionSetDefaultHint == null) {
                break missingId;
            }
            id = R.id.actionSetDefaultBadge;
            TextView actionSetDefaultBadge = ViewBindings.findChildViewById(rootView, id);
            if (actionSetDefaultBadge == null) {
                break missingId;
            }
            // The remaining action rows (update expiry, replace, remove and billing history) are
            // plain LinearLayouts; any click handling is set by the caller.
            id = R.id.actionUpdateExpiryRow;
            LinearLayout actionUpdateExpiryRow = ViewBindings.findChildViewById(rootView, id);
            if (actionUpdateExpiryRow == null) {
                break missingId;
            }
            id = R.id.actionReplaceRow;
            LinearLayout actionReplaceRow = ViewBindings.findChildViewById(rootView, id);
            if (actionReplaceRow == null) {
                break missingId;
            }
            id = R.id.actionRemoveRow;
            LinearLayout actionRemoveRow = ViewBindings.findChildViewById(rootView, id);
            if (actionRemoveRow == null) {
                break missingId;
            }
            id = R.id.actionBillingHistoryRow;
            LinearLayout actionBillingHistoryRow = ViewBindings.findChildViewById(rootView, id);
            if (actionBillingHistoryRow == null) {
                break missingId;
            }
            // Last come the bottom bar and the remove and save buttons, both MaterialButton.
            id = R.id.paymentDetailsBottomBar;
            LinearLayout paymentDetailsBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsBottomBar == null) {
                break missingId;
            }
            id = R.id.paymentRemoveBtn;
            MaterialButton paymentRemoveBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentRemoveBtn == null) {
                break missingId;
            }
            id = R.id.paymentSaveBtn;
            MaterialButton paymentSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentSaveBtn == null) {
                break missingId;
            }
            // The arguments mirror the constructor parameters one for one. The root cast throws
            // ClassCastException if payment_details has another kind of top view.
            return new PaymentDetailsBinding((LinearLayout) rootView, paymentDetailsBackBtn, paymentDetailsSecureBtn, paymentDetailsSkeleton, paymentDetailsContent, paymentFlipContainer, paymentCardFront, paymentBrandLogo, paymentMaskedNumber, paymentDefaultBadge, paymentCardBack, paymentDefaultBanner, paymentTypeValue, paymentHolderValue, paymentExpiryValue, paymentLastUsedText, autoRenewalSwitch, actionSetDefaultRow, actionSetDefaultTitle, actionSetDefaultHint, actionSetDefaultBadge, actionUpdateExpiryRow, actionReplaceRow, actionRemoveRow, actionBillingHistoryRow, paymentDetailsBottomBar, paymentRemoveBtn, paymentSaveBtn);
        }
        // Reached only by a break. getResourceName gives the id as package:type/name, so the
        // message shows the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
