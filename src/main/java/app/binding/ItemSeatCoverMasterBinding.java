/*
 * Holds the views of one seat cover master row, under a MaterialCardView root: the item name and
 * an actions row with edit and delete buttons. inflate creates item_seat_cover_master, and bind
 * looks up four children. It returns the holder only when all four exist; otherwise it throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * One row of the seat cover master list: the name and its edit/delete buttons.
 */
public final class ItemSeatCoverMasterBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnMasterDelete;

  @NonNull
  public final ImageButton btnMasterEdit;

  @NonNull
  public final LinearLayout masterActionsRow;

  @NonNull
  public final TextView masterItemName;

  public ItemSeatCoverMasterBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnMasterDelete, @NonNull ImageButton btnMasterEdit, @NonNull LinearLayout masterActionsRow, @NonNull TextView masterItemName) {
    this.rootView = rootView;
    this.btnMasterDelete = btnMasterDelete;
    this.btnMasterEdit = btnMasterEdit;
    this.masterActionsRow = masterActionsRow;
    this.masterItemName = masterItemName;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeatCoverMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeatCoverMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the row unattached unless asked. Either way, the returned holder wraps the row,
    // never the parent.
    View root = inflater.inflate(R.layout.item_seat_cover_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemSeatCoverMasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnMasterDelete;
      ImageButton btnMasterDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnMasterDelete == null) {
        break missingId;
      }

      id = R.id.btnMasterEdit;
      ImageButton btnMasterEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnMasterEdit == null) {
        break missingId;
      }

      // This id is snake_case, master_actions_row, while the field is masterActionsRow. The R.id
      // name must match the layout exactly.
      id = R.id.master_actions_row;
      LinearLayout masterActionsRow = ViewBindings.findChildViewById(rootView, id);
      if (masterActionsRow == null) {
        break missingId;
      }

      id = R.id.masterItemName;
      TextView masterItemName = ViewBindings.findChildViewById(rootView, id);
      if (masterItemName == null) {
        break missingId;
      }

      // Arguments follow the constructor order: root, delete, edit, actions row, name. The two
      // ImageButtons share a type, so swapping them would compile and put the delete button in
      // btnMasterEdit.
      return new ItemSeatCoverMasterBinding((MaterialCardView) rootView, btnMasterDelete, btnMasterEdit, masterActionsRow, masterItemName);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
