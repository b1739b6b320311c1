/*
 * Holds typed references to the payment details sheet: an icon and title, a holder field, card
 * number and account fields each with its own TextInputLayout, an expiry row with month and year
 * fields, and a save button. The inflate overloads build the layout and hand the root to bind.
 * bind looks up eleven views in order and returns an instance only when all are found. Card and
 * account fields are bound on every instance; nothing in this class chooses between them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/**
 * Views of the sheet that adds or edits a payment method's details.
 */
public final class BottomSheetPaymentMethodDetailsBinding {
    public final LinearLayout rootView;
    public final TextInputEditText paymentAccountInput;
    /**
     * paymentAccountLayout and paymentAccountInput are separate lookups, so the layout must
     * declare both ids.
     */
    public final TextInputLayout paymentAccountLayout;
    public final TextInputEditText paymentCardNumberInput;
    /**
     * Held apart from paymentCardNumberInput; each needs its own id in the layout or bind throws.
     */
    public final TextInputLayout paymentCardNumberLayout;
    public final ImageView paymentDetailsIcon;
    public final MaterialButton paymentDetailsSaveBtn;
    public final TextView paymentDetailsTitle;
    public final TextInputEditText paymentExpiryMonthInput;
    /**
     * Bound as a LinearLayout of its own, separate from the month and year inputs.
     */
    public final LinearLayout paymentExpiryRow;
    public final TextInputEditText paymentExpiryYearInput;
    public final TextInputEditText paymentHolderInput;

    /**
     * Five parameters are TextInputEditText (holder, card number, month, year, account), and their
     * order differs from the field declarations. Swapping two of them compiles without error but
     * binds the wrong field.
     */
    public BottomSheetPaymentMethodDetailsBinding(LinearLayout rootView, ImageView paymentDetailsIcon, TextView paymentDetailsTitle, TextInputEditText paymentHolderInput, TextInputLayout paymentCardNumberLayout, TextInputEditText paymentCardNumberInput, LinearLayout paymentExpiryRow, TextInputEditText paymentExpiryMonthInput, TextInputEditText paymentExpiryYearInput, TextInputLayout paymentAccountLayout, TextInputEditText paymentAccountInput, MaterialButton paymentDetailsSaveBtn) {
        this.rootView = rootView;
        this.paymentDetailsIcon = paymentDetailsIcon;
        this.paymentDetailsTitle = paymentDetailsTitle;
        this.paymentHolderInput = paymentHolderInput;
        this.paymentCardNumberLayout = paymentCardNumberLayout;
        this.paymentCardNumberInput = paymentCardNumberInput;
        this.paymentExpiryRow = paymentExpiryRow;
        this.paymentExpiryMonthInput = paymentExpiryMonthInput;
        this.paymentExpiryYearInput = paymentExpiryYearInput;
        this.paymentAccountLayout = paymentAccountLayout;
        this.paymentAccountInput = paymentAccountInput;
        this.paymentDetailsSaveBtn = paymentDetailsSaveBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BottomSheetPaymentMethodDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetPaymentMethodDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Supplies parent only so the root's layout params can be built for it. Attaching, if
        // asked for, happens on the next lines.
        View root = inflater.inflate(R.layout.bottom_sheet_payment_method_details, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        // Any failure in bind happens after the root may already have been added to parent.
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static BottomSheetPaymentMethodDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            // Ids in this layout are snake_case while the fields are camelCase. Renaming an id in
            // the layout requires changing the matching R.id reference here.
            id = R.id.payment_details_icon;
            ImageView paymentDetailsIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsIcon == null) {
                break missingId;
            }
            id = R.id.payment_details_title;
            TextView paymentDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsTitle == null) {
                break missingId;
            }
            id = R.id.payment_holder_input;
            TextInputEditText paymentHolderInput = ViewBindings.findChildViewById(rootView, id);
            if (paymentHolderInput == null) {
                break missingId;
            }
            id = R.id.payment_card_number_layout;
            TextInputLayout paymentCardNumberLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardNumberLayout == null) {
                break missingId;
            }
            id = R.id.payment_card_number_input;
            TextInputEditText paymentCardNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (paymentCardNumberInput == null) {
                break missingId;
            }
            id = R.id.payment_expiry_row;
            LinearLayout paymentExpiryRow = ViewBindings.findChildViewById(rootView, id);
            if (paymentExpiryRow == null) {
                break missingId;
            }
            // Month and year are bound as two plain text fields; no range or format is checked in
            // this class.
            id = R.id.payment_expiry_month_input;
            TextInputEditText paymentExpiryMonthInput = ViewBindings.findChildViewById(rootView, id);
            if (paymentExpiryMonthInput == null) {
                break missingId;
            }
            id = R.id.payment_expiry_year_input;
            TextInputEditText paymentExpiryYearInput = ViewBindings.findChildViewById(rootView, id);
            if (paymentExpiryYearInput == null) {
                break missingId;
            }
            id = R.id.payment_account_layout;
            TextInputLayout paymentAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (paymentAccountLayout == null) {
                break missingId;
            }
            id = R.id.payment_account_input;
            TextInputEditText paymentAccountInput = ViewBindings.findChildViewById(rootView, id);
            if (paymentAccountInput == null) {
                break missingId;
            }
            id = R.id.payment_details_save_btn;
            MaterialButton paymentDetailsSaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (paymentDetailsSaveBtn == null) {
                break missingId;
            }
            // The cast assumes the sheet's root element is a LinearLayout; any other root type
            // throws ClassCastException.
            return new BottomSheetPaymentMethodDetailsBinding((LinearLayout) rootView, paymentDetailsIcon, paymentDetailsTitle, paymentHolderInput, paymentCardNumberLayout, paymentCardNumberInput, paymentExpiryRow, paymentExpiryMonthInput, paymentExpiryYearInput, paymentAccountLayout, paymentAccountInput, paymentDetailsSaveBtn);
        }
        // Names the first missing view by its qualified resource name, for example one ending in
        // id/payment_details_title.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
