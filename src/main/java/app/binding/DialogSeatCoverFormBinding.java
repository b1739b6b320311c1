package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * The add seat cover form: name, category, manufacturer and the manufactured quantity.
 */
public final class DialogSeatCoverFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputSeatName;

  @NonNull
  public final AutoCompleteTextView inputCategory;

  @NonNull
  public final AutoCompleteTextView inputManufacturer;

  @NonNull
  public final TextInputEditText inputQuantity;

  public DialogSeatCoverFormBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText inputSeatName, @NonNull AutoCompleteTextView inputCategory, @NonNull AutoCompleteTextView inputManufacturer, @NonNull TextInputEditText inputQuantity) {
    this.rootView = rootView;
    this.inputSeatName = inputSeatName;
    this.inputCategory = inputCategory;
    this.inputManufacturer = inputManufacturer;
    this.inputQuantity = inputQuantity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSeatCoverFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatCoverFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_seat_cover_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogSeatCoverFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputSeatName;
      TextInputEditText inputSeatName = ViewBindings.findChildViewById(rootView, id);
      if (inputSeatName == null) {
        break missingId;
      }

      id = R.id.inputCategory;
      AutoCompleteTextView inputCategory = ViewBindings.findChildViewById(rootView, id);
      if (inputCategory == null) {
        break missingId;
      }

      id = R.id.inputManufacturer;
      AutoCompleteTextView inputManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (inputManufacturer == null) {
        break missingId;
      }

      id = R.id.inputQuantity;
      TextInputEditText inputQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputQuantity == null) {
        break missingId;
      }

      return new DialogSeatCoverFormBinding((LinearLayout) rootView, inputSeatName, inputCategory, inputManufacturer, inputQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
