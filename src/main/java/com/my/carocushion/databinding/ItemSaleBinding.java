package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/** Views of item_sale, looked up by id. */
public final class ItemSaleBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView saleBillCard;

  @NonNull
  public final TextView saleBillTitle;

  @NonNull
  public final TextView saleBillAmount;

  @NonNull
  public final TextView saleBillRetailer;

  @NonNull
  public final TextView saleBillSummary;

  @NonNull
  public final TextView saleBillDate;

  @NonNull
  public final TextView saleBillStatus;

  @NonNull
  public final LinearLayout saleActionsRow;

  @NonNull
  public final MaterialButton btnSaleViewInvoice;

  @NonNull
  public final MaterialButton btnSaleEdit;

  @NonNull
  public final MaterialButton btnSaleDelete;

  private ItemSaleBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView saleBillCard, @NonNull TextView saleBillTitle, @NonNull TextView saleBillAmount, @NonNull TextView saleBillRetailer, @NonNull TextView saleBillSummary, @NonNull TextView saleBillDate, @NonNull TextView saleBillStatus, @NonNull LinearLayout saleActionsRow, @NonNull MaterialButton btnSaleViewInvoice, @NonNull MaterialButton btnSaleEdit, @NonNull MaterialButton btnSaleDelete) {
    this.rootView = rootView;
    this.saleBillCard = saleBillCard;
    this.saleBillTitle = saleBillTitle;
    this.saleBillAmount = saleBillAmount;
    this.saleBillRetailer = saleBillRetailer;
    this.saleBillSummary = saleBillSummary;
    this.saleBillDate = saleBillDate;
    this.saleBillStatus = saleBillStatus;
    this.saleActionsRow = saleActionsRow;
    this.btnSaleViewInvoice = btnSaleViewInvoice;
    this.btnSaleEdit = btnSaleEdit;
    this.btnSaleDelete = btnSaleDelete;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemSaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.saleBillTitle;
      TextView saleBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleBillTitle == null) {
        break missingId;
      }

      id = R.id.saleBillAmount;
      TextView saleBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleBillAmount == null) {
        break missingId;
      }

      id = R.id.saleBillRetailer;
      TextView saleBillRetailer = ViewBindings.findChildViewById(rootView, id);
      if (saleBillRetailer == null) {
        break missingId;
      }

      id = R.id.saleBillSummary;
      TextView saleBillSummary = ViewBindings.findChildViewById(rootView, id);
      if (saleBillSummary == null) {
        break missingId;
      }

      id = R.id.saleBillDate;
      TextView saleBillDate = ViewBindings.findChildViewById(rootView, id);
      if (saleBillDate == null) {
        break missingId;
      }

      id = R.id.saleBillStatus;
      TextView saleBillStatus = ViewBindings.findChildViewById(rootView, id);
      if (saleBillStatus == null) {
        break missingId;
      }

      id = R.id.saleActionsRow;
      LinearLayout saleActionsRow = ViewBindings.findChildViewById(rootView, id);
      if (saleActionsRow == null) {
        break missingId;
      }

      id = R.id.btnSaleViewInvoice;
      MaterialButton btnSaleViewInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSaleViewInvoice == null) {
        break missingId;
      }

      id = R.id.btnSaleEdit;
      MaterialButton btnSaleEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnSaleEdit == null) {
        break missingId;
      }

      id = R.id.btnSaleDelete;
      MaterialButton btnSaleDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnSaleDelete == null) {
        break missingId;
      }

      return new ItemSaleBinding((MaterialCardView) rootView, (MaterialCardView) rootView, saleBillTitle, saleBillAmount, saleBillRetailer, saleBillSummary, saleBillDate, saleBillStatus, saleActionsRow, btnSaleViewInvoice, btnSaleEdit, btnSaleDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
