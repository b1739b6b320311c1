/*
 * Inflates the piece salary generation sheet layout and collects its title, month input, summary
 * text and the cancel and generate buttons. inflate checks each view in turn and throws on the
 * first one absent, so a binding it returns holds no null view. The public constructor, by
 * contrast, stores whatever it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/** Views of the piece salary generation sheet of the employee detail screen (dialog_piece_generate_salary). */
public final class PieceGenerateSheetBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final AutoCompleteTextView monthInput;
    public final TextView summaryText;
    public final MaterialButton cancelButton;
    public final MaterialButton generateButton;

    /**
     * Does no checking of its own, so callers other than inflate must pass views that are present.
     */
    public PieceGenerateSheetBinding(LinearLayout rootView, TextView titleText, AutoCompleteTextView monthInput, TextView summaryText, MaterialButton cancelButton, MaterialButton generateButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.monthInput = monthInput;
        this.summaryText = summaryText;
        this.cancelButton = cancelButton;
        this.generateButton = generateButton;
    }

    /** Inflates the layout without a parent; a missing view throws, naming its id. */
    public static PieceGenerateSheetBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied and the view is
        // attached nowhere, so the caller has to place it.
        View root = inflater.inflate(R.layout.dialog_piece_generate_salary, null, false);
        // Set to each id just before its lookup, so the exception message names the view that
        // failed.
        int missingId;
        missingId = R.id.pieceGenerateTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, R.id.pieceGenerateTitle);
        if (titleText == null) {
            // getResourceName turns the numeric id into its name, e.g. a sheet without the month
            // input fails at the second check with inputPieceGenerateMonth in the message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.inputPieceGenerateMonth;
        AutoCompleteTextView monthInput = (AutoCompleteTextView) ViewBindings.findChildViewById(root, R.id.inputPieceGenerateMonth);
        if (monthInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.pieceGenerateSummary;
        TextView summaryText = (TextView) ViewBindings.findChildViewById(root, R.id.pieceGenerateSummary);
        if (summaryText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.btnPieceGenerateCancel;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnPieceGenerateCancel);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        missingId = R.id.btnPieceGenerate;
        MaterialButton generateButton = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btnPieceGenerate);
        if (generateButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException after all five
        // lookups have succeeded.
        return new PieceGenerateSheetBinding((LinearLayout) root, titleText, monthInput, summaryText, cancelButton, generateButton);
    }
}
