/*
 * Inflates or wraps the activity_sale_list layout and keeps typed references to the sale list
 * screen's views: back and reports buttons, a search field with its clear button, a filter
 * TextView, status and empty texts, a swipe-refresh container, a recycler list and a create-sale
 * button. Both inflate overloads create the view tree and pass it to bind. bind is the single
 * place that checks the ten children, and it either builds the binding or throws. Because the
 * fields are final and set once, a binding stays tied to one view tree; inflating again gives a
 * new binding with new views.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/** Views of activity_sale_list, looked up by id. */
public final class ActivitySaleListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton saleListBackBtn;

  @NonNull
  public final ImageButton btnSaleReports;

  /**
   * The only field without a screen prefix; its id is searchInput, and bind looks it up by that
   * exact name.
   */
  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ImageButton saleSearchClear;

  /**
   * A TextView rather than a button type, so only TextView and View methods are reachable through
   * this field.
   */
  @NonNull
  public final TextView saleFilterBtn;

  @NonNull
  public final TextView saleListStatus;

  @NonNull
  public final TextView saleListEmpty;

  @NonNull
  public final SwipeRefreshLayout saleSwipeRefresh;

  @NonNull
  public final RecyclerView saleRecyclerView;

  @NonNull
  public final MaterialButton btnCreateSale;

  /**
   * Stores the references without checks; bind has already rejected every null before calling it.
   */
  private ActivitySaleListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton saleListBackBtn, @NonNull ImageButton btnSaleReports, @NonNull TextInputEditText searchInput, @NonNull ImageButton saleSearchClear, @NonNull TextView saleFilterBtn, @NonNull TextView saleListStatus, @NonNull TextView saleListEmpty, @NonNull SwipeRefreshLayout saleSwipeRefresh, @NonNull RecyclerView saleRecyclerView, @NonNull MaterialButton btnCreateSale) {
    this.rootView = rootView;
    this.saleListBackBtn = saleListBackBtn;
    this.btnSaleReports = btnSaleReports;
    this.searchInput = searchInput;
    this.saleSearchClear = saleSearchClear;
    this.saleFilterBtn = saleFilterBtn;
    this.saleListStatus = saleListStatus;
    this.saleListEmpty = saleListEmpty;
    this.saleSwipeRefresh = saleSwipeRefresh;
    this.saleRecyclerView = saleRecyclerView;
    this.btnCreateSale = btnCreateSale;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; adding happens
    // below only on request.
    View root = inflater.inflate(R.layout.activity_sale_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivitySaleListBinding bind(@NonNull View rootView) {
    // Tracks the id under test; the break jumps out of the labeled block with it still set,
    // skipping the return.
    int id;
    missingId: {
      id = R.id.saleListBackBtn;
      ImageButton saleListBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleListBackBtn == null) {
        break missingId;
      }

      id = R.id.btnSaleReports;
      ImageButton btnSaleReports = ViewBindings.findChildViewById(rootView, id);
      if (btnSaleReports == null) {
        break missingId;
      }

      // Lookups search below rootView, so a searchInput id placed on rootView itself would not be
      // found and bind would throw.
      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.saleSearchClear;
      ImageButton saleSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (saleSearchClear == null) {
        break missingId;
      }

      id = R.id.saleFilterBtn;
      TextView saleFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleFilterBtn == null) {
        break missingId;
      }

      id = R.id.saleListStatus;
      TextView saleListStatus = ViewBindings.findChildViewById(rootView, id);
      if (saleListStatus == null) {
        break missingId;
      }

      id = R.id.saleListEmpty;
      TextView saleListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (saleListEmpty == null) {
        break missingId;
      }

      id = R.id.saleSwipeRefresh;
      SwipeRefreshLayout saleSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (saleSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.saleRecyclerView;
      RecyclerView saleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (saleRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnCreateSale;
      MaterialButton btnCreateSale = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSale == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the root view to be a
      // LinearLayout.
      return new ActivitySaleListBinding((LinearLayout) rootView, saleListBackBtn, btnSaleReports, searchInput, saleSearchClear, saleFilterBtn, saleListStatus, saleListEmpty, saleSwipeRefresh, saleRecyclerView, btnCreateSale);
    }
    // A layout that lacks a required id ends here; for example, one without saleSearchClear gives
    // a message ending in id/saleSearchClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
