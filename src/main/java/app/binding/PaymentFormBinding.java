/*
 * Inflates the employee payment dialog, whose root is a ScrollView, and checks twenty-one child
 * IDs in a fixed order. It then wraps the root and the children it exposes in one holder of final
 * fields. The form mixes free-text inputs with three AutoCompleteTextView pickers, a pair of type
 * buttons with two hint texts, and a settlement block, all reached afterwards through the fields.
 * inflate either returns the complete holder or throws a NullPointerException naming the first ID
 * it could not find, so a holder it returns never lacks a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

public final class PaymentFormBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView advanceLabel;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText advanceAdjustInput;

  @NonNull
  public final TextInputEditText createdByInput;

  @NonNull
  public final AutoCompleteTextView paidByInput;

  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final AutoCompleteTextView paymentModeInput;

  @NonNull
  public final TextInputEditText grossSalaryInput;

  @NonNull
  public final AutoCompleteTextView salaryMonthInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton advanceTypeButton;

  @NonNull
  public final TextView typeHint;

  @NonNull
  public final MaterialButton salaryTypeButton;

  @NonNull
  public final TextView typeSelectedHint;

  @NonNull
  public final LinearLayout typeToggle;

  @NonNull
  public final LinearLayout salarySettlement;

  /**
   * Nineteen arguments map onto the fields in declaration order, the ScrollView root first. The
   * constructor checks nothing, so only inflate guarantees that every view was found.
   */
  public PaymentFormBinding(@NonNull ScrollView rootView, @NonNull TextView advanceLabel,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull TextInputEditText advanceAdjustInput, @NonNull TextInputEditText createdByInput,
      @NonNull AutoCompleteTextView paidByInput, @NonNull TextInputEditText amountInput,
      @NonNull AutoCompleteTextView paymentModeInput, @NonNull TextInputEditText grossSalaryInput,
      @NonNull AutoCompleteTextView salaryMonthInput, @NonNull TextInputLayout amountLayout,
      @NonNull TextView titleText, @NonNull MaterialButton advanceTypeButton,
      @NonNull TextView typeHint, @NonNull MaterialButton salaryTypeButton,
      @NonNull TextView typeSelectedHint, @NonNull LinearLayout typeToggle,
      @NonNull LinearLayout salarySettlement) {
    this.rootView = rootView;
    this.advanceLabel = advanceLabel;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.advanceAdjustInput = advanceAdjustInput;
    this.createdByInput = createdByInput;
    this.paidByInput = paidByInput;
    this.amountInput = amountInput;
    this.paymentModeInput = paymentModeInput;
    this.grossSalaryInput = grossSalaryInput;
    this.salaryMonthInput = salaryMonthInput;
    this.amountLayout = amountLayout;
    this.titleText = titleText;
    this.advanceTypeButton = advanceTypeButton;
    this.typeHint = typeHint;
    this.salaryTypeButton = salaryTypeButton;
    this.typeSelectedHint = typeSelectedHint;
    this.typeToggle = typeToggle;
    this.salarySettlement = salarySettlement;
  }

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the ScrollView comes back detached, with
    // its own layout_ attributes unapplied until a caller adds it to a container.
    View rootView = inflater.inflate(R.layout.dialog_employee_payment, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id naming the view that was not found. Code after the block
    // can be reached only that way, since the block ends in a return.
    missingId: {
      // Example: if availableAdvanceLabel is absent, the very first check breaks and nothing else
      // is looked up. The message then ends in id/availableAdvanceLabel even if later views are
      // missing too.
      id = R.id.availableAdvanceLabel;
      TextView advanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (advanceLabel == null) {
        break missingId;
      }

      id = R.id.btnFormCancel;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnFormSave;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.inputAdvanceAdjust;
      TextInputEditText advanceAdjustInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (advanceAdjustInput == null) {
        break missingId;
      }

      id = R.id.inputCreatedBy;
      TextInputEditText createdByInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (createdByInput == null) {
        break missingId;
      }

      // paidByInput, paymentModeInput and salaryMonthInput are cast to AutoCompleteTextView. A
      // view under these IDs of any other class throws a ClassCastException instead of the
      // missing-view message.
      id = R.id.inputPaidBy;
      AutoCompleteTextView paidByInput =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (paidByInput == null) {
        break missingId;
      }

      id = R.id.inputPaymentAmount;
      TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.inputPaymentMode;
      AutoCompleteTextView paymentModeInput =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentModeInput == null) {
        break missingId;
      }

      id = R.id.inputSalaryGross;
      TextInputEditText grossSalaryInput =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (grossSalaryInput == null) {
        break missingId;
      }

      id = R.id.inputSalaryMonth;
      AutoCompleteTextView salaryMonthInput =
          (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (salaryMonthInput == null) {
        break missingId;
      }

      // A missing paidByLayout stops inflation here just as a missing input would, so the layout
      // must contain it for inflate to succeed.
      id = R.id.paidByLayout;
      TextInputLayout paidByLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidByLayout == null) {
        break missingId;
      }

      id = R.id.paymentAmountLayout;
      TextInputLayout amountLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.paymentFormTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // paymentModeLayout, and salaryMonthLayout further down, are required the same way: either
      // one absent makes inflate throw with its own ID.
      id = R.id.paymentModeLayout;
      TextInputLayout paymentModeLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentModeLayout == null) {
        break missingId;
      }

      // The two type buttons are looked up with typeHint between them. If both are missing, the
      // message names paymentTypeAdvance, because it is checked first.
      id = R.id.paymentTypeAdvance;
      MaterialButton advanceTypeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (advanceTypeButton == null) {
        break missingId;
      }

      id = R.id.paymentTypeHint;
      TextView typeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      id = R.id.paymentTypeSalary;
      MaterialButton salaryTypeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (salaryTypeButton == null) {
        break missingId;
      }

      id = R.id.paymentTypeSelectedHint;
      TextView typeSelectedHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeSelectedHint == null) {
        break missingId;
      }

      id = R.id.paymentTypeToggle;
      LinearLayout typeToggle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeToggle == null) {
        break missingId;
      }

      id = R.id.salaryMonthLayout;
      TextInputLayout salaryMonthLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (salaryMonthLayout == null) {
        break missingId;
      }

      // salarySettlementBlock is the twenty-first and last lookup, so a missing settlement block
      // is reported only when every earlier ID was found.
      id = R.id.salarySettlementBlock;
      LinearLayout salarySettlement = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (salarySettlement == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ScrollView. Another root type throws a
      // ClassCastException here, after every child check has passed.
      return new PaymentFormBinding((ScrollView) rootView, advanceLabel, cancelButton, saveButton,
          advanceAdjustInput, createdByInput, paidByInput, amountInput, paymentModeInput,
          grossSalaryInput, salaryMonthInput, amountLayout, titleText, advanceTypeButton, typeHint,
          salaryTypeButton, typeSelectedHint, typeToggle, salarySettlement);
    }
    // getResourceName gives the ID as package:type/entry, for example ending in
    // id/paymentAmountLayout, so the exception text names the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
