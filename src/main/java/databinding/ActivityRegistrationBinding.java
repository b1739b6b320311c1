/*
 * Binds the company registration layout's views to typed fields, so screen code can read the
 * inputs without repeated lookups. inflate builds the layout, resolves thirteen views by id in a
 * fixed order, and passes them with the root to the private constructor. Every instance therefore
 * holds a full set of non-null views, or none is created at all. getRoot hands the root back so
 * the caller can install it as the screen's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/**
 * Views of the company registration form (activity_registration).
 */
public final class ActivityRegistrationBinding {
  /**
   * Kept private and typed as LinearLayout. Callers reach it only through getRoot, which depends
   * on the cast made in inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar registerToolbar;

  /**
   * Looked up separately from businessTypeInput, so the layout must declare both ids or inflate
   * fails.
   */
  @NonNull
  public final TextInputLayout businessTypeLayout;

  @NonNull
  public final MaterialAutoCompleteTextView businessTypeInput;

  @NonNull
  public final TextInputEditText companyNameInput;

  @NonNull
  public final TextInputEditText companyEmailInput;

  @NonNull
  public final TextInputEditText companyPhoneInput;

  @NonNull
  public final TextInputEditText companyAddressInput;

  @NonNull
  public final TextInputEditText ownerNameInput;

  @NonNull
  public final TextInputEditText ownerEmailInput;

  /**
   * Nothing in this class compares passwordInput with confirmPasswordInput; it only holds the two
   * fields.
   */
  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final TextView loginLink;

  /**
   * Private, so inflate is the only way to get an instance, and the non-null guarantee on every
   * field rests on its lookups.
   */
  private ActivityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar registerToolbar, @NonNull TextInputLayout businessTypeLayout, @NonNull MaterialAutoCompleteTextView businessTypeInput, @NonNull TextInputEditText companyNameInput, @NonNull TextInputEditText companyEmailInput, @NonNull TextInputEditText companyPhoneInput, @NonNull TextInputEditText companyAddressInput, @NonNull TextInputEditText ownerNameInput, @NonNull TextInputEditText ownerEmailInput, @NonNull TextInputEditText passwordInput, @NonNull TextInputEditText confirmPasswordInput, @NonNull MaterialButton registerButton, @NonNull TextView loginLink) {
    this.rootView = rootView;
    this.registerToolbar = registerToolbar;
    this.businessTypeLayout = businessTypeLayout;
    this.businessTypeInput = businessTypeInput;
    this.companyNameInput = companyNameInput;
    this.companyEmailInput = companyEmailInput;
    this.companyPhoneInput = companyPhoneInput;
    this.companyAddressInput = companyAddressInput;
    this.ownerNameInput = ownerNameInput;
    this.ownerEmailInput = ownerEmailInput;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.registerButton = registerButton;
    this.loginLink = loginLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the returned view is the layout's own root rather
    // than a container, so it can be searched and cast below.
    View rootView = inflater.inflate(R.layout.activity_registration, null, false);
    // Declared outside the labeled block so it survives a break and still holds the id whose
    // lookup failed.
    int id;
    // Every null check breaks out past the return to the throw below. The block can only end
    // normally through that return, so no partly filled binding is ever built.
    missingId: {
      // Lookups run in this fixed order, and the first missing view in the sequence is the one
      // reported. For example, if both businessTypeInput and loginLink are absent, the message
      // names businessTypeInput.
      id = R.id.registerToolbar;
      MaterialToolbar registerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbar == null) {
        break missingId;
      }

      id = R.id.businessTypeLayout;
      TextInputLayout businessTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeLayout == null) {
        break missingId;
      }

      id = R.id.businessTypeInput;
      MaterialAutoCompleteTextView businessTypeInput = ViewBindings.findChildViewById(rootView, id);
      if (businessTypeInput == null) {
        break missingId;
      }

      id = R.id.companyNameInput;
      TextInputEditText companyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInput == null) {
        break missingId;
      }

      id = R.id.companyEmailInput;
      TextInputEditText companyEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (companyEmailInput == null) {
        break missingId;
      }

      id = R.id.companyPhoneInput;
      TextInputEditText companyPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneInput == null) {
        break missingId;
      }

      id = R.id.companyAddressInput;
      TextInputEditText companyAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (companyAddressInput == null) {
        break missingId;
      }

      id = R.id.ownerNameInput;
      TextInputEditText ownerNameInput = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameInput == null) {
        break missingId;
      }

      id = R.id.ownerEmailInput;
      TextInputEditText ownerEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (ownerEmailInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.loginLink;
      TextView loginLink = ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRegistrationBinding((LinearLayout) rootView, registerToolbar, businessTypeLayout, businessTypeInput, companyNameInput, companyEmailInput, companyPhoneInput, companyAddressInput, ownerNameInput, ownerEmailInput, passwordInput, confirmPasswordInput, registerButton, loginLink);
    }
    // getResourceName turns the numeric id into a qualified name of the form package:type/entry,
    // for example one ending in id/loginLink. The message then names the view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so a caller
    // catching a narrower type will not see this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
