/*
 * Gives typed, non-null access to the views of the dialog_sale_form layout: the retailer picker
 * with its add and refresh controls, the sale date, the container for product lines, the amount
 * previews, remarks and the cancel and save buttons. inflate produces the layout detached and
 * hands its root to bind. bind resolves all 21 ids in order and builds the holder only when every
 * one is present; otherwise it throws, naming the first absent id. The holder reads nothing and
 * computes nothing; callers fill and read the views.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;

/** Views of dialog_sale_form, looked up by id. */
public final class DialogSaleFormBinding {
  /**
   * Cast from the bind argument at the very end, so the layout's outer view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView saleFormTitle;

  /**
   * Required like every field: a view set to gone still exists in the tree and is found, so hidden
   * views do not make bind fail; only removing the id from the layout does.
   */
  @NonNull
  public final ProgressBar saleFormLoading;

  @NonNull
  public final NestedScrollView saleFormScroll;

  /**
   * An AutoCompleteTextView, so its suggestions come from whatever adapter a caller sets on it;
   * this class sets none.
   */
  @NonNull
  public final AutoCompleteTextView inputRetailer;

  @NonNull
  public final LinearLayout retailerActionsLayout;

  @NonNull
  public final MaterialButton btnAddNewRetailer;

  /**
   * Bound as a LinearLayout, not a button, so the layout's view under this id must be a
   * LinearLayout or one of its subclasses.
   */
  @NonNull
  public final LinearLayout btnRefreshRetailers;

  @NonNull
  public final ImageView retailerRefreshIcon;

  @NonNull
  public final ProgressBar retailerRefreshProgress;

  @NonNull
  public final TextView retailerRefreshLabel;

  /**
   * Both the TextInputLayout and the edit text inside it are bound; Material shows errors and
   * helper text on the layout, while the typed text is read from the field.
   */
  @NonNull
  public final TextInputLayout saleDateLayout;

  @NonNull
  public final TextInputEditText inputSaleDate;

  /**
   * Only the container is bound; views added into it later have no fields here and must be tracked
   * by whoever adds them.
   */
  @NonNull
  public final LinearLayout productLinesContainer;

  @NonNull
  public final MaterialButton btnAddProductLine;

  /**
   * totalAmountPreview and remainingAmountPreview are plain TextViews; nothing in this class
   * computes or updates the amounts they show.
   */
  @NonNull
  public final TextView totalAmountPreview;

  @NonNull
  public final TextInputLayout advanceAmountLayout;

  @NonNull
  public final TextInputEditText inputAdvanceAmount;

  @NonNull
  public final TextView remainingAmountPreview;

  @NonNull
  public final TextInputEditText inputRemarks;

  @NonNull
  public final MaterialButton btnFormCancel;

  @NonNull
  public final MaterialButton btnSaveSale;

  /**
   * Private: only bind creates instances, after every lookup has returned a view.
   */
  private DialogSaleFormBinding(@NonNull LinearLayout rootView, @NonNull TextView saleFormTitle, @NonNull ProgressBar saleFormLoading, @NonNull NestedScrollView saleFormScroll, @NonNull AutoCompleteTextView inputRetailer, @NonNull LinearLayout retailerActionsLayout, @NonNull MaterialButton btnAddNewRetailer, @NonNull LinearLayout btnRefreshRetailers, @NonNull ImageView retailerRefreshIcon, @NonNull ProgressBar retailerRefreshProgress, @NonNull TextView retailerRefreshLabel, @NonNull TextInputLayout saleDateLayout, @NonNull TextInputEditText inputSaleDate, @NonNull LinearLayout productLinesContainer, @NonNull MaterialButton btnAddProductLine, @NonNull TextView totalAmountPreview, @NonNull TextInputLayout advanceAmountLayout, @NonNull TextInputEditText inputAdvanceAmount, @NonNull TextView remainingAmountPreview, @NonNull TextInputEditText inputRemarks, @NonNull MaterialButton btnFormCancel, @NonNull MaterialButton btnSaveSale) {
    this.rootView = rootView;
    this.saleFormTitle = saleFormTitle;
    this.saleFormLoading = saleFormLoading;
    this.saleFormScroll = saleFormScroll;
    this.inputRetailer = inputRetailer;
    this.retailerActionsLayout = retailerActionsLayout;
    this.btnAddNewRetailer = btnAddNewRetailer;
    this.btnRefreshRetailers = btnRefreshRetailers;
    this.retailerRefreshIcon = retailerRefreshIcon;
    this.retailerRefreshProgress = retailerRefreshProgress;
    this.retailerRefreshLabel = retailerRefreshLabel;
    this.saleDateLayout = saleDateLayout;
    this.inputSaleDate = inputSaleDate;
    this.productLinesContainer = productLinesContainer;
    this.btnAddProductLine = btnAddProductLine;
    this.totalAmountPreview = totalAmountPreview;
    this.advanceAmountLayout = advanceAmountLayout;
    this.inputAdvanceAmount = inputAdvanceAmount;
    this.remainingAmountPreview = remainingAmountPreview;
    this.inputRemarks = inputRemarks;
    this.btnFormCancel = btnFormCancel;
    this.btnSaveSale = btnSaveSale;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaleFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaleFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned view is the layout root, not the parent, which bind
    // expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_sale_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static DialogSaleFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the missing view. For example, if
    // everything through inputRetailer is found but retailerActionsLayout is not, the message
    // names retailerActionsLayout and the remaining 16 lookups never run.
    missingId: {
      id = R.id.saleFormTitle;
      TextView saleFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleFormTitle == null) {
        break missingId;
      }

      id = R.id.saleFormLoading;
      ProgressBar saleFormLoading = ViewBindings.findChildViewById(rootView, id);
      if (saleFormLoading == null) {
        break missingId;
      }

      id = R.id.saleFormScroll;
      NestedScrollView saleFormScroll = ViewBindings.findChildViewById(rootView, id);
      if (saleFormScroll == null) {
        break missingId;
      }

      id = R.id.inputRetailer;
      AutoCompleteTextView inputRetailer = ViewBindings.findChildViewById(rootView, id);
      if (inputRetailer == null) {
        break missingId;
      }

      id = R.id.retailerActionsLayout;
      LinearLayout retailerActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (retailerActionsLayout == null) {
        break missingId;
      }

      id = R.id.btnAddNewRetailer;
      MaterialButton btnAddNewRetailer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewRetailer == null) {
        break missingId;
      }

      id = R.id.btnRefreshRetailers;
      // findChildViewById is generic, so its result is cast by the assignment: a view of another
      // type under this id throws ClassCastException here rather than the missing-view message.
      LinearLayout btnRefreshRetailers = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshRetailers == null) {
        break missingId;
      }

      id = R.id.retailerRefreshIcon;
      ImageView retailerRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (retailerRefreshIcon == null) {
        break missingId;
      }

      id = R.id.retailerRefreshProgress;
      ProgressBar retailerRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (retailerRefreshProgress == null) {
        break missingId;
      }

      id = R.id.retailerRefreshLabel;
      TextView retailerRefreshLabel = ViewBindings.findChildViewById(rootView, id);
      if (retailerRefreshLabel == null) {
        break missingId;
      }

      id = R.id.saleDateLayout;
      TextInputLayout saleDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleDateLayout == null) {
        break missingId;
      }

      id = R.id.inputSaleDate;
      TextInputEditText inputSaleDate = ViewBindings.findChildViewById(rootView, id);
      if (inputSaleDate == null) {
        break missingId;
      }

      id = R.id.productLinesContainer;
      LinearLayout productLinesContainer = ViewBindings.findChildViewById(rootView, id);
      if (productLinesContainer == null) {
        break missingId;
      }

      id = R.id.btnAddProductLine;
      MaterialButton btnAddProductLine = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProductLine == null) {
        break missingId;
      }

      id = R.id.totalAmountPreview;
      TextView totalAmountPreview = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountPreview == null) {
        break missingId;
      }

      id = R.id.advanceAmountLayout;
      TextInputLayout advanceAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (advanceAmountLayout == null) {
        break missingId;
      }

      id = R.id.inputAdvanceAmount;
      TextInputEditText inputAdvanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAdvanceAmount == null) {
        break missingId;
      }

      id = R.id.remainingAmountPreview;
      TextView remainingAmountPreview = ViewBindings.findChildViewById(rootView, id);
      if (remainingAmountPreview == null) {
        break missingId;
      }

      id = R.id.inputRemarks;
      TextInputEditText inputRemarks = ViewBindings.findChildViewById(rootView, id);
      if (inputRemarks == null) {
        break missingId;
      }

      id = R.id.btnFormCancel;
      MaterialButton btnFormCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFormCancel == null) {
        break missingId;
      }

      id = R.id.btnSaveSale;
      MaterialButton btnSaveSale = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSale == null) {
        break missingId;
      }

      // Reached only when all 21 lookups have succeeded; the arguments follow the constructor's
      // parameter order, so a new field has to be added in both places.
      return new DialogSaleFormBinding((LinearLayout) rootView, saleFormTitle, saleFormLoading, saleFormScroll, inputRetailer, retailerActionsLayout, btnAddNewRetailer, btnRefreshRetailers, retailerRefreshIcon, retailerRefreshProgress, retailerRefreshLabel, saleDateLayout, inputSaleDate, productLinesContainer, btnAddProductLine, totalAmountPreview, advanceAmountLayout, inputAdvanceAmount, remainingAmountPreview, inputRemarks, btnFormCancel, btnSaveSale);
    }
    // getResourceName yields package:type/entry, for example com.my.carocushion:id/btnSaveSale.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and leaves bind directly, so inflate fails the same way.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
