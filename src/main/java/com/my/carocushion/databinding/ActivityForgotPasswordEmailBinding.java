/*
 * Holds typed references to the views of the forgot-password email layout. inflate builds the tree
 * with no parent, finds each of the six views under its root in field order, and returns them in
 * one binding, or throws naming the first view it could not find. The constructor is private, so
 * inflate is the only way to get an instance.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/**
 * Views of the first forgot-password step (activity_forgot_password_email): the email, the company slug
 * once the server asks for it, and send.
 */
public final class ActivityForgotPasswordEmailBinding {
  /**
   * Only reached through getRoot. It is the inflated root cast to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar forgotToolbar;

  @NonNull
  public final TextInputEditText emailText;

  /**
   * Looked up by its own id, separately from emailText; both must exist under the root or inflate
   * throws.
   */
  @NonNull
  public final TextInputLayout emailTextField;

  /**
   * Lookup by id ignores visibility, so this section is found and bound even while it is hidden.
   */
  @NonNull
  public final LinearLayout companySlugSection;

  @NonNull
  public final TextInputEditText companySlugText;

  @NonNull
  public final MaterialButton sendOtpBtn;

  private ActivityForgotPasswordEmailBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar forgotToolbar, @NonNull TextInputEditText emailText, @NonNull TextInputLayout emailTextField, @NonNull LinearLayout companySlugSection, @NonNull TextInputEditText companySlugText, @NonNull MaterialButton sendOtpBtn) {
    this.rootView = rootView;
    this.forgotToolbar = forgotToolbar;
    this.emailText = emailText;
    this.emailTextField = emailTextField;
    this.companySlugSection = companySlugSection;
    this.companySlugText = companySlugText;
    this.sendOtpBtn = sendOtpBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityForgotPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from one, and the caller adds getRoot to the
    // screen itself.
    View rootView = inflater.inflate(R.layout.activity_forgot_password_email, null, false);
    int id;
    missingId: {
      id = R.id.forgotToolbar;
      MaterialToolbar forgotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forgotToolbar == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextInputEditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.emailTextField;
      TextInputLayout emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.companySlugSection;
      LinearLayout companySlugSection = ViewBindings.findChildViewById(rootView, id);
      if (companySlugSection == null) {
        break missingId;
      }

      id = R.id.companySlugText;
      TextInputEditText companySlugText = ViewBindings.findChildViewById(rootView, id);
      if (companySlugText == null) {
        break missingId;
      }

      id = R.id.sendOtpBtn;
      MaterialButton sendOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendOtpBtn == null) {
        break missingId;
      }

      // Arguments are positional, and the two TextInputEditText values share a type, so swapping
      // emailText and companySlugText would still compile.
      return new ActivityForgotPasswordEmailBinding((LinearLayout) rootView, forgotToolbar, emailText, emailTextField, companySlugSection, companySlugText, sendOtpBtn);
    }
    // id still holds the failed lookup. If companySlugSection is missing, for example, the message
    // names it and companySlugText and sendOtpBtn are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
