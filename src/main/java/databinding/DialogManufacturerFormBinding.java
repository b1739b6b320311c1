/*
 * Inflates or wraps the dialog_manufacturer_form layout and exposes its title, four text inputs
 * and the status dropdown with its enclosing TextInputLayout. The inflate overloads produce a root
 * and pass it to bind. bind resolves seven descendants in order and builds the object through a
 * private constructor. Callers read views through the public fields and reach the root only via
 * getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/**
 * Add/edit form of a manufacturer (bottom sheet); the status field shows on edit only.
 */
public final class DialogManufacturerFormBinding {
  /**
   * Private, unlike the other fields, so outside code gets the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputContactPerson;

  @NonNull
  public final TextInputEditText inputMobile;

  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputLayout statusFieldLayout;

  @NonNull
  public final AutoCompleteTextView inputStatus;

  /**
   * Private, so an instance can only come from bind or inflate, which means its views always share
   * one root.
   */
  private DialogManufacturerFormBinding(@NonNull LinearLayout rootView, @NonNull TextView formTitle, @NonNull TextInputEditText inputName, @NonNull TextInputEditText inputContactPerson, @NonNull TextInputEditText inputMobile, @NonNull TextInputEditText inputAddress, @NonNull TextInputLayout statusFieldLayout, @NonNull AutoCompleteTextView inputStatus) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.inputName = inputName;
    this.inputContactPerson = inputContactPerson;
    this.inputMobile = inputMobile;
    this.inputAddress = inputAddress;
    this.statusFieldLayout = statusFieldLayout;
    this.inputStatus = inputStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManufacturerFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManufacturerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that inflate returns the layout root itself. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_manufacturer_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogManufacturerFormBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it identifies the first one
    // missing.
    int id;
    missingId: {
      id = R.id.formTitle;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.inputName;
      TextInputEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputContactPerson;
      TextInputEditText inputContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (inputContactPerson == null) {
        break missingId;
      }

      id = R.id.inputMobile;
      TextInputEditText inputMobile = ViewBindings.findChildViewById(rootView, id);
      if (inputMobile == null) {
        break missingId;
      }

      id = R.id.inputAddress;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      // Required in every layout like the other views, whatever its visibility; a layout without
      // it fails bind.
      id = R.id.statusFieldLayout;
      TextInputLayout statusFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusFieldLayout == null) {
        break missingId;
      }

      // Looked up separately from statusFieldLayout, even if it sits inside it. Either one missing
      // stops the binding.
      id = R.id.inputStatus;
      AutoCompleteTextView inputStatus = ViewBindings.findChildViewById(rootView, id);
      if (inputStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogManufacturerFormBinding((LinearLayout) rootView, formTitle, inputName, inputContactPerson, inputMobile, inputAddress, statusFieldLayout, inputStatus);
    }
    // Converts the stored int id into its package:type/name text, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
