/*
 * Inflates the catalog search's closing row and wraps its root LinearLayout; since no child view
 * is read, bind only casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.carocushion.R;

/**
 * The closing row of the catalog search results.
 */
public final class ItemCatalogSearchFooterBinding {
  @NonNull
  private final LinearLayout rootView;

  public ItemCatalogSearchFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogSearchFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogSearchFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the row itself; addView then attaches it when asked,
    // which throws if parent is null.
    View root = inflater.inflate(R.layout.item_catalog_search_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The footer has only its root view, so there is nothing to look up. */
  @NonNull
  public static ItemCatalogSearchFooterBinding bind(@NonNull View rootView) {
    // No lookup can fail, so the not-found exception never comes from here; a root of another type
    // throws ClassCastException.
    return new ItemCatalogSearchFooterBinding((LinearLayout) rootView);
  }
}
