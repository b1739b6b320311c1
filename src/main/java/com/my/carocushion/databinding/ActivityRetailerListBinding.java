/*
 * Inflates or wraps the activity_retailer_list layout and keeps one typed, non-null reference per
 * view of the retailer list screen: back button, title, search field, progress bar, status and
 * empty texts, swipe-refresh container, recycler list and add button. Both inflate overloads end
 * in bind, which is also public for a root view inflated elsewhere. bind either returns a complete
 * binding or throws, so no instance ever has a missing view. The fields are final and set only by
 * the private constructor, and getRoot returns the layout's LinearLayout root.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/** Views of activity_retailer_list, looked up by id. */
public final class ActivityRetailerListBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton retailerListBackBtn;

  @NonNull
  public final TextView retailerListTitle;

  @NonNull
  public final TextInputEditText retailerSearchInput;

  @NonNull
  public final LinearProgressIndicator retailerListProgress;

  @NonNull
  public final TextView retailerListStatus;

  @NonNull
  public final TextView retailerListEmpty;

  @NonNull
  public final SwipeRefreshLayout retailerSwipeRefresh;

  @NonNull
  public final RecyclerView retailerRecyclerView;

  @NonNull
  public final MaterialButton btnAddRetailer;

  /**
   * Private so that every instance comes from bind after all nine child lookups succeeded; it only
   * stores the references.
   */
  private ActivityRetailerListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton retailerListBackBtn, @NonNull TextView retailerListTitle, @NonNull TextInputEditText retailerSearchInput, @NonNull LinearProgressIndicator retailerListProgress, @NonNull TextView retailerListStatus, @NonNull TextView retailerListEmpty, @NonNull SwipeRefreshLayout retailerSwipeRefresh, @NonNull RecyclerView retailerRecyclerView, @NonNull MaterialButton btnAddRetailer) {
    this.rootView = rootView;
    this.retailerListBackBtn = retailerListBackBtn;
    this.retailerListTitle = retailerListTitle;
    this.retailerSearchInput = retailerSearchInput;
    this.retailerListProgress = retailerListProgress;
    this.retailerListStatus = retailerListStatus;
    this.retailerListEmpty = retailerListEmpty;
    this.retailerSwipeRefresh = retailerSwipeRefresh;
    this.retailerRecyclerView = retailerRecyclerView;
    this.btnAddRetailer = btnAddRetailer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout_ attributes have no
    // parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the adding to the step below; parent must be non-null when attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.activity_retailer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the inflated root whether or not it was added to parent.
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityRetailerListBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the view that was not found.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: if both retailerListTitle and
      // btnAddRetailer were absent, the break happens at retailerListTitle and only that name
      // appears.
      id = R.id.retailerListBackBtn;
      ImageButton retailerListBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (retailerListBackBtn == null) {
        break missingId;
      }

      id = R.id.retailerListTitle;
      TextView retailerListTitle = ViewBindings.findChildViewById(rootView, id);
      if (retailerListTitle == null) {
        break missingId;
      }

      id = R.id.retailerSearchInput;
      TextInputEditText retailerSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (retailerSearchInput == null) {
        break missingId;
      }

      id = R.id.retailerListProgress;
      LinearProgressIndicator retailerListProgress = ViewBindings.findChildViewById(rootView, id);
      if (retailerListProgress == null) {
        break missingId;
      }

      id = R.id.retailerListStatus;
      TextView retailerListStatus = ViewBindings.findChildViewById(rootView, id);
      if (retailerListStatus == null) {
        break missingId;
      }

      id = R.id.retailerListEmpty;
      TextView retailerListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (retailerListEmpty == null) {
        break missingId;
      }

      id = R.id.retailerSwipeRefresh;
      SwipeRefreshLayout retailerSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (retailerSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.retailerRecyclerView;
      RecyclerView retailerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (retailerRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnAddRetailer;
      MaterialButton btnAddRetailer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRetailer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException here even when every child was found.
      return new ActivityRetailerListBinding((LinearLayout) rootView, retailerListBackBtn, retailerListTitle, retailerSearchInput, retailerListProgress, retailerListStatus, retailerListEmpty, retailerSwipeRefresh, retailerRecyclerView, btnAddRetailer);
    }
    // getResourceName turns the numeric id into package:id/name form, so the exception names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
