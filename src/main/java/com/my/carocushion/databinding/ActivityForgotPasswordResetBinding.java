/*
 * Holds typed references to the views of the password reset layout: toolbar, the two password
 * inputs and the reset button. inflate builds the tree with no parent, looks up each view under
 * the root in field order, and returns a binding only when all four exist. Otherwise it throws a
 * NullPointerException naming the first missing one.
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
import com.my.carocushion.R;

/**
 * Views of the last forgot-password step (activity_forgot_password_reset): the new password twice.
 */
public final class ActivityForgotPasswordResetBinding {
  /**
   * The inflated root cast to LinearLayout, so the layout's outermost element must be one; callers
   * reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar resetToolbar;

  /**
   * This binding never reads or compares the two password inputs; it only holds them.
   */
  @NonNull
  public final TextInputEditText newPasswordInput;

  @NonNull
  public final TextInputEditText confirmPasswordInput;

  @NonNull
  public final MaterialButton resetPasswordBtn;

  private ActivityForgotPasswordResetBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar resetToolbar, @NonNull TextInputEditText newPasswordInput, @NonNull TextInputEditText confirmPasswordInput, @NonNull MaterialButton resetPasswordBtn) {
    this.rootView = rootView;
    this.resetToolbar = resetToolbar;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.resetPasswordBtn = resetPasswordBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityForgotPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_forgot_password_reset, null, false);
    int id;
    missingId: {
      id = R.id.resetToolbar;
      MaterialToolbar resetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resetToolbar == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      TextInputEditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordInput;
      TextInputEditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.resetPasswordBtn;
      MaterialButton resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      // The two inputs share a type, so passing them in swapped order would compile and bind each
      // field to the other view.
      return new ActivityForgotPasswordResetBinding((LinearLayout) rootView, resetToolbar, newPasswordInput, confirmPasswordInput, resetPasswordBtn);
    }
    // If newPasswordInput is missing, for example, the message names it, and the other input and
    // the button are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
