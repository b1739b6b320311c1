/*
 * Binds the retailer add/edit dialog layout to typed fields. These cover name, mobile, address,
 * notes, opening balance and its date, status and type pickers, a contact-pick button, save and
 * cancel buttons, a title and a hint text. inflate() inflates the layout and finds each required
 * child by ID in a fixed order. The results go to the constructor. The first missing child stops
 * the chain and throws a NullPointerException naming it. The root ScrollView is exposed only
 * through the public rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

public final class RetailerFormBinding {
    public final MaterialButton btnPickContact;
    public final MaterialButton cancelButton;
    public final TextView formTitle;
    public final TextInputEditText inputAddress;
    public final TextInputEditText inputMobile;
    public final TextInputEditText inputName;
    public final TextInputEditText inputNotes;
    public final TextInputEditText inputOpeningBalance;
    public final TextInputEditText inputOpeningBalanceDate;
    public final AutoCompleteTextView inputStatus;
    public final AutoCompleteTextView inputType;
    public final TextView openingBalanceLockedHint;
    public final TextInputLayout statusFieldLayout;
    public final ScrollView rootView;
    public final MaterialButton saveButton;

    /**
     * Stores arguments as given, with no null checks. Three MaterialButton parameters come in the
     * order cancel, save, pick-contact. Six TextInputEditText parameters are in alphabetical order
     * of their IDs (address, mobile, name, notes, opening balance, opening balance date), and the
     * two pickers are status then type. Swapping any same-typed pair compiles but binds the wrong
     * view.
     */
    public RetailerFormBinding(ScrollView scrollView, MaterialButton materialButton, MaterialButton materialButton2, MaterialButton materialButton3, TextView textView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputEditText textInputEditText4, TextInputEditText textInputEditText5, TextInputEditText textInputEditText6, AutoCompleteTextView autoCompleteTextView, AutoCompleteTextView autoCompleteTextView2, TextView textView2, TextInputLayout textInputLayout) {
        this.rootView = scrollView;
        this.cancelButton = materialButton;
        this.saveButton = materialButton2;
        this.btnPickContact = materialButton3;
        this.formTitle = textView;
        this.inputAddress = textInputEditText;
        this.inputMobile = textInputEditText2;
        this.inputName = textInputEditText3;
        this.inputNotes = textInputEditText4;
        this.inputOpeningBalance = textInputEditText5;
        this.inputOpeningBalanceDate = textInputEditText6;
        this.inputStatus = autoCompleteTextView;
        this.inputType = autoCompleteTextView2;
        this.openingBalanceLockedHint = textView2;
        this.statusFieldLayout = textInputLayout;
    }

    /**
     * Lookups are nested, so each runs only after every earlier one found its view. Success
     * returns from the innermost branch. Any null falls through all the closing braces to the
     * single throw.
     */
    public static RetailerFormBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with a null parent and not attached, so the caller must place rootView in a
        // dialog or container. The top element must be a ScrollView for the cast to succeed.
        View inflate = layoutInflater.inflate(R.layout.dialog_retailer_form, null, false);
        // i is reassigned just before each lookup, so at the throw it holds the first ID that was
        // not found. For example, if inputOpeningBalanceDate is absent, every earlier lookup
        // succeeded, i equals R.id.inputOpeningBalanceDate, and the message names that view.
        int i = R.id.btnFormCancel;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnFormCancel);
        if (materialButton != null) {
            i = R.id.btnFormSave;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnFormSave);
            if (materialButton2 != null) {
                i = R.id.btnPickContact;
                MaterialButton materialButton3 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnPickContact);
                if (materialButton3 != null) {
                    i = R.id.formTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.formTitle);
                    if (textView != null) {
                        i = R.id.inputAddress;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputAddress);
                        if (textInputEditText != null) {
                            i = R.id.inputMobile;
                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputMobile);
                            if (textInputEditText2 != null) {
                                i = R.id.inputName;
                                TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputName);
                                if (textInputEditText3 != null) {
                                    i = R.id.inputNotes;
                                    TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputNotes);
                                    if (textInputEditText4 != null) {
                                        i = R.id.inputOpeningBalance;
                                        TextInputEditText textInputEditText5 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputOpeningBalance);
                                        if (textInputEditText5 != null) {
                                            i = R.id.inputOpeningBalanceDate;
                                            TextInputEditText textInputEditText6 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputOpeningBalanceDate);
                                            if (textInputEditText6 != null) {
                                                i = R.id.inputStatus;
                                                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.inputStatus);
                                                if (autoCompleteTextView != null) {
                                                    i = R.id.inputType;
                                                    AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) ViewBindings.findChildViewById(inflate, R.id.inputType);
                                                    if (autoCompleteTextView2 != null) {
                                                        i = R.id.openingBalanceLockedHint;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.openingBalanceLockedHint);
                                                        if (textView2 != null) {
                                                            // The status layout is kept in a field, unlike the
                                                            // type layout checked next. Code that needs the type
                                                            // field's layout has no field for it.
                                                            i = R.id.statusFieldLayout;
                                                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.statusFieldLayout);
                                                            if (textInputLayout != null) {
                                                                i = R.id.typeFieldLayout;
                                                                // The type layout must exist or inflate() throws,
                                                                // but it is only checked for presence and is not
                                                                // passed to the constructor.
                                                                if (((TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.typeFieldLayout)) != null) {
                                                                    // Passes the found views in lookup order, minus the
                                                                    // type layout. That order matches the constructor's
                                                                    // parameter order, so adding or removing a lookup
                                                                    // means changing both together.
                                                                    return new RetailerFormBinding((ScrollView) inflate, materialButton, materialButton2, materialButton3, textView, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, textInputEditText5, textInputEditText6, autoCompleteTextView, autoCompleteTextView2, textView2, textInputLayout);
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
        // getResourceName turns the numeric ID in i into its full resource name, so the message
        // identifies which required view the inflated layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
