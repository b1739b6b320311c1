package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/** Views of item_retailer_payment, looked up by id. */
public final class ItemRetailerPaymentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ImageButton btnPaymentMore;

  @NonNull
  public final TextView paymentMeta;

  @NonNull
  public final TextView paymentNotes;

  private ItemRetailerPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView paymentTitle, @NonNull TextView paymentAmount, @NonNull ImageButton btnPaymentMore, @NonNull TextView paymentMeta, @NonNull TextView paymentNotes) {
    this.rootView = rootView;
    this.paymentTitle = paymentTitle;
    this.paymentAmount = paymentAmount;
    this.btnPaymentMore = btnPaymentMore;
    this.paymentMeta = paymentMeta;
    this.paymentNotes = paymentNotes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRetailerPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRetailerPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_retailer_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ItemRetailerPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.paymentAmount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.btnPaymentMore;
      ImageButton btnPaymentMore = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentMore == null) {
        break missingId;
      }

      id = R.id.paymentMeta;
      TextView paymentMeta = ViewBindings.findChildViewById(rootView, id);
      if (paymentMeta == null) {
        break missingId;
      }

      id = R.id.paymentNotes;
      TextView paymentNotes = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotes == null) {
        break missingId;
      }

      return new ItemRetailerPaymentBinding((LinearLayout) rootView, paymentTitle, paymentAmount, btnPaymentMore, paymentMeta, paymentNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
