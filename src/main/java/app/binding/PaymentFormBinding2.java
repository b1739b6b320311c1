/*
 * Binds the retailer payment dialog layout to typed fields for its inputs, buttons and labels. The
 * inputs cover amount, date, discount, mode, notes, received-by and bill allocation, and there are
 * save and cancel buttons and three text labels. inflate() inflates the layout and looks up each
 * required child by ID in a fixed order. The found views go to the constructor. The first lookup
 * that returns null stops the chain and throws, so a binding returned by inflate() has no null
 * fields. getRoot() returns the ScrollView at the top of the inflated tree, which contains every
 * bound view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

public final class PaymentFormBinding2 {
    public final AutoCompleteTextView allocateBillInput;
    public final TextInputLayout allocateBillLayout;
    public final MaterialButton cancelButton;
    public final TextView formHint;
    public final TextView formTitle;
    public final TextInputEditText notesInput;
    public final TextInputEditText amountInput;
    public final TextInputEditText dateInput;
    public final TextInputEditText discountInput;
    public final TextView billDueText;
    public final TextInputLayout amountLayout;
    public final AutoCompleteTextView modeInput;
    public final TextInputLayout discountLayout;
    public final AutoCompleteTextView receivedByInput;
    public final TextInputLayout receivedByLayout;
    /**
     * The only view not found by ID: it is the inflated root itself, cast to ScrollView in
     * inflate().
     */
    public final ScrollView rootView;
    public final MaterialButton saveButton;

    /**
     * Stores each argument as given, with no null checks. inflate() passes only non-null views,
     * but a direct caller could pass nulls that would then stay in the final fields.
     */
    public PaymentFormBinding2(ScrollView scrollView, TextInputLayout textInputLayout, MaterialButton materialButton, MaterialButton materialButton2, AutoCompleteTextView autoCompleteTextView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, AutoCompleteTextView autoCompleteTextView2, TextInputEditText textInputEditText4, AutoCompleteTextView autoCompleteTextView3, TextInputLayout textInputLayout2, TextView textView, TextInputLayout textInputLayout3, TextView textView2, TextView textView3, TextInputLayout textInputLayout4) {
        this.rootView = scrollView;
        this.allocateBillLayout = textInputLayout;
        this.cancelButton = materialButton;
        this.saveButton = materialButton2;
        this.allocateBillInput = autoCompleteTextView;
        this.amountInput = textInputEditText;
        this.dateInput = textInputEditText2;
        this.discountInput = textInputEditText3;
        this.modeInput = autoCompleteTextView2;
        this.notesInput = textInputEditText4;
        this.receivedByInput = autoCompleteTextView3;
        this.amountLayout = textInputLayout2;
        this.billDueText = textView;
        this.discountLayout = textInputLayout3;
        this.formHint = textView2;
        this.formTitle = textView3;
        this.receivedByLayout = textInputLayout4;
    }

    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Each required view is found with ViewBindings.findChildViewById, which searches the inflated
     * tree. The checks are nested, so later lookups run only when every earlier one succeeded.
     * Success returns from the innermost branch. Any failure falls through every closing brace to
     * the single throw at the end.
     */
    public static PaymentFormBinding2 inflate(LayoutInflater layoutInflater) {
        // The null parent and false attachToRoot mean the root is neither attached nor given
        // layout params from a parent. The caller must place getRoot() in a dialog or container.
        View inflate = layoutInflater.inflate(R.layout.dialog_retailer_payment, null, false);
        // i always holds the ID of the lookup in progress. When one returns null, control reaches
        // the throw with i still set to that ID. For example, if inputPaymentMode is absent, i was
        // last set to R.id.inputPaymentMode and the message names that view.
        int i = R.id.allocateBillLayout;
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.allocateBillLayout);
        if (textInputLayout != null) {
            i = R.id.btnPaymentCancel;
            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnPaymentCancel);
            if (materialButton != null) {
                i = R.id.btnPaymentSave;
                MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnPaymentSave);
                if (materialButton2 != null) {
                    i = R.id.inputPaymentAllocateBill;
                    AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.inputPaymentAllocateBill);
                    if (autoCompleteTextView != null) {
                        i = R.id.inputPaymentAmount;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputPaymentAmount);
                        if (textInputEditText != null) {
                            i = R.id.inputPaymentDate;
                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputPaymentDate);
                            if (textInputEditText2 != null) {
                                i = R.id.inputPaymentDiscount;
                                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputPaymentDiscount);
                                if (textInputEditText3 != null) {
                                    i = R.id.inputPaymentMode;
                                    AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.inputPaymentMode);
                                    if (autoCompleteTextView2 != null) {
                                        i = R.id.inputPaymentNotes;
                                        TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputPaymentNotes);
                                        if (textInputEditText4 != null) {
                                            i = R.id.inputPaymentReceivedBy;
                                            AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.inputPaymentReceivedBy);
                                            if (autoCompleteTextView3 != null) {
                                                i = R.id.paymentAmountLayout;
                                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.paymentAmountLayout);
                                                if (textInputLayout2 != null) {
                                                    i = R.id.paymentBillDueText;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.paymentBillDueText);
                                                    if (textView != null) {
                                                        i = R.id.paymentDiscountLayout;
                                                        TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.paymentDiscountLayout);
                                                        if (textInputLayout3 != null) {
                                                            i = R.id.paymentDiscountPayRow;
                                                            // This row is only checked for presence. The layout
                                                            // must contain it or inflate() throws, but it is not
                                                            // passed to the constructor, so no field refers to
                                                            // it.
                                                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.paymentDiscountPayRow)) != null) {
                                                                i = R.id.paymentFormHint;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.paymentFormHint);
                                                                if (textView2 != null) {
                                                                    i = R.id.paymentFormTitle;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.paymentFormTitle);
                                                                    if (textView3 != null) {
                                                                        i = R.id.paymentModeLayout;
                                                                        // Like the discount/pay row, this layout must be
                                                                        // present for inflate() to succeed, yet only the
                                                                        // mode input itself is kept in a field.
                                                                        if (((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.paymentModeLayout)) != null) {
                                                                            i = R.id.receivedByLayout;
                                                                            TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.receivedByLayout);
                                                                            if (textInputLayout4 != null) {
                                                                                // Views are passed in the same order they were
                                                                                // looked up, minus the two checked only for
                                                                                // presence. Parameters repeat types: four
                                                                                // TextInputEditText, three AutoCompleteTextView,
                                                                                // four TextInputLayout and three TextView. So a
                                                                                // reordering here still compiles but binds the wrong
                                                                                // view. The root cast requires the layout's top
                                                                                // element to be a ScrollView.
                                                                                return new PaymentFormBinding2((ScrollView) inflate, textInputLayout, materialButton, materialButton2, autoCompleteTextView, textInputEditText, textInputEditText2, textInputEditText3, autoCompleteTextView2, textInputEditText4, autoCompleteTextView3, textInputLayout2, textView, textInputLayout3, textView2, textView3, textInputLayout4);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID in i
        // into its full package:type/entry name, so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
