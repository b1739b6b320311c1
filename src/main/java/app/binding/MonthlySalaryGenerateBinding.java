/*
 * Holds the views of the monthly salary generation sheet: a title, a month picker, from and to
 * date fields, a summary line, and cancel and generate buttons. Only inflate creates it. It
 * inflates dialog_monthly_salary_generate with no parent and looks up each view, throwing at the
 * first one missing, so callers get either every field set or an exception. There is no bind or
 * getRoot; rootView is public and is the view to place in the dialog or sheet.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/** Views of the monthly salary generation sheet of the employee detail screen (dialog_monthly_salary_generate). */
public final class MonthlySalaryGenerateBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final AutoCompleteTextView monthInput;
    public final TextInputEditText fromDateInput;
    public final TextInputEditText toDateInput;
    public final TextView summaryText;
    public final MaterialButton cancelButton;
    public final MaterialButton generateButton;

    public MonthlySalaryGenerateBinding(LinearLayout rootView, TextView titleText, AutoCompleteTextView monthInput, TextInputEditText fromDateInput, TextInputEditText toDateInput, TextView summaryText, MaterialButton cancelButton, MaterialButton generateButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.monthInput = monthInput;
        this.fromDateInput = fromDateInput;
        this.toDateInput = toDateInput;
        this.summaryText = summaryText;
        this.cancelButton = cancelButton;
        this.generateButton = generateButton;
    }

    /** Inflates the layout without a parent; a missing view throws, naming its id. */
    public static MonthlySalaryGenerateBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height attributes are not applied
        // during inflation, so the container it is later shown in decides the root's size.
        View root = inflater.inflate(R.layout.dialog_monthly_salary_generate, null, false);
        // missingId is set before each lookup only to build the message. Each lookup then repeats
        // the same R.id literal, so a changed id must be edited in both lines of its pair.
        int missingId;
        missingId = R.id.monthlyGenerateTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.monthlyGenerateTitle);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.inputMonthlyGenerateMonth;
        // This is an AutoCompleteTextView, so an adapter of choices can be attached to it.
        AutoCompleteTextView monthInput = (AutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.inputMonthlyGenerateMonth);
        if (monthInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.inputMonthlyGenerateFrom;
        // The from and to fields are TextInputEditText; the cast throws ClassCastException if the
        // layout uses another class under these ids.
        TextInputEditText fromDateInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.inputMonthlyGenerateFrom);
        if (fromDateInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.inputMonthlyGenerateTo;
        TextInputEditText toDateInput = (TextInputEditText) ViewBindings.findChildViewById(root, R.id.inputMonthlyGenerateTo);
        if (toDateInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.monthlyGenerateSummary;
        TextView summaryText = (TextView) ViewBindings.findChildViewById(root, R.id.monthlyGenerateSummary);
        if (summaryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.btnMonthlyGenerateCancel;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnMonthlyGenerateCancel);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.btnMonthlyGenerate;
        MaterialButton generateButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnMonthlyGenerate);
        if (generateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The root cast requires the layout's top view to be a LinearLayout. All seven children
        // have been checked non-null by this point.
        return new MonthlySalaryGenerateBinding((LinearLayout) root, titleText, monthInput, fromDateInput, toDateInput, summaryText, cancelButton, generateButton);
    }
}
