/*
 * Holds typed references to the image viewer's detail sheet, where the four action rows are kept
 * as nested bindings rather than raw views. inflate builds the layout and passes the root to bind.
 * bind looks up each view in turn inside a labeled block. The first null breaks out with id still
 * holding the failed id, and the lines after the block turn that id into an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * The image viewer's seat detail sheet: name, category and stock, with edit, stock, duplicate and delete actions
 * (each a seat detail action row, SeatDetailActionBinding: an icon and a label).
 */
public final class SheetDisplayImageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailSeatName;

  @NonNull
  public final TextView detailSeatCategory;

  @NonNull
  public final TextView detailSeatStock;

  @NonNull
  public final SeatDetailActionBinding detailEditBtn;

  @NonNull
  public final SeatDetailActionBinding detailStockBtn;

  @NonNull
  public final SeatDetailActionBinding detailDuplicateBtn;

  @NonNull
  public final SeatDetailActionBinding detailDeleteBtn;

  public SheetDisplayImageDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView detailSeatName, @NonNull TextView detailSeatCategory, @NonNull TextView detailSeatStock, @NonNull SeatDetailActionBinding detailEditBtn, @NonNull SeatDetailActionBinding detailStockBtn, @NonNull SeatDetailActionBinding detailDuplicateBtn, @NonNull SeatDetailActionBinding detailDeleteBtn) {
    this.rootView = rootView;
    this.detailSeatName = detailSeatName;
    this.detailSeatCategory = detailSeatCategory;
    this.detailSeatStock = detailSeatStock;
    this.detailEditBtn = detailEditBtn;
    this.detailStockBtn = detailStockBtn;
    this.detailDuplicateBtn = detailDuplicateBtn;
    this.detailDeleteBtn = detailDeleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDisplayImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so parent only supplies layout params, and the root is added by hand
   * afterwards. Passing attachToParent as true needs a non-null parent.
   */
  @NonNull
  public static SheetDisplayImageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_display_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static SheetDisplayImageDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was missing.
    int id;
    // A break is the only way to reach the throw below; a full pass returns from inside this
    // block.
    missingId: {
      id = R.id.detailSeatName;
      // findChildViewById is generic, so the assignment casts the found view to TextView. A view
      // of another type under this id throws ClassCastException.
      TextView detailSeatName = ViewBindings.findChildViewById(rootView, id);
      if (detailSeatName == null) {
        break missingId;
      }

      id = R.id.detailSeatCategory;
      TextView detailSeatCategory = ViewBindings.findChildViewById(rootView, id);
      if (detailSeatCategory == null) {
        break missingId;
      }

      id = R.id.detailSeatStock;
      TextView detailSeatStock = ViewBindings.findChildViewById(rootView, id);
      if (detailSeatStock == null) {
        break missingId;
      }

      id = R.id.detailEditBtn;
      // Each action row is found as a plain View because its root is handed on to
      // SeatDetailActionBinding.bind.
      View detailEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailEditBtn == null) {
        break missingId;
      }
      // This call runs only after the null check, so bind never receives null. The nested binding,
      // not the row view, is what gets stored.
      SeatDetailActionBinding binding_detailEditBtn = SeatDetailActionBinding.bind(detailEditBtn);

      id = R.id.detailStockBtn;
      View detailStockBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailStockBtn == null) {
        break missingId;
      }
      SeatDetailActionBinding binding_detailStockBtn = SeatDetailActionBinding.bind(detailStockBtn);

      id = R.id.detailDuplicateBtn;
      View detailDuplicateBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailDuplicateBtn == null) {
        break missingId;
      }
      SeatDetailActionBinding binding_detailDuplicateBtn = SeatDetailActionBinding.bind(detailDuplicateBtn);

      id = R.id.detailDeleteBtn;
      View detailDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailDeleteBtn == null) {
        break missingId;
      }
      SeatDetailActionBinding binding_detailDeleteBtn = SeatDetailActionBinding.bind(detailDeleteBtn);

      // rootView is cast to LinearLayout only here, after every lookup has succeeded.
      return new SheetDisplayImageDetailBinding((LinearLayout) rootView, detailSeatName, detailSeatCategory, detailSeatStock, binding_detailEditBtn, binding_detailStockBtn, binding_detailDuplicateBtn, binding_detailDeleteBtn);
    }
    // For example, if the layout has no detailStockBtn, id was last set to R.id.detailStockBtn,
    // the edit row's binding was already built, and the message names detailStockBtn's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
