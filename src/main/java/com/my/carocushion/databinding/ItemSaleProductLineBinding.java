/*
 * Gives typed, non-null access to the views of one item_sale_product_line card: its number label,
 * remove button, name, quantity and rate fields and the subtotal preview. inflate makes the card
 * detached and passes it to bind, which resolves the six ids in order and builds the holder only
 * if all are present. Each inflate call produces a separate card with its own holder, so several
 * lines can exist at once, each read through its own instance.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/** Views of item_sale_product_line, looked up by id. */
public final class ItemSaleProductLineBinding {
  /**
   * The card itself; bind casts its argument to MaterialCardView after all lookups, so the
   * layout's root must be that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView lineNumberLabel;

  @NonNull
  public final ImageButton btnRemoveLine;

  @NonNull
  public final TextInputEditText inputProductName;

  @NonNull
  public final TextInputEditText inputLineQuantity;

  /**
   * Quantity and rate are plain text fields here; nothing in this class parses them or computes
   * lineSubtotalPreview.
   */
  @NonNull
  public final TextInputEditText inputLineRate;

  @NonNull
  public final TextView lineSubtotalPreview;

  private ItemSaleProductLineBinding(@NonNull MaterialCardView rootView, @NonNull TextView lineNumberLabel, @NonNull ImageButton btnRemoveLine, @NonNull TextInputEditText inputProductName, @NonNull TextInputEditText inputLineQuantity, @NonNull TextInputEditText inputLineRate, @NonNull TextView lineSubtotalPreview) {
    this.rootView = rootView;
    this.lineNumberLabel = lineNumberLabel;
    this.btnRemoveLine = btnRemoveLine;
    this.inputProductName = inputProductName;
    this.inputLineQuantity = inputLineQuantity;
    this.inputLineRate = inputLineRate;
    this.lineSubtotalPreview = lineSubtotalPreview;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleProductLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleProductLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the card, not the parent, is returned and passed to bind; the parent
    // only supplies layout params for the card.
    View root = inflater.inflate(R.layout.item_sale_product_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemSaleProductLineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view not found: with the label
    // and remove button present but inputProductName absent, the message names inputProductName
    // and the last three lookups are skipped.
    missingId: {
      id = R.id.lineNumberLabel;
      TextView lineNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (lineNumberLabel == null) {
        break missingId;
      }

      id = R.id.btnRemoveLine;
      ImageButton btnRemoveLine = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveLine == null) {
        break missingId;
      }

      id = R.id.inputProductName;
      TextInputEditText inputProductName = ViewBindings.findChildViewById(rootView, id);
      if (inputProductName == null) {
        break missingId;
      }

      id = R.id.inputLineQuantity;
      TextInputEditText inputLineQuantity = ViewBindings.findChildViewById(rootView, id);
      if (inputLineQuantity == null) {
        break missingId;
      }

      id = R.id.inputLineRate;
      TextInputEditText inputLineRate = ViewBindings.findChildViewById(rootView, id);
      if (inputLineRate == null) {
        break missingId;
      }

      id = R.id.lineSubtotalPreview;
      TextView lineSubtotalPreview = ViewBindings.findChildViewById(rootView, id);
      if (lineSubtotalPreview == null) {
        break missingId;
      }

      return new ItemSaleProductLineBinding((MaterialCardView) rootView, lineNumberLabel, btnRemoveLine, inputProductName, inputLineQuantity, inputLineRate, lineSubtotalPreview);
    }
    // getResourceName gives package:type/entry, e.g. com.my.carocushion:id/inputLineRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
