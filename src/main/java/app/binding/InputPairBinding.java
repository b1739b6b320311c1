/*
 * Holds the two TextInputEditText views of a form, taken from the third and fourth constructor
 * arguments in that order; nothing here reads or checks their text.
 */
package app.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class InputPairBinding {
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;

    public InputPairBinding(ScrollView scrollView, TextView textView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2) {
        this.firstInput = textInputEditText;
        this.secondInput = textInputEditText2;
    }
}
