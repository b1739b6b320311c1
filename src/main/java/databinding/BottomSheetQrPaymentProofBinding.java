/*
 * Inflates or wraps the bottom_sheet_qr_payment_proof layout and keeps typed references to its
 * thirteen views, so callers can skip repeated findViewById calls. Both inflate overloads end in
 * bind, which finds each child by id in a fixed order and passes the results to the constructor,
 * which only stores them. The object holds no other state and never changes after construction.
 * The views stay owned by the hierarchy under rootView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * Views of the sheet that submits a payment proof (UTR, payer, amount, notes, two screenshots).
 */
public final class BottomSheetQrPaymentProofBinding {
    /**
     * Top-level view of the layout, cast in bind. Every other field is a view found beneath it.
     */
    public final LinearLayout rootView;
    public final TextInputEditText qrAmountInput;
    public final TextInputEditText qrNotesInput;
    public final TextInputEditText qrPayerNameInput;
    public final TextView qrScreenshot1Placeholder;
    public final ImageView qrScreenshot1Preview;
    public final FrameLayout qrScreenshot1Slot;
    public final TextView qrScreenshot2Placeholder;
    public final ImageView qrScreenshot2Preview;
    public final FrameLayout qrScreenshot2Slot;
    public final TextView qrSelectedPlanLabel;
    public final MaterialButton qrSubmitBtn;
    public final TextInputEditText qrUtrInput;

    /**
     * Public, so any views can be passed in; only bind guarantees that they all come from one
     * inflated layout. Four parameters are TextInputEditText and three are TextView, so swapping
     * two of them still compiles but wires the wrong view to a field.
     */
    public BottomSheetQrPaymentProofBinding(LinearLayout rootView, TextView qrSelectedPlanLabel, TextInputEditText qrUtrInput, TextInputEditText qrPayerNameInput, TextInputEditText qrAmountInput, TextInputEditText qrNotesInput, FrameLayout qrScreenshot1Slot, TextView qrScreenshot1Placeholder, ImageView qrScreenshot1Preview, FrameLayout qrScreenshot2Slot, TextView qrScreenshot2Placeholder, ImageView qrScreenshot2Preview, MaterialButton qrSubmitBtn) {
        this.rootView = rootView;
        this.qrSelectedPlanLabel = qrSelectedPlanLabel;
        this.qrUtrInput = qrUtrInput;
        this.qrPayerNameInput = qrPayerNameInput;
        this.qrAmountInput = qrAmountInput;
        this.qrNotesInput = qrNotesInput;
        this.qrScreenshot1Slot = qrScreenshot1Slot;
        this.qrScreenshot1Placeholder = qrScreenshot1Placeholder;
        this.qrScreenshot1Preview = qrScreenshot1Preview;
        this.qrScreenshot2Slot = qrScreenshot2Slot;
        this.qrScreenshot2Placeholder = qrScreenshot2Placeholder;
        this.qrScreenshot2Preview = qrScreenshot2Preview;
        this.qrSubmitBtn = qrSubmitBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is not attached
     * anywhere; the caller decides where it goes.
     */
    public static BottomSheetQrPaymentProofBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
     * When it is false, a parent still lets the inflater build layout params for the root.
     */
    public static BottomSheetQrPaymentProofBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout root rather than the
        // parent. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.bottom_sheet_qr_payment_proof, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static BottomSheetQrPaymentProofBinding bind(View rootView) {
        // Reassigned just before each lookup, so after a break it holds the id that was not found.
        // Example: a layout without qrUtrInput passes the first check, sets id to R.id.qrUtrInput,
        // breaks, and the message ends in id/qrUtrInput.
        int id;
        missingId: {
            id = R.id.qrSelectedPlanLabel;
            // findChildViewById searches below the root. Lookups run in constructor order and stop
            // at the first null, so each run reports at most one missing view.
            TextView qrSelectedPlanLabel = ViewBindings.findChildViewById(rootView, id);
            if (qrSelectedPlanLabel == null) {
                break missingId;
            }
            id = R.id.qrUtrInput;
            TextInputEditText qrUtrInput = ViewBindings.findChildViewById(rootView, id);
            if (qrUtrInput == null) {
                break missingId;
            }
            id = R.id.qrPayerNameInput;
            TextInputEditText qrPayerNameInput = ViewBindings.findChildViewById(rootView, id);
            if (qrPayerNameInput == null) {
                break missingId;
            }
            id = R.id.qrAmountInput;
            TextInputEditText qrAmountInput = ViewBindings.findChildViewById(rootView, id);
            if (qrAmountInput == null) {
                break missingId;
            }
            id = R.id.qrNotesInput;
            TextInputEditText qrNotesInput = ViewBindings.findChildViewById(rootView, id);
            if (qrNotesInput == null) {
                break missingId;
            }
            id = R.id.qrScreenshot1Slot;
            FrameLayout qrScreenshot1Slot = ViewBindings.findChildViewById(rootView, id);
            if (qrScreenshot1Slot == null) {
                break missingId;
            }
            id = R.id.qrScreenshot1Placeholder;
            TextView qrScreenshot1Placeholder = ViewBindings.findChildViewById(rootView, id);
            if (qrScreenshot1Placeholder == null) {
                break missingId;
            }
            id = R.id.qrScreenshot1Preview;
            ImageView qrScreenshot1Preview = ViewBindings.findChildViewById(rootView, id);
            if (qrScreenshot1Preview == null) {
                break missingId;
            }
            id = R.id.qrScreenshot2Slot;
            FrameLayout qrScreenshot2Slot = ViewBindings.findChildViewById(rootView, id);
            if (qrScreenshot2Slot == null) {
                break missingId;
            }
            id = R.id.qrScreenshot2Placeholder;
            TextView qrScreenshot2Placeholder = ViewBindings.findChildViewById(rootView, id);
            if (qrScreenshot2Placeholder == null) {
                break missingId;
            }
            id = R.id.qrScreenshot2Preview;
            ImageView qrScreenshot2Preview = ViewBindings.findChildViewById(rootView, id);
            if (qrScreenshot2Preview == null) {
                break missingId;
            }
            id = R.id.qrSubmitBtn;
            MaterialButton qrSubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (qrSubmitBtn == null) {
                break missingId;
            }
            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new BottomSheetQrPaymentProofBinding((LinearLayout) rootView, qrSelectedPlanLabel, qrUtrInput, qrPayerNameInput, qrAmountInput, qrNotesInput, qrScreenshot1Slot, qrScreenshot1Placeholder, qrScreenshot1Preview, qrScreenshot2Slot, qrScreenshot2Placeholder, qrScreenshot2Preview, qrSubmitBtn);
        }
        // Reached only through a break. getResourceName turns the int id into its
        // package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
