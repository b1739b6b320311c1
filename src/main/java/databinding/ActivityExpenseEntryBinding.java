/*
 * Binds the nine child views of the expense entry layout to final fields: two ImageViews, a title,
 * three EditTexts, two Spinners and a save button. inflate creates activity_expense_entry and
 * always goes through bind. bind finds each view in declaration order and throws, naming the first
 * absent id, so a binding only exists when every view is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the expense entry screen (activity_expense_entry).
 */
public final class ActivityExpenseEntryBinding {
  /**
   * Private, unlike the view fields; getRoot is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final EditText date;

  @NonNull
  public final EditText amount;

  @NonNull
  public final Spinner category;

  @NonNull
  public final Spinner scope;

  @NonNull
  public final EditText description;

  @NonNull
  public final MaterialButton saveBtn;

  /**
   * Private, so bind is the only way to obtain an instance. The EditText and Spinner parameters
   * are positional, so date and amount, or category and scope, can trade places without a compile
   * error.
   */
  private ActivityExpenseEntryBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView title, @NonNull ImageView deleteBtn, @NonNull EditText date, @NonNull EditText amount, @NonNull Spinner category, @NonNull Spinner scope, @NonNull EditText description, @NonNull MaterialButton saveBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.title = title;
    this.deleteBtn = deleteBtn;
    this.date = date;
    this.amount = amount;
    this.category = category;
    this.scope = scope;
    this.description = description;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_expense_entry, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityExpenseEntryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this block on null, leaving id at the id that failed so the throw
    // below can name it.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.deleteBtn;
      ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.date;
      EditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.amount;
      EditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.category;
      Spinner category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.scope;
      Spinner scope = ViewBindings.findChildViewById(rootView, id);
      if (scope == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityExpenseEntryBinding((LinearLayout) rootView, backBtn, title, deleteBtn, date, amount, category, scope, description, saveBtn);
    }
    // The local variable shares its name with the block label; Java keeps labels and variables in
    // separate namespaces, so both compile. Example: if date is absent, this holds the full
    // resource name of R.id.date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
