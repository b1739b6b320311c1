/*
 * Inflates the verification pending layout and checks that all seven required views exist before
 * building the binding. inflate looks the views up in a fixed order inside a labelled block. Each
 * lookup first records its id, so a missing view leaves the block with that id ready for the error
 * message. The constructor is private and runs only when every view was found, so inflate is the
 * only way to get an instance.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the verification pending screen (activity_verification_pending).
 */
public final class ActivityVerificationPendingBinding {
  /**
   * Private; callers reach it through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView companyStatusText;

  @NonNull
  public final TextView userEmailText;

  @NonNull
  public final TextView lastCheckedText;

  @NonNull
  public final MaterialButton companyProfileBtn;

  @NonNull
  public final MaterialButton refreshStatusBtn;

  @NonNull
  public final MaterialButton logoutBtn;

  private ActivityVerificationPendingBinding(@NonNull ScrollView rootView, @NonNull TextView companyNameText, @NonNull TextView companyStatusText, @NonNull TextView userEmailText, @NonNull TextView lastCheckedText, @NonNull MaterialButton companyProfileBtn, @NonNull MaterialButton refreshStatusBtn, @NonNull MaterialButton logoutBtn) {
    this.rootView = rootView;
    this.companyNameText = companyNameText;
    this.companyStatusText = companyStatusText;
    this.userEmailText = userEmailText;
    this.lastCheckedText = lastCheckedText;
    this.companyProfileBtn = companyProfileBtn;
    this.refreshStatusBtn = refreshStatusBtn;
    this.logoutBtn = logoutBtn;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityVerificationPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and left unattached, so the caller has to set the root as its
    // content view.
    View rootView = inflater.inflate(R.layout.activity_verification_pending, null, false);
    // Holds the id of the view being looked up; it is read only after a break, when it names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.companyStatusText;
      TextView companyStatusText = ViewBindings.findChildViewById(rootView, id);
      if (companyStatusText == null) {
        break missingId;
      }

      id = R.id.userEmailText;
      TextView userEmailText = ViewBindings.findChildViewById(rootView, id);
      if (userEmailText == null) {
        break missingId;
      }

      id = R.id.lastCheckedText;
      TextView lastCheckedText = ViewBindings.findChildViewById(rootView, id);
      if (lastCheckedText == null) {
        break missingId;
      }

      id = R.id.companyProfileBtn;
      MaterialButton companyProfileBtn = ViewBindings.findChildViewById(rootView, id);
      if (companyProfileBtn == null) {
        break missingId;
      }

      id = R.id.refreshStatusBtn;
      MaterialButton refreshStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshStatusBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a ScrollView; otherwise a
      // ClassCastException is thrown here.
      return new ActivityVerificationPendingBinding((ScrollView) rootView, companyNameText, companyStatusText, userEmailText, lastCheckedText, companyProfileBtn, refreshStatusBtn, logoutBtn);
    }
    // getResourceName returns the qualified name (package, then type, then entry), so a missing
    // logout button is reported with a name ending in id/logoutBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
