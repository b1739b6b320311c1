/*
 * Inflates or wraps the dialog_seat_cover_category_form layout and exposes its title and its name
 * and description inputs. The inflate overloads pass the new root to bind. bind finds the three
 * views in order and builds the object through a private constructor. The root stays private
 * behind getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * Add/edit form of a seat cover category (bottom sheet).
 */
public final class DialogSeatCoverCategoryFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final TextInputEditText inputName;

  @NonNull
  public final TextInputEditText inputDescription;

  /**
   * Private, so instances only come from bind, which ensures all three views sit under the given
   * root.
   */
  private DialogSeatCoverCategoryFormBinding(@NonNull LinearLayout rootView, @NonNull TextView formTitle, @NonNull TextInputEditText inputName, @NonNull TextInputEditText inputDescription) {
    this.rootView = rootView;
    this.formTitle = formTitle;
    this.inputName = inputName;
    this.inputDescription = inputDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatCoverCategoryFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatCoverCategoryFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that the layout root comes back; a true attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_seat_cover_category_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogSeatCoverCategoryFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, then inputName, then inputDescription; after a break, id holds the first of
      // these that was not found.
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

      id = R.id.inputDescription;
      TextInputEditText inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new DialogSeatCoverCategoryFormBinding((LinearLayout) rootView, formTitle, inputName, inputDescription);
    }
    // Turns the int id into its package:type/name text, for example one ending in
    // id/inputDescription when only that input is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
