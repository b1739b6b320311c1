/*
 * Holds the views of one sale row: the card, its title, retailer, date, summary, status, amount
 * and original-amount texts, the view-invoice text, and the edit and delete buttons in the actions
 * row. It performs no lookup and simply keeps what the caller passes.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of item_sale (a sale row of the sale list), looked up by SaleListAdapter. The root card
 * is also saleBillCard, which takes the row click.
 */
public final class SaleItemBinding {
  @NonNull public final MaterialCardView root;
  @NonNull public final ImageButton btnSaleDelete;
  @NonNull public final ImageButton btnSaleEdit;
  @NonNull public final TextView btnSaleViewInvoice;
  @NonNull public final LinearLayout saleActionsRow;
  @NonNull public final TextView saleBillAmount;
  @NonNull public final MaterialCardView saleBillCard;
  @NonNull public final TextView saleBillDate;
  @NonNull public final TextView saleBillOriginalAmount;
  @NonNull public final TextView saleBillRetailer;
  @NonNull public final TextView saleBillStatus;
  @NonNull public final TextView saleBillSummary;
  @NonNull public final TextView saleBillTitle;

  public SaleItemBinding(@NonNull MaterialCardView root, @NonNull ImageButton btnSaleDelete,
      @NonNull ImageButton btnSaleEdit, @NonNull TextView btnSaleViewInvoice,
      @NonNull LinearLayout saleActionsRow, @NonNull TextView saleBillAmount,
      @NonNull MaterialCardView saleBillCard, @NonNull TextView saleBillDate,
      @NonNull TextView saleBillOriginalAmount, @NonNull TextView saleBillRetailer,
      @NonNull TextView saleBillStatus, @NonNull TextView saleBillSummary,
      @NonNull TextView saleBillTitle) {
    this.root = root;
    this.btnSaleDelete = btnSaleDelete;
    this.btnSaleEdit = btnSaleEdit;
    this.btnSaleViewInvoice = btnSaleViewInvoice;
    this.saleActionsRow = saleActionsRow;
    this.saleBillAmount = saleBillAmount;
    this.saleBillCard = saleBillCard;
    this.saleBillDate = saleBillDate;
    this.saleBillOriginalAmount = saleBillOriginalAmount;
    this.saleBillRetailer = saleBillRetailer;
    this.saleBillStatus = saleBillStatus;
    this.saleBillSummary = saleBillSummary;
    this.saleBillTitle = saleBillTitle;
  }
}
