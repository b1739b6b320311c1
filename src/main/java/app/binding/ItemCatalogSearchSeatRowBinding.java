/*
 * Inflates one seat cover result row of the catalog search and exposes its image, text fields,
 * stock badge and quantity view so a holder can fill them directly. inflate always hands the fresh
 * root to bind, which checks all six children before the binding is built, so every field is
 * non-null once construction returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

/**
 * A seat cover row of the catalog search: image, title, brand, model, stock badge and quantity.
 */
public final class ItemCatalogSearchSeatRowBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns this same instance on every
   * call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView catalogSearchSeatBrand;

  @NonNull
  public final ImageView catalogSearchSeatImage;

  @NonNull
  public final TextView catalogSearchSeatModel;

  @NonNull
  public final TextView catalogSearchSeatQty;

  @NonNull
  public final TextView catalogSearchSeatStockBadge;

  @NonNull
  public final TextView catalogSearchSeatTitle;

  public ItemCatalogSearchSeatRowBinding(@NonNull LinearLayout rootView, @NonNull TextView catalogSearchSeatBrand, @NonNull ImageView catalogSearchSeatImage, @NonNull TextView catalogSearchSeatModel, @NonNull TextView catalogSearchSeatQty, @NonNull TextView catalogSearchSeatStockBadge, @NonNull TextView catalogSearchSeatTitle) {
    this.rootView = rootView;
    this.catalogSearchSeatBrand = catalogSearchSeatBrand;
    this.catalogSearchSeatImage = catalogSearchSeatImage;
    this.catalogSearchSeatModel = catalogSearchSeatModel;
    this.catalogSearchSeatQty = catalogSearchSeatQty;
    this.catalogSearchSeatStockBadge = catalogSearchSeatStockBadge;
    this.catalogSearchSeatTitle = catalogSearchSeatTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogSearchSeatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogSearchSeatRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, so it returns this row rather than parent; the manual
    // addView below gives the same end state when attachToParent is true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_catalog_search_seat_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemCatalogSearchSeatRowBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; the labeled block's break skips the return and falls
    // through to the throw with this id.
    int id;
    missingId: {
      // Lookups run alphabetically by id name and the first absent one ends the search, so a
      // layout lacking both catalogSearchSeatQty and catalogSearchSeatTitle reports only
      // catalogSearchSeatQty.
      id = R.id.catalogSearchSeatBrand;
      TextView catalogSearchSeatBrand = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSeatBrand == null) {
        break missingId;
      }

      id = R.id.catalogSearchSeatImage;
      ImageView catalogSearchSeatImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSeatImage == null) {
        break missingId;
      }

      id = R.id.catalogSearchSeatModel;
      TextView catalogSearchSeatModel = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSeatModel == null) {
        break missingId;
      }

      id = R.id.catalogSearchSeatQty;
      TextView catalogSearchSeatQty = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSeatQty == null) {
        break missingId;
      }

      id = R.id.catalogSearchSeatStockBadge;
      TextView catalogSearchSeatStockBadge = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSeatStockBadge == null) {
        break missingId;
      }

      id = R.id.catalogSearchSeatTitle;
      TextView catalogSearchSeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchSeatTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast is last, so a wrong root type
      // surfaces as ClassCastException after the children were found.
      return new ItemCatalogSearchSeatRowBinding((LinearLayout) rootView, catalogSearchSeatBrand, catalogSearchSeatImage, catalogSearchSeatModel, catalogSearchSeatQty, catalogSearchSeatStockBadge, catalogSearchSeatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
