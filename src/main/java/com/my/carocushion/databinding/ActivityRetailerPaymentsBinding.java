/*
 * Inflates or wraps the activity_retailer_payments layout and keeps typed references to the
 * payments screen's views: back button, toolbar title, a mode filter TextView, status and empty
 * texts, swipe-refresh container, recycler list and add-payment button. inflate creates the view
 * tree and passes it to bind. bind finds each child by id in a fixed order and builds the binding
 * only when all eight are present; otherwise it throws. Callers read the public final fields
 * directly.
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
import com.my.carocushion.R;

/** Views of activity_retailer_payments, looked up by id. */
public final class ActivityRetailerPaymentsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton paymentsBackBtn;

  @NonNull
  public final TextView paymentsToolbarTitle;

  /**
   * Declared as TextView even though its id reads as a button, so callers get TextView methods
   * only; a click listener goes through View.setOnClickListener.
   */
  @NonNull
  public final TextView paymentsModeFilterBtn;

  @NonNull
  public final TextView paymentsStatus;

  @NonNull
  public final TextView paymentsEmpty;

  @NonNull
  public final SwipeRefreshLayout paymentsSwipeRefresh;

  @NonNull
  public final RecyclerView paymentsRecyclerView;

  @NonNull
  public final MaterialButton btnAddPayment;

  private ActivityRetailerPaymentsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton paymentsBackBtn, @NonNull TextView paymentsToolbarTitle, @NonNull TextView paymentsModeFilterBtn, @NonNull TextView paymentsStatus, @NonNull TextView paymentsEmpty, @NonNull SwipeRefreshLayout paymentsSwipeRefresh, @NonNull RecyclerView paymentsRecyclerView, @NonNull MaterialButton btnAddPayment) {
    this.rootView = rootView;
    this.paymentsBackBtn = paymentsBackBtn;
    this.paymentsToolbarTitle = paymentsToolbarTitle;
    this.paymentsModeFilterBtn = paymentsModeFilterBtn;
    this.paymentsStatus = paymentsStatus;
    this.paymentsEmpty = paymentsEmpty;
    this.paymentsSwipeRefresh = paymentsSwipeRefresh;
    this.paymentsRecyclerView = paymentsRecyclerView;
    this.btnAddPayment = btnAddPayment;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetailerPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; inflating without a parent leaves the
    // root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetailerPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by the explicit addView below, so the
    // same bind call follows both paths.
    View root = inflater.inflate(R.layout.activity_retailer_payments, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityRetailerPaymentsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can report which id was being searched when the
    // break happened.
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks in rootView's descendants and returns null when the
      // id is absent, which is what each check below tests.
      id = R.id.paymentsBackBtn;
      ImageButton paymentsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentsBackBtn == null) {
        break missingId;
      }

      id = R.id.paymentsToolbarTitle;
      TextView paymentsToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentsToolbarTitle == null) {
        break missingId;
      }

      id = R.id.paymentsModeFilterBtn;
      TextView paymentsModeFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentsModeFilterBtn == null) {
        break missingId;
      }

      id = R.id.paymentsStatus;
      TextView paymentsStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentsStatus == null) {
        break missingId;
      }

      id = R.id.paymentsEmpty;
      TextView paymentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentsEmpty == null) {
        break missingId;
      }

      id = R.id.paymentsSwipeRefresh;
      SwipeRefreshLayout paymentsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (paymentsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.paymentsRecyclerView;
      RecyclerView paymentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnAddPayment;
      MaterialButton btnAddPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPayment == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind accepts only a root of that type; the eight
      // found views are passed in declaration order.
      return new ActivityRetailerPaymentsBinding((LinearLayout) rootView, paymentsBackBtn, paymentsToolbarTitle, paymentsModeFilterBtn, paymentsStatus, paymentsEmpty, paymentsSwipeRefresh, paymentsRecyclerView, btnAddPayment);
    }
    // Example: with paymentsEmpty missing, the first four lookups pass, id holds
    // R.id.paymentsEmpty at the break, and the message ends in id/paymentsEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
