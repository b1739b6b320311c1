/*
 * Binds the eleven child views of the login layout, whose root is a FrameLayout. These are a
 * language button, a scroll view, email and password inputs with their wrapping layouts, a company
 * slug section and its input, a forgot-password link, the login button and a register link. The
 * single inflate method both creates activity_login and performs the lookups itself. There is no
 * bind for an existing view and no overload that inflates into a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/**
 * Views of the login screen (activity_login). The language button sits in the root FrameLayout above the
 * scroll view; the company slug section stays hidden until the server asks for the slug.
 */
public final class ActivityLoginBinding {
  /**
   * Typed FrameLayout, so the cast in inflate fails with ClassCastException if the layout's root
   * is anything else.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton loginLanguageBtn;

  @NonNull
  public final ScrollView loginScroll;

  /**
   * The edit text and its TextInputLayout wrapper have separate ids and fields, and both must be
   * present for inflate to succeed; the same holds for the password pair.
   */
  @NonNull
  public final TextInputEditText emailText;

  @NonNull
  public final TextInputLayout emailTextField;

  @NonNull
  public final TextInputEditText passwordText;

  @NonNull
  public final TextInputLayout passwordTextField;

  @NonNull
  public final LinearLayout companySlugSection;

  @NonNull
  public final TextInputEditText companySlugText;

  @NonNull
  public final TextView forgotPasswordLink;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextView registerLink;

  /**
   * Private, so only inflate creates instances. The three TextInputEditText parameters (email,
   * password, company slug) are positional and interchangeable to the compiler.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton loginLanguageBtn, @NonNull ScrollView loginScroll, @NonNull TextInputEditText emailText, @NonNull TextInputLayout emailTextField, @NonNull TextInputEditText passwordText, @NonNull TextInputLayout passwordTextField, @NonNull LinearLayout companySlugSection, @NonNull TextInputEditText companySlugText, @NonNull TextView forgotPasswordLink, @NonNull MaterialButton loginBtn, @NonNull TextView registerLink) {
    this.rootView = rootView;
    this.loginLanguageBtn = loginLanguageBtn;
    this.loginScroll = loginScroll;
    this.emailText = emailText;
    this.emailTextField = emailTextField;
    this.passwordText = passwordText;
    this.passwordTextField = passwordTextField;
    this.companySlugSection = companySlugSection;
    this.companySlugText = companySlugText;
    this.forgotPasswordLink = forgotPasswordLink;
    this.loginBtn = loginBtn;
    this.registerLink = registerLink;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and comes back
    // detached; the caller decides where it goes.
    View rootView = inflater.inflate(R.layout.activity_login, null, false);
    int id;
    // A failed lookup breaks out here to the throw, with id left at the id not found.
    missingId: {
      id = R.id.loginLanguageBtn;
      MaterialButton loginLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginLanguageBtn == null) {
        break missingId;
      }

      id = R.id.loginScroll;
      ScrollView loginScroll = ViewBindings.findChildViewById(rootView, id);
      if (loginScroll == null) {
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

      id = R.id.passwordText;
      TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.passwordTextField;
      TextInputLayout passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      id = R.id.companySlugSection;
      LinearLayout companySlugSection = ViewBindings.findChildViewById(rootView, id);
      if (companySlugSection == null) {
        break missingId;
      }

      // Required whether or not the slug section is shown: lookups by id ignore visibility, so a
      // hidden view must still be in the layout.
      id = R.id.companySlugText;
      TextInputEditText companySlugText = ViewBindings.findChildViewById(rootView, id);
      if (companySlugText == null) {
        break missingId;
      }

      id = R.id.forgotPasswordLink;
      TextView forgotPasswordLink = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordLink == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.registerLink;
      TextView registerLink = ViewBindings.findChildViewById(rootView, id);
      if (registerLink == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new ActivityLoginBinding((FrameLayout) rootView, loginLanguageBtn, loginScroll, emailText, emailTextField, passwordText, passwordTextField, companySlugSection, companySlugText, forgotPasswordLink, loginBtn, registerLink);
    }
    // Example: if registerLink is absent, every earlier lookup succeeds and the message ends with
    // the full resource name of R.id.registerLink.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
