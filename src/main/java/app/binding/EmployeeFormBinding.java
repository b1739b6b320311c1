/*
 * Gives the employee form screen typed handles to its 22 input, dropdown, layout and button views
 * under a ScrollView root. inflate creates the layout and hands the root to bind, which resolves
 * each view in a fixed sequence and builds the binding only once all of them are found. Field
 * names differ from the layout ids; for example, inputEmployeeName becomes nameInput and
 * btnEmployeeFormSave becomes saveButton. A search of the layout for a field name therefore finds
 * nothing, and the mapping lives only in bind. All fields are public and final and are set once in
 * the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/**
 * Views of the add/edit employee sheet: name and mobile (with a contact pick), wage type and status, wages, duty hours and break, opening balance and notes.
 */
public final class EmployeeFormBinding {
    /**
     * The inflated root. bind casts it to ScrollView, so the layout's top element must be a
     * ScrollView.
     */
    public final ScrollView root;
    public final TextView formTitle;
    public final TextInputEditText nameInput;
    public final TextInputEditText mobileInput;
    public final ImageButton pickContactButton;
    public final AutoCompleteTextView wageTypeDropdown;
    public final AutoCompleteTextView statusDropdown;
    /**
     * The salary and piece-rate wrappers are bound apart from their edit texts, so callers can act
     * on the TextInputLayout and on its text field separately.
     */
    public final TextInputLayout monthlySalaryLayout;
    public final TextInputEditText monthlySalaryInput;
    public final TextInputLayout pieceRateLayout;
    public final TextInputEditText pieceRateInput;
    public final TextInputEditText otRateInput;
    public final TextInputEditText checkInInput;
    public final TextInputEditText dutyEndInput;
    public final TextInputEditText breakMinutesInput;
    public final MaterialButton breakExcludeButton;
    public final MaterialButton breakIncludeButton;
    public final TextInputEditText dailyHoursInput;
    public final TextInputEditText openingBalanceInput;
    public final TextInputEditText openingBalanceDateInput;
    public final TextInputEditText notesInput;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;

    /**
     * Public, so a caller that already holds the views can build one directly. That path does no
     * null checks, so it does not give the guarantee that bind gives.
     */
    public EmployeeFormBinding(ScrollView root, TextView formTitle, TextInputEditText nameInput, TextInputEditText mobileInput, ImageButton pickContactButton, AutoCompleteTextView wageTypeDropdown, AutoCompleteTextView statusDropdown, TextInputLayout monthlySalaryLayout, TextInputEditText monthlySalaryInput, TextInputLayout pieceRateLayout, TextInputEditText pieceRateInput, TextInputEditText otRateInput, TextInputEditText checkInInput, TextInputEditText dutyEndInput, TextInputEditText breakMinutesInput, MaterialButton breakExcludeButton, MaterialButton breakIncludeButton, TextInputEditText dailyHoursInput, TextInputEditText openingBalanceInput, TextInputEditText openingBalanceDateInput, TextInputEditText notesInput, MaterialButton cancelButton, MaterialButton saveButton) {
        this.root = root;
        this.formTitle = formTitle;
        this.nameInput = nameInput;
        this.mobileInput = mobileInput;
        this.pickContactButton = pickContactButton;
        this.wageTypeDropdown = wageTypeDropdown;
        this.statusDropdown = statusDropdown;
        this.monthlySalaryLayout = monthlySalaryLayout;
        this.monthlySalaryInput = monthlySalaryInput;
        this.pieceRateLayout = pieceRateLayout;
        this.pieceRateInput = pieceRateInput;
        this.otRateInput = otRateInput;
        this.checkInInput = checkInInput;
        this.dutyEndInput = dutyEndInput;
        this.breakMinutesInput = breakMinutesInput;
        this.breakExcludeButton = breakExcludeButton;
        this.breakIncludeButton = breakIncludeButton;
        this.dailyHoursInput = dailyHoursInput;
        this.openingBalanceInput = openingBalanceInput;
        this.openingBalanceDateInput = openingBalanceDateInput;
        this.notesInput = notesInput;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static EmployeeFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it. When
     * it is false, parent only supplies layout params during inflation.
     */
    public static EmployeeFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so inflate returns the layout's own root, which bind
        // needs, and not the parent.
        View root = inflater.inflate(R.layout.employee_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmployeeFormBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        // Each failed lookup breaks out of this block, which skips the constructor call and
        // reaches the throw with id set to that view's id.
        missingId: {
            id = R.id.employeeFormTitle;
            TextView formTitle = ViewBindings.findChildViewById(rootView, id);
            if (formTitle == null) {
                break missingId;
            }
            id = R.id.inputEmployeeName;
            TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.inputEmployeeMobile;
            TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
            if (mobileInput == null) {
                break missingId;
            }
            // The lookup order decides which id is reported when several views are missing. For
            // example, if both the contact button and the save button are absent, btnPickContact
            // is named.
            id = R.id.btnPickContact;
            ImageButton pickContactButton = ViewBindings.findChildViewById(rootView, id);
            if (pickContactButton == null) {
                break missingId;
            }
            id = R.id.dropdownWageType;
            AutoCompleteTextView wageTypeDropdown = ViewBindings.findChildViewById(rootView, id);
            if (wageTypeDropdown == null) {
                break missingId;
            }
            id = R.id.dropdownEmployeeStatus;
            AutoCompleteTextView statusDropdown = ViewBindings.findChildViewById(rootView, id);
            if (statusDropdown == null) {
                break missingId;
            }
            // The layout and its edit text are looked up under different ids (layoutMonthlySalary
            // and inputMonthlySalary), and both must be present.
            id = R.id.layoutMonthlySalary;
            TextInputLayout monthlySalaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthlySalaryLayout == null) {
                break missingId;
            }
            id = R.id.inputMonthlySalary;
            TextInputEditText monthlySalaryInput = ViewBindings.findChildViewById(rootView, id);
            if (monthlySalaryInput == null) {
                break missingId;
            }
            id = R.id.layoutPieceRate;
            TextInputLayout pieceRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (pieceRateLayout == null) {
                break missingId;
            }
            id = R.id.inputPieceRate;
            TextInputEditText pieceRateInput = ViewBindings.findChildViewById(rootView, id);
            if (pieceRateInput == null) {
                break missingId;
            }
            id = R.id.inputOtRate;
            TextInputEditText otRateInput = ViewBindings.findChildViewById(rootView, id);
            if (otRateInput == null) {
                break missingId;
            }
            id = R.id.inputCheckIn;
            TextInputEditText checkInInput = ViewBindings.findChildViewById(rootView, id);
            if (checkInInput == null) {
                break missingId;
            }
            id = R.id.inputDutyEnd;
            TextInputEditText dutyEndInput = ViewBindings.findChildViewById(rootView, id);
            if (dutyEndInput == null) {
                break missingId;
            }
            id = R.id.inputBreakMinutes;
            TextInputEditText breakMinutesInput = ViewBindings.findChildViewById(rootView, id);
            if (breakMinutesInput == null) {
                break missingId;
            }
            id = R.id.btnBreakExclude;
            MaterialButton breakExcludeButton = ViewBindings.findChildViewById(rootView, id);
            if (breakExcludeButton == null) {
                break missingId;
            }
            id = R.id.btnBreakInclude;
            MaterialButton breakIncludeButton = ViewBindings.findChildViewById(rootView, id);
            if (breakIncludeButton == null) {
                break missingId;
            }
            id = R.id.inputDailyHours;
            TextInputEditText dailyHoursInput = ViewBindings.findChildViewById(rootView, id);
            if (dailyHoursInput == null) {
                break missingId;
            }
            id = R.id.inputOpeningBalance;
            TextInputEditText openingBalanceInput = ViewBindings.findChildViewById(rootView, id);
            if (openingBalanceInput == null) {
                break missingId;
            }
            id = R.id.inputOpeningBalanceDate;
            TextInputEditText openingBalanceDateInput = ViewBindings.findChildViewById(rootView, id);
            if (openingBalanceDateInput == null) {
                break missingId;
            }
            id = R.id.inputEmployeeNotes;
            TextInputEditText notesInput = ViewBindings.findChildViewById(rootView, id);
            if (notesInput == null) {
                break missingId;
            }
            id = R.id.btnEmployeeFormCancel;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = R.id.btnEmployeeFormSave;
            MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // Reached only after all 22 lookups returned non-null. The argument order must match
            // the constructor's parameter order. Many parameters share the type TextInputEditText,
            // so two of them can be swapped without a compile error.
            return new EmployeeFormBinding((ScrollView) rootView, formTitle, nameInput, mobileInput, pickContactButton, wageTypeDropdown, statusDropdown, monthlySalaryLayout, monthlySalaryInput, pieceRateLayout, pieceRateInput, otRateInput, checkInInput, dutyEndInput, breakMinutesInput, breakExcludeButton, breakIncludeButton, dailyHoursInput, openingBalanceInput, openingBalanceDateInput, notesInput, cancelButton, saveButton);
        }
        // Resolves the numeric id to its resource name for the message. getResourceName itself
        // throws Resources.NotFoundException if the id is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
