/*
 * Inflates one catalog search result row and exposes its seven child views, so a row holder can
 * fill title, subtitle, letter and images without searching ids again. The root stays private and
 * is reached through getRoot. inflate always routes through bind, so a binding only exists once
 * all seven views were found; bind can also wrap a view inflated elsewhere, as long as it is this
 * layout's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.my.carocushion.R;

/**
 * A brand, model or catalog node row of the catalog search: logo or image, title and subtitle.
 */
public final class ItemCatalogSearchListRowBinding {
  /**
   * Private, unlike the child fields, so outside code gets the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView catalogSearchBrandImage;

  @NonNull
  public final FrameLayout catalogSearchBrandLogoSlot;

  @NonNull
  public final FrameLayout catalogSearchModelImageSlot;

  @NonNull
  public final ImageView catalogSearchRowImage;

  @NonNull
  public final TextView catalogSearchRowLetter;

  @NonNull
  public final TextView catalogSearchRowSubtitle;

  @NonNull
  public final TextView catalogSearchRowTitle;

  public ItemCatalogSearchListRowBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView catalogSearchBrandImage, @NonNull FrameLayout catalogSearchBrandLogoSlot, @NonNull FrameLayout catalogSearchModelImageSlot, @NonNull ImageView catalogSearchRowImage, @NonNull TextView catalogSearchRowLetter, @NonNull TextView catalogSearchRowSubtitle, @NonNull TextView catalogSearchRowTitle) {
    this.rootView = rootView;
    this.catalogSearchBrandImage = catalogSearchBrandImage;
    this.catalogSearchBrandLogoSlot = catalogSearchBrandLogoSlot;
    this.catalogSearchModelImageSlot = catalogSearchModelImageSlot;
    this.catalogSearchRowImage = catalogSearchRowImage;
    this.catalogSearchRowLetter = catalogSearchRowLetter;
    this.catalogSearchRowSubtitle = catalogSearchRowSubtitle;
    this.catalogSearchRowTitle = catalogSearchRowTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogSearchListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogSearchListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so the returned view is the row itself, which bind
    // casts; with true it would return the parent. With a null parent the root gets no layout
    // params from a parent.
    View root = inflater.inflate(R.layout.item_catalog_search_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemCatalogSearchListRowBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first failure stops the rest: if both the subtitle
      // and the title were absent, only catalogSearchRowSubtitle would be reported.
      id = R.id.catalogSearchBrandImage;
      // The view type comes from the assignment target; a view with this id but another class
      // fails with ClassCastException here, not with the message below.
      ShapeableImageView catalogSearchBrandImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchBrandImage == null) {
        break missingId;
      }

      id = R.id.catalogSearchBrandLogoSlot;
      FrameLayout catalogSearchBrandLogoSlot = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchBrandLogoSlot == null) {
        break missingId;
      }

      id = R.id.catalogSearchModelImageSlot;
      FrameLayout catalogSearchModelImageSlot = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchModelImageSlot == null) {
        break missingId;
      }

      id = R.id.catalogSearchRowImage;
      ImageView catalogSearchRowImage = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchRowImage == null) {
        break missingId;
      }

      id = R.id.catalogSearchRowLetter;
      TextView catalogSearchRowLetter = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchRowLetter == null) {
        break missingId;
      }

      id = R.id.catalogSearchRowSubtitle;
      TextView catalogSearchRowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchRowSubtitle == null) {
        break missingId;
      }

      id = R.id.catalogSearchRowTitle;
      TextView catalogSearchRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (catalogSearchRowTitle == null) {
        break missingId;
      }

      return new ItemCatalogSearchListRowBinding((LinearLayout) rootView, catalogSearchBrandImage, catalogSearchBrandLogoSlot, catalogSearchModelImageSlot, catalogSearchRowImage, catalogSearchRowLetter, catalogSearchRowSubtitle, catalogSearchRowTitle);
    }
    // getResourceName gives a package:id/name string, so the message names the layout id rather
    // than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
