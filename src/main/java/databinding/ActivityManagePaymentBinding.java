/*
 * Holds final references to the thirty-eight child views of the manage payment layout. They are
 * grouped as the header, the current payment card, saved methods, billing address, a QR payment
 * section with its history, invoices and a support button. inflate builds activity_manage_payment
 * and passes its root to bind, which looks the views up in the constructor's parameter order and
 * throws, naming the first id it cannot find. Several groups pair a ShimmerFrameLayout with a
 * content container, and each of those is a separate required id. Fields are public and set once,
 * and the root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the manage-payment screen (ManagePaymentActivity): payment methods, billing address,
 * pay by QR/UPI with its proof history, and the latest invoices.
 */
public final class ActivityManagePaymentBinding {
    /**
     * The root itself; bind casts it rather than looking it up, and getRoot returns this same
     * object, which is also public here.
     */
    public final LinearLayout rootView;
    /**
     * Fields are listed alphabetically, while the constructor and bind follow another order. Field
     * order carries no meaning, but bind's argument list must match the constructor's parameter
     * order.
     */
    public final MaterialButton addCardBtn;
    public final LinearLayout billingAddressCard;
    public final ShimmerFrameLayout billingAddressSkeleton;
    public final TextView billingAddressText;
    public final LinearLayout billingHistoryHeader;
    public final TextView billingNameText;
    public final TextView billingPhoneText;
    public final MaterialButton contactSupportBtn;
    public final LinearLayout currentPaymentCard;
    public final TextView currentPaymentDefaultBadge;
    public final ImageView currentPaymentIcon;
    /**
     * Each ShimmerFrameLayout comes directly before a content view in the constructor:
     * currentPaymentSkeleton before currentPaymentCard, savedMethodsSkeleton before
     * savedMethodsContainer, billingAddressSkeleton before billingAddressCard, qrHistorySkeleton
     * before qrHistoryContainer, and invoicesSkeleton before invoicesContainer.
     */
    public final ShimmerFrameLayout currentPaymentSkeleton;
    public final TextView currentPaymentSubtitle;
    public final TextView currentPaymentTitle;
    public final MaterialButton editAddressBtn;
    public final LinearLayout invoicesContainer;
    public final ShimmerFrameLayout invoicesSkeleton;
    public final ImageButton managePaymentBackBtn;
    public final LinearLayout managePaymentHeader;
    public final TextView noInvoicesText;
    public final TextView noQrHistoryText;
    public final TextView qrAccountNameText;
    public final LinearLayout qrHistoryContainer;
    public final ShimmerFrameLayout qrHistorySkeleton;
    public final TextView qrInstructionsText;
    public final MaterialButton qrPaidBtn;
    public final ImageView qrPaymentImage;
    public final LinearLayout qrPaymentSection;
    public final MaterialButton qrPhonepeBtn;
    public final TextView qrSelectedPlanText;
    public final TextView qrUpiIdText;
    public final TextView savedEmptyText;
    public final LinearLayout savedMethodsContainer;
    public final ShimmerFrameLayout savedMethodsSkeleton;
    /**
     * Typed LinearLayout, not a button class, as is viewAllQrHistoryBtn; the label for each has
     * its own TextView field.
     */
    public final LinearLayout viewAllInvoicesBtn;
    public final TextView viewAllInvoicesText;
    public final LinearLayout viewAllQrHistoryBtn;
    public final TextView viewAllQrHistoryText;

    /**
     * Public and positional, with thirty-nine arguments. Runs of same-typed neighbours, such as
     * currentPaymentTitle, currentPaymentSubtitle and currentPaymentDefaultBadge, or
     * billingNameText, billingAddressText and billingPhoneText, can be reordered without a compile
     * error and would then put text in the wrong field.
     */
    public ActivityManagePaymentBinding(LinearLayout rootView, LinearLayout managePaymentHeader, ImageButton managePaymentBackBtn, ShimmerFrameLayout currentPaymentSkeleton, LinearLayout currentPaymentCard, ImageView currentPaymentIcon, TextView currentPaymentTitle, TextView currentPaymentSubtitle, TextView currentPaymentDefaultBadge, MaterialButton addCardBtn, ShimmerFrameLayout savedMethodsSkeleton, LinearLayout savedMethodsContainer, TextView savedEmptyText, MaterialButton editAddressBtn, ShimmerFrameLayout billingAddressSkeleton, LinearLayout billingAddressCard, TextView billingNameText, TextView billingAddressText, TextView billingPhoneText, LinearLayout qrPaymentSection, TextView qrSelectedPlanText, ImageView qrPaymentImage, TextView qrAccountNameText, TextView qrUpiIdText, TextView qrInstructionsText, MaterialButton qrPhonepeBtn, MaterialButton qrPaidBtn, ShimmerFrameLayout qrHistorySkeleton, LinearLayout qrHistoryContainer, TextView noQrHistoryText, LinearLayout viewAllQrHistoryBtn, TextView viewAllQrHistoryText, LinearLayout billingHistoryHeader, ShimmerFrameLayout invoicesSkeleton, LinearLayout invoicesContainer, TextView noInvoicesText, LinearLayout viewAllInvoicesBtn, TextView viewAllInvoicesText, MaterialButton contactSupportBtn) {
        this.rootView = rootView;
        this.managePaymentHeader = managePaymentHeader;
        this.managePaymentBackBtn = managePaymentBackBtn;
        this.currentPaymentSkeleton = currentPaymentSkeleton;
        this.currentPaymentCard = currentPaymentCard;
        this.currentPaymentIcon = currentPaymentIcon;
        this.currentPaymentTitle = currentPaymentTitle;
        this.currentPaymentSubtitle = currentPaymentSubtitle;
        this.currentPaymentDefaultBadge = currentPaymentDefaultBadge;
        this.addCardBtn = addCardBtn;
        this.savedMethodsSkeleton = savedMethodsSkeleton;
        this.savedMethodsContainer = savedMethodsContainer;
        this.savedEmptyText = savedEmptyText;
        this.editAddressBtn = editAddressBtn;
        this.billingAddressSkeleton = billingAddressSkeleton;
        this.billingAddressCard = billingAddressCard;
        this.billingNameText = billingNameText;
        this.billingAddressText = billingAddressText;
        this.billingPhoneText = billingPhoneText;
        this.qrPaymentSection = qrPaymentSection;
        this.qrSelectedPlanText = qrSelectedPlanText;
        this.qrPaymentImage = qrPaymentImage;
        this.qrAccountNameText = qrAccountNameText;
        this.qrUpiIdText = qrUpiIdText;
        this.qrInstructionsText = qrInstructionsText;
        this.qrPhonepeBtn = qrPhonepeBtn;
        this.qrPaidBtn = qrPaidBtn;
        this.qrHistorySkeleton = qrHistorySkeleton;
        this.qrHistoryContainer = qrHistoryContainer;
        this.noQrHistoryText = noQrHistoryText;
        this.viewAllQrHistoryBtn = viewAllQrHistoryBtn;
        this.viewAllQrHistoryText = viewAllQrHistoryText;
        this.billingHistoryHeader = billingHistoryHeader;
        this.invoicesSkeleton = invoicesSkeleton;
        this.invoicesContainer = invoicesContainer;
        this.noInvoicesText = noInvoicesText;
        this.viewAllInvoicesBtn = viewAllInvoicesBtn;
        this.viewAllInvoicesText = viewAllInvoicesText;
        this.contactSupportBtn = contactSupportBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent, so the root is returned detached with no container layout params.
     */
    public static ActivityManagePaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityManagePaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind needs to
        // cast; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_manage_payment, parent, false);
        // A null parent with attachToParent true throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ActivityManagePaymentBinding bind(View rootView) {
        int id;
        // Any null lookup breaks out of this block to the throw, with id holding the id that was
        // not found.
        missingId: {
            // Lookups follow the constructor's parameter order, which also decides which id gets
            // reported when several views are absent.
            id = R.id.managePaymentHeader;
            LinearLayout managePaymentHeader = ViewBindings.findChildViewById(rootView, id);
            if (managePaymentHeader == null) {
                break missingId;
            }
            id = R.id.managePaymentBackBtn;
            ImageButton managePaymentBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (managePaymentBackBtn == null) {
                break missingId;
            }
            // findChildViewById searches all descendants of the root, so the card's inner icon,
            // title and subtitle are found directly, without first resolving the card.
            id = R.id.currentPaymentSkeleton;
            ShimmerFrameLayout currentPaymentSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentSkeleton == null) {
                break missingId;
            }
            id = R.id.currentPaymentCard;
            LinearLayout currentPaymentCard = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentCard == null) {
                break missingId;
            }
            id = R.id.currentPaymentIcon;
            ImageView currentPaymentIcon = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentIcon == null) {
                break missingId;
            }
            id = R.id.currentPaymentTitle;
            TextView currentPaymentTitle = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentTitle == null) {
                break missingId;
            }
            id = R.id.currentPaymentSubtitle;
            TextView currentPaymentSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentSubtitle == null) {
                break missingId;
            }
            id = R.id.currentPaymentDefaultBadge;
            TextView currentPaymentDefaultBadge = ViewBindings.findChildViewById(rootView, id);
            if (currentPaymentDefaultBadge == null) {
                break missingId;
            }
            id = R.id.addCardBtn;
            MaterialButton addCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (addCardBtn == null) {
                break missingId;
            }
            // The saved-methods group runs skeleton, container, then savedEmptyText. The QR
            // history and invoice groups follow the same pattern with noQrHistoryText and
            // noInvoicesText, and each empty-state text is required even if it is rarely shown.
            id = R.id.savedMethodsSkeleton;
            ShimmerFrameLayout savedMethodsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (savedMethodsSkeleton == null) {
                break missingId;
            }
            id = R.id.savedMethodsContainer;
            LinearLayout savedMethodsContainer = ViewBindings.findChildViewById(rootView, id);
            if (savedMethodsContainer == null) {
                break missingId;
            }
            id = R.id.savedEmptyText;
            TextView savedEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (savedEmptyText == null) {
                break missingId;
            }
            id = R.id.editAddressBtn;
            MaterialButton editAddressBtn = ViewBindings.findChildViewById(rootView, id);
            if (editAddressBtn == null) {
                break missingId;
            }
            id = R.id.billingAddressSkeleton;
            ShimmerFrameLayout billingAddressSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (billingAddressSkeleton == null) {
                break missingId;
            }
            id = R.id.billingAddressCard;
            LinearLayout billingAddressCard = ViewBindings.findChildViewById(rootView, id);
            if (billingAddressCard == null) {
                break missingId;
            }
            id = R.id.billingNameText;
            TextView billingNameText = ViewBindings.findChildViewById(rootView, id);
            if (billingNameText == null) {
                break missingId;
            }
            id = R.id.billingAddressText;
            TextView billingAddressText = ViewBindings.findChildViewById(rootView, id);
            if (billingAddressText == null) {
                break missingId;
            }
            id = R.id.billingPhoneText;
            TextView billingPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (billingPhoneText == null) {
                break missingId;
            }
            // The QR section and each of its inner views have separate required ids. Lookups
            // ignore visibility, so the section must exist in the layout even when it is hidden.
            id = R.id.qrPaymentSection;
            LinearLayout qrPaymentSection = ViewBindings.findChildViewById(rootView, id);
            if (qrPaymentSection == null) {
                break missingId;
            }
            id = R.id.qrSelectedPlanText;
            TextView qrSelectedPlanText = ViewBindings.findChildViewById(rootView, id);
            if (qrSelectedPlanText == null) {
                break missingId;
            }
            id = R.id.qrPaymentImage;
            ImageView qrPaymentImage = ViewBindings.findChildViewById(rootView, id);
            if (qrPaymentImage == null) {
                break missingId;
            }
            id = R.id.qrAccountNameText;
            TextView qrAccountNameText = ViewBindings.findChildViewById(rootView, id);
            if (qrAccountNameText == null) {
                break missingId;
            }
            id = R.id.qrUpiIdText;
            TextView qrUpiIdText = ViewBindings.findChildViewById(rootView, id);
            if (qrUpiIdText == null) {
                break missingId;
            }
            id = R.id.qrInstructionsText;
            TextView qrInstructionsText = ViewBindings.findChildViewById(rootView, id);
            if (qrInstructionsText == null) {
                break missingId;
            }
            id = R.id.qrPhonepeBtn;
            MaterialButton qrPhonepeBtn = ViewBindings.findChildViewById(rootView, id);
            if (qrPhonepeBtn == null) {
                break missingId;
            }
            // The assignment applies an implicit cast to the declared type, so a view under this
            // id that is not a MaterialButton throws ClassCastException rather than counting as
            // missing.
            id = R.id.qrPaidBtn;
            MaterialButton qrPaidBtn = ViewBindings.findChildViewById(rootView, id);
            if (qrPaidBtn == null) {
                break missingId;
            }
            id = R.id.qrHistorySkeleton;
            ShimmerFrameLayout qrHistorySkeleton = ViewBindings.findChildViewById(rootView, id);
            if (qrHistorySkeleton == null) {
                break missingId;
            }
            id = R.id.qrHistoryContainer;
            LinearLayout qrHistoryContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryContainer == null) {
                break missingId;
            }
            id = R.id.noQrHistoryText;
            TextView noQrHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (noQrHistoryText == null) {
                break missingId;
            }
            id = R.id.viewAllQrHistoryBtn;
            LinearLayout viewAllQrHistoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewAllQrHistoryBtn == null) {
                break missingId;
            }
            id = R.id.viewAllQrHistoryText;
            TextView viewAllQrHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (viewAllQrHistoryText == null) {
                break missingId;
            }
            // Uses the same R.id.billingHistoryHeader value as the billing history binding, since
            // R.id values are app-wide. Each binding searches only the root it was given, so the
            // two screens never pick up each other's header.
            id = R.id.billingHistoryHeader;
            LinearLayout billingHistoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryHeader == null) {
                break missingId;
            }
            id = R.id.invoicesSkeleton;
            ShimmerFrameLayout invoicesSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (invoicesSkeleton == null) {
                break missingId;
            }
            id = R.id.invoicesContainer;
            LinearLayout invoicesContainer = ViewBindings.findChildViewById(rootView, id);
            if (invoicesContainer == null) {
                break missingId;
            }
            id = R.id.noInvoicesText;
            TextView noInvoicesText = ViewBindings.findChildViewById(rootView, id);
            if (noInvoicesText == null) {
                break missingId;
            }
            id = R.id.viewAllInvoicesBtn;
            LinearLayout viewAllInvoicesBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewAllInvoicesBtn == null) {
                break missingId;
            }
            id = R.id.viewAllInvoicesText;
            TextView viewAllInvoicesText = ViewBindings.findChildViewById(rootView, id);
            if (viewAllInvoicesText == null) {
                break missingId;
            }
            // The last lookup; reaching the return means all thirty-eight views were found.
            id = R.id.contactSupportBtn;
            MaterialButton contactSupportBtn = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportBtn == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityManagePaymentBinding((LinearLayout) rootView, managePaymentHeader, managePaymentBackBtn, currentPaymentSkeleton, currentPaymentCard, currentPaymentIcon, currentPaymentTitle, currentPaymentSubtitle, currentPaymentDefaultBadge, addCardBtn, savedMethodsSkeleton, savedMethodsContainer, savedEmptyText, editAddressBtn, billingAddressSkeleton, billingAddressCard, billingNameText, billingAddressText, billingPhoneText, qrPaymentSection, qrSelectedPlanText, qrPaymentImage, qrAccountNameText, qrUpiIdText, qrInstructionsText, qrPhonepeBtn, qrPaidBtn, qrHistorySkeleton, qrHistoryContainer, noQrHistoryText, viewAllQrHistoryBtn, viewAllQrHistoryText, billingHistoryHeader, invoicesSkeleton, invoicesContainer, noInvoicesText, viewAllInvoicesBtn, viewAllInvoicesText, contactSupportBtn);
        }
        // Example: if qrPaymentImage is absent, the twenty lookups before it succeed, id is
        // R.id.qrPaymentImage, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
