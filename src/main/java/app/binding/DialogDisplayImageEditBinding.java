/*
 * Keeps typed references to the seven views of dialog_display_image_edit under its LinearLayout
 * root. Either inflate overload sends the new root to bind, which finds each view by id and throws
 * at the first one absent, so a built instance has no null field. Implementing ViewBinding makes
 * getRoot an interface override.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * The image viewer's edit dialog: the cover's image (a placeholder until one is shown), name, category, manufacturer and save.
 */
public final class DialogDisplayImageEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout editSeatImagePicker;

  @NonNull
  public final LinearLayout dialogSeatImageDefault;

  @NonNull
  public final ImageView dialogSeatImage;

  @NonNull
  public final TextInputEditText editSeatName;

  @NonNull
  public final AutoCompleteTextView editSeatCategory;

  @NonNull
  public final AutoCompleteTextView editSeatManufacturer;

  @NonNull
  public final MaterialButton editSeatSave;

  /**
   * No checks here; editSeatCategory and editSeatManufacturer share the AutoCompleteTextView type,
   * so the compiler does not enforce their order.
   */
  public DialogDisplayImageEditBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout editSeatImagePicker, @NonNull LinearLayout dialogSeatImageDefault, @NonNull ImageView dialogSeatImage, @NonNull TextInputEditText editSeatName, @NonNull AutoCompleteTextView editSeatCategory, @NonNull AutoCompleteTextView editSeatManufacturer, @NonNull MaterialButton editSeatSave) {
    this.rootView = rootView;
    this.editSeatImagePicker = editSeatImagePicker;
    this.dialogSeatImageDefault = dialogSeatImageDefault;
    this.dialogSeatImage = dialogSeatImage;
    this.editSeatName = editSeatName;
    this.editSeatCategory = editSeatCategory;
    this.editSeatManufacturer = editSeatManufacturer;
    this.editSeatSave = editSeatSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisplayImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not turned into LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayImageEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps bind working on this layout's root; with attachToRoot true the
    // inflater would return parent instead, and parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.dialog_display_image_edit, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogDisplayImageEditBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view, so only that one is
      // reported even if later ones are also absent.
      id = R.id.editSeatImagePicker;
      FrameLayout editSeatImagePicker = ViewBindings.findChildViewById(rootView, id);
      if (editSeatImagePicker == null) {
        break missingId;
      }

      id = R.id.dialogSeatImageDefault;
      LinearLayout dialogSeatImageDefault = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeatImageDefault == null) {
        break missingId;
      }

      id = R.id.dialogSeatImage;
      ImageView dialogSeatImage = ViewBindings.findChildViewById(rootView, id);
      if (dialogSeatImage == null) {
        break missingId;
      }

      id = R.id.editSeatName;
      TextInputEditText editSeatName = ViewBindings.findChildViewById(rootView, id);
      if (editSeatName == null) {
        break missingId;
      }

      id = R.id.editSeatCategory;
      // A view with this id that is not an AutoCompleteTextView throws ClassCastException on
      // assignment instead of yielding null.
      AutoCompleteTextView editSeatCategory = ViewBindings.findChildViewById(rootView, id);
      if (editSeatCategory == null) {
        break missingId;
      }

      id = R.id.editSeatManufacturer;
      AutoCompleteTextView editSeatManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (editSeatManufacturer == null) {
        break missingId;
      }

      id = R.id.editSeatSave;
      MaterialButton editSeatSave = ViewBindings.findChildViewById(rootView, id);
      if (editSeatSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogDisplayImageEditBinding((LinearLayout) rootView, editSeatImagePicker, dialogSeatImageDefault, dialogSeatImage, editSeatName, editSeatCategory, editSeatManufacturer, editSeatSave);
    }
    // Example: if editSeatManufacturer is absent, id holds R.id.editSeatManufacturer and the
    // message ends in package:id/editSeatManufacturer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
