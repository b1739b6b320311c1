/*
 * Binds the seat cover form layout with a lookup driven by a table. bind walks an array of view
 * ids and collects each found view into an array whose slot 0 is the root; the private constructor
 * then unpacks that array by position, with casts. The positions in the id array and the indices
 * in the constructor must stay in step. A new view must get its id at index k - 1 and its
 * constructor read at views[k].
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * The seat cover form sheet (dialog_seat_cover_form): title, the image (picked from the gallery or
 * taken with the camera; a placeholder until then), name, category, manufacturer, sets made, and
 * cancel and save.
 */
public final class DialogSeatCoverFormBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView seatFormTitle;
  @NonNull
  public final View seatFormImageBox;
  @NonNull
  public final ImageView dialogSeatImage;
  @NonNull
  public final LinearLayout dialogSeatImageDefault;
  @NonNull
  public final MaterialButton seatFormCameraBtn;
  @NonNull
  public final TextInputEditText inputSeatName;
  @NonNull
  public final AutoCompleteTextView inputCategory;
  @NonNull
  public final AutoCompleteTextView inputManufacturer;
  @NonNull
  public final TextInputEditText inputQuantity;
  @NonNull
  public final MaterialButton seatFormCancelBtn;
  @NonNull
  public final MaterialButton seatFormSaveBtn;

  /**
   * views[k] corresponds to ids[k - 1]. For example, the camera button is fifth in the id list
   * (ids[4]) and arrives at views[5]. If the order goes out of step, a cast here throws
   * ClassCastException, or the wrong view is bound where the types happen to match.
   */
  private DialogSeatCoverFormBinding(View[] views) {
    this.root = (LinearLayout) views[0];
    this.seatFormTitle = (TextView) views[1];
    this.seatFormImageBox = views[2];
    this.dialogSeatImage = (ImageView) views[3];
    this.dialogSeatImageDefault = (LinearLayout) views[4];
    this.seatFormCameraBtn = (MaterialButton) views[5];
    this.inputSeatName = (TextInputEditText) views[6];
    this.inputCategory = (AutoCompleteTextView) views[7];
    this.inputManufacturer = (AutoCompleteTextView) views[8];
    this.inputQuantity = (TextInputEditText) views[9];
    this.seatFormCancelBtn = (MaterialButton) views[10];
    this.seatFormSaveBtn = (MaterialButton) views[11];
  }

  @NonNull
  public static DialogSeatCoverFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSeatCoverFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root and not the parent. When
    // attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_seat_cover_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogSeatCoverFormBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.seatFormTitle, R.id.seatFormImageBox, R.id.dialogSeatImage, R.id.dialogSeatImageDefault,
        R.id.seatFormCameraBtn, R.id.inputSeatName, R.id.inputCategory, R.id.inputManufacturer, R.id.inputQuantity,
        R.id.seatFormCancelBtn, R.id.seatFormSaveBtn};
    // Has one extra slot for the root, which is stored first so the constructor can read it at
    // index 0.
    View[] views = new View[ids.length + 1];
    views[0] = rootView;
    for (int i = 0; i < ids.length; i++) {
      views[i + 1] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i + 1] == null) {
        // Fails on the first missing id, before any later ids are looked up, and names it by its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new DialogSeatCoverFormBinding(views);
  }
}
