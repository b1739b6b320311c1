/*
 * Holds the date input and the rate drop-down of an input form as final fields.
 */
package app.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class InputFormBinding {
    public final TextInputEditText dateInput;
    public final AutoCompleteTextView rateInput;

    /**
     * Only dateInput and rateInput are stored. The root, both buttons and the hintLabel arguments
     * are not kept by this class.
     */
    public InputFormBinding(ScrollView rootView, MaterialButton addButton,
                             MaterialButton cancelButton, TextInputEditText dateInput,
                             AutoCompleteTextView rateInput, TextView hintLabel) {
        this.dateInput = dateInput;
        this.rateInput = rateInput;
    }
}
