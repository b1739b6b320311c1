/*
 * Inflates the leave-management dialog layout, finds thirteen required children by ID, and wraps
 * them with the LinearLayout root in one holder of final fields. inflate creates the view tree and
 * checks each child in a fixed order. It either returns the complete holder or throws, naming the
 * first ID that is absent. Callers then work with the buttons, the date and notes inputs, the
 * summary labels and the two type buttons through those fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

public final class LeaveManageDialogBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final MaterialButton viewAllButton;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText notesInput;

  @NonNull
  public final TextView employeeName;

  @NonNull
  public final TextView monthSummary;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton fullTypeButton;

  @NonNull
  public final MaterialButton halfTypeButton;

  @NonNull
  public final TextView typeHint;

  @NonNull
  public final LinearLayout typeToggle;

  /**
   * Every argument, the root included, becomes a field. The constructor itself checks nothing, so
   * a holder built directly skips the presence checks that inflate performs.
   */
  public LeaveManageDialogBinding(@NonNull LinearLayout root, @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton saveButton, @NonNull MaterialButton viewAllButton,
      @NonNull TextInputEditText dateInput, @NonNull TextInputLayout dateLayout,
      @NonNull TextInputEditText notesInput, @NonNull TextView employeeName,
      @NonNull TextView monthSummary, @NonNull TextView titleText,
      @NonNull MaterialButton fullTypeButton, @NonNull MaterialButton halfTypeButton,
      @NonNull TextView typeHint, @NonNull LinearLayout typeToggle) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.viewAllButton = viewAllButton;
    this.dateInput = dateInput;
    this.dateLayout = dateLayout;
    this.notesInput = notesInput;
    this.employeeName = employeeName;
    this.monthSummary = monthSummary;
    this.titleText = titleText;
    this.fullTypeButton = fullTypeButton;
    this.halfTypeButton = halfTypeButton;
    this.typeHint = typeHint;
    this.typeToggle = typeToggle;
  }

  /**
   * The returned root has no parent, so the caller must attach it to whatever container shows it.
   */
  @NonNull
  public static LeaveManageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params, and
    // attachToRoot false leaves the tree detached.
    View rootView = inflater.inflate(R.layout.dialog_employee_leave_manage, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this labeled block with id still holding the ID that failed. The only other
    // way out is the return at its end, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.btnLeaveSheetCancel;
      // findChildViewById searches the root's descendants. A view found under this ID but of
      // another class fails the cast with a ClassCastException here, instead of reaching the
      // missing-view message.
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Example: if btnLeaveSheetSave is absent, id becomes R.id.btnLeaveSheetSave, the null check
      // breaks, and the message ends in id/btnLeaveSheetSave; the eleven later lookups never run.
      id = R.id.btnLeaveSheetSave;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.btnLeaveViewAll;
      MaterialButton viewAllButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      id = R.id.inputLeaveDate;
      TextInputEditText dateInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.inputLeaveDateLayout;
      TextInputLayout dateLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.inputLeaveNotes;
      TextInputEditText notesInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.leaveSheetEmployeeName;
      TextView employeeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (employeeName == null) {
        break missingId;
      }

      id = R.id.leaveSheetMonthSummary;
      TextView monthSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthSummary == null) {
        break missingId;
      }

      id = R.id.leaveSheetTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.leaveTypeFull;
      MaterialButton fullTypeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fullTypeButton == null) {
        break missingId;
      }

      id = R.id.leaveTypeHalf;
      MaterialButton halfTypeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (halfTypeButton == null) {
        break missingId;
      }

      id = R.id.leaveTypeSelectedHint;
      TextView typeHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      id = R.id.leaveTypeToggle;
      LinearLayout typeToggle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (typeToggle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all thirteen children were found.
      return new LeaveManageDialogBinding((LinearLayout) rootView, cancelButton, saveButton,
          viewAllButton, dateInput, dateLayout, notesInput, employeeName, monthSummary, titleText,
          fullTypeButton, halfTypeButton, typeHint, typeToggle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as written in the layout. The local variable may share the label's name because
    // Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
