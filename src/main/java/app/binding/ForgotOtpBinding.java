/*
 * Binds the forgot-password OTP layout. Unlike the other bindings here, it has only a
 * single-argument inflate, and that method does the lookups itself. It inflates with no parent and
 * resolves, in order, the toolbar, scroll view, subtitle, six digit fields, error text, verify
 * button and resend link. If any view is missing, it throws a NullPointerException that names the
 * first missing id. The root view fills two fields, so rootView and forgotOtpRoot always refer to
 * the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the forgot-password OTP screen (forgot_otp): six one-digit boxes, the error line, verify and
 * resend.
 */
public final class ForgotOtpBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the same argument as rootView in inflate, and public, so callers can reach the root
   * without calling getRoot.
   */
  @NonNull
  public final LinearLayout forgotOtpRoot;

  @NonNull
  public final MaterialToolbar forgotToolbar;

  @NonNull
  public final ScrollView forgotScroll;

  @NonNull
  public final TextView otpSubtitle;

  /**
   * The code is held across six separate fields, otpDigit1 to otpDigit6, and each is looked up on
   * its own.
   */
  @NonNull
  public final EditText otpDigit1;

  @NonNull
  public final EditText otpDigit2;

  @NonNull
  public final EditText otpDigit3;

  @NonNull
  public final EditText otpDigit4;

  @NonNull
  public final EditText otpDigit5;

  @NonNull
  public final EditText otpDigit6;

  @NonNull
  public final TextView otpError;

  @NonNull
  public final MaterialButton verifyOtpBtn;

  @NonNull
  public final TextView resendOtpLink;

  private ForgotOtpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout forgotOtpRoot, @NonNull MaterialToolbar forgotToolbar, @NonNull ScrollView forgotScroll, @NonNull TextView otpSubtitle, @NonNull EditText otpDigit1, @NonNull EditText otpDigit2, @NonNull EditText otpDigit3, @NonNull EditText otpDigit4, @NonNull EditText otpDigit5, @NonNull EditText otpDigit6, @NonNull TextView otpError, @NonNull MaterialButton verifyOtpBtn, @NonNull TextView resendOtpLink) {
    this.rootView = rootView;
    this.forgotOtpRoot = forgotOtpRoot;
    this.forgotToolbar = forgotToolbar;
    this.forgotScroll = forgotScroll;
    this.otpSubtitle = otpSubtitle;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.otpDigit5 = otpDigit5;
    this.otpDigit6 = otpDigit6;
    this.otpError = otpError;
    this.verifyOtpBtn = verifyOtpBtn;
    this.resendOtpLink = resendOtpLink;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ForgotOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no layout params from a container during
    // inflation.
    View rootView = inflater.inflate(R.layout.forgot_otp, null, false);
    // Updated before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.forgotToolbar;
      MaterialToolbar forgotToolbar = ViewBindings.findChildViewById(rootView, id);
      if (forgotToolbar == null) {
        break missingId;
      }

      id = R.id.forgotScroll;
      ScrollView forgotScroll = ViewBindings.findChildViewById(rootView, id);
      if (forgotScroll == null) {
        break missingId;
      }

      id = R.id.otpSubtitle;
      TextView otpSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (otpSubtitle == null) {
        break missingId;
      }

      // The digit fields are checked from 1 to 6, so if several are missing, the lowest-numbered
      // one is reported.
      id = R.id.otpDigit1;
      EditText otpDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit1 == null) {
        break missingId;
      }

      id = R.id.otpDigit2;
      EditText otpDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit2 == null) {
        break missingId;
      }

      id = R.id.otpDigit3;
      EditText otpDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit3 == null) {
        break missingId;
      }

      id = R.id.otpDigit4;
      EditText otpDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit4 == null) {
        break missingId;
      }

      id = R.id.otpDigit5;
      EditText otpDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit5 == null) {
        break missingId;
      }

      id = R.id.otpDigit6;
      EditText otpDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (otpDigit6 == null) {
        break missingId;
      }

      id = R.id.otpError;
      TextView otpError = ViewBindings.findChildViewById(rootView, id);
      if (otpError == null) {
        break missingId;
      }

      id = R.id.verifyOtpBtn;
      MaterialButton verifyOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyOtpBtn == null) {
        break missingId;
      }

      id = R.id.resendOtpLink;
      TextView resendOtpLink = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpLink == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ForgotOtpBinding((LinearLayout) rootView, (LinearLayout) rootView, forgotToolbar, forgotScroll, otpSubtitle, otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6, otpError, verifyOtpBtn, resendOtpLink);
    }
    // Turns the numeric id into its resource name, so the message points to the entry in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
