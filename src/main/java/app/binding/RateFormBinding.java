/*
 * Binds the piece-rate form dialog to typed fields: a title, name and rate inputs, and save and
 * cancel buttons. inflate() inflates the layout, looks each child up by ID in order and passes the
 * results to the constructor. Any missing child makes it throw. The root ScrollView is reached
 * through the public rootView field, since there is no getRoot() method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

public final class RateFormBinding {
    public final MaterialButton cancelButton;
    public final TextView formTitle;
    public final TextInputEditText nameInput;
    public final TextInputEditText rateInput;
    public final ScrollView rootView;
    public final MaterialButton saveButton;

    /**
     * Arguments are stored as given. The two MaterialButton parameters come cancel first, then
     * save, and the two inputs come name first, then rate. Swapping either pair compiles but binds
     * the wrong view.
     */
    public RateFormBinding(ScrollView scrollView, MaterialButton materialButton, MaterialButton materialButton2, TextView textView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2) {
        this.rootView = scrollView;
        this.cancelButton = materialButton;
        this.saveButton = materialButton2;
        this.formTitle = textView;
        this.nameInput = textInputEditText;
        this.rateInput = textInputEditText2;
    }

    /**
     * Inflates detached, with no parent. The caller must add rootView to a dialog or container,
     * and the root must be a ScrollView or the cast fails.
     */
    public static RateFormBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.dialog_piece_rate_form, null, false);
        // i tracks the ID being looked up. If, say, R.id.inputRate is missing, i holds that ID
        // when control reaches the throw, and the message names it.
        int i = R.id.btnFormCancel;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnFormCancel);
        if (materialButton != null) {
            i = R.id.btnFormSave;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnFormSave);
            if (materialButton2 != null) {
                i = R.id.formTitle;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.formTitle);
                if (textView != null) {
                    i = R.id.inputName;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputName);
                    if (textInputEditText != null) {
                        i = R.id.inputRate;
                        TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.inputRate);
                        if (textInputEditText2 != null) {
                            return new RateFormBinding((ScrollView) inflate, materialButton, materialButton2, textView, textInputEditText, textInputEditText2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
