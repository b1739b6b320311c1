/*
 * Keeps typed references to the four views of dialog_catalog_name under its LinearLayout root. The
 * single inflate builds the layout with no parent and goes straight to bind, which finds each view
 * by id and throws at the first one absent. Implementing ViewBinding makes getRoot an interface
 * override.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * The catalog name alert (CarModelsFragment's node and brand alerts): title, name input, cancel and save.
 */
public final class DialogCatalogNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogNameTitle;

  @NonNull
  public final TextInputEditText catalogNameInput;

  @NonNull
  public final MaterialButton catalogNameCancel;

  @NonNull
  public final MaterialButton catalogNameSave;

  /**
   * Public constructor with no checks; the two MaterialButton parameters, cancel then save, can be
   * swapped without a compile error.
   */
  public DialogCatalogNameBinding(@NonNull LinearLayout rootView, @NonNull TextView catalogNameTitle, @NonNull TextInputEditText catalogNameInput, @NonNull MaterialButton catalogNameCancel, @NonNull MaterialButton catalogNameSave) {
    this.rootView = rootView;
    this.catalogNameTitle = catalogNameTitle;
    this.catalogNameInput = catalogNameInput;
    this.catalogNameCancel = catalogNameCancel;
    this.catalogNameSave = catalogNameSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCatalogNameBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no overload taking a parent: the root is inflated with none, so its layout_
    // attributes are not applied as LayoutParams until a container adds it.
    return bind(inflater.inflate(R.layout.dialog_catalog_name, null, false));
  }

  /** Looks up every view the alert reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogCatalogNameBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still naming it, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.catalogNameTitle;
      TextView catalogNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogNameTitle == null) {
        break missingId;
      }

      id = R.id.catalogNameInput;
      TextInputEditText catalogNameInput = ViewBindings.findChildViewById(rootView, id);
      if (catalogNameInput == null) {
        break missingId;
      }

      id = R.id.catalogNameCancel;
      MaterialButton catalogNameCancel = ViewBindings.findChildViewById(rootView, id);
      if (catalogNameCancel == null) {
        break missingId;
      }

      id = R.id.catalogNameSave;
      MaterialButton catalogNameSave = ViewBindings.findChildViewById(rootView, id);
      if (catalogNameSave == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogCatalogNameBinding((LinearLayout) rootView, catalogNameTitle, catalogNameInput, catalogNameCancel, catalogNameSave);
    }
    // Example: with catalogNameSave absent, the message ends in package:id/catalogNameSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
