/*
 * Lists sales as cards, turning each SaleItem into an invoice label, customer, date, currency
 * amount, pieces count and status badge. Most null or negative amounts count as zero. When a
 * discount applies, the undiscounted total is shown struck through beside the amount. The status
 * badge comes from the sync flag, an outstanding balance and the payment mode. Card, edit, delete
 * and view-invoice clicks each go to a SaleItemClickListener that holds this adapter, the item and
 * a code from 0 to 3; two flags decide whether the edit and delete buttons show.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.DateUtils2;
import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.data.response.SaleLineItem;

import app.binding.SaleItemBinding;
import app.listeners.SaleActionHandler;

import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Locale;

public final class SaleListAdapter extends ListAdapter<SaleItem, BindingHolder> {
  /**
   * ListAdapter uses this single shared instance to diff successive lists of SaleItem; it is built
   * with the argument 2.
   */
  public static final EmployeeSelectCallback DIFF_CALLBACK = new EmployeeSelectCallback(2);
  /**
   * Not final and read on each bind, so a change reaches rows only as they are rebound; the same
   * holds for showDeleteButton.
   */
  public boolean showEditButton;
  public final SaleActionHandler onDeleteClick;
  public final SaleActionHandler onEditClick;
  /**
   * One en-IN currency formatter shared by every bind, so amounts use that locale's symbol and
   * grouping whatever the device locale is.
   */
  public final NumberFormat currencyFormat;
  public boolean showDeleteButton;
  public final SaleActionHandler onViewInvoiceClick;
  public final kotlin.jvm.functions.Function1 actionListener;

  public SaleListAdapter(final boolean showEditButton, final boolean showDeleteButton, final kotlin.jvm.functions.Function1 actionListener, final SaleActionHandler onEditClick, final SaleActionHandler onDeleteClick, final SaleActionHandler onViewInvoiceClick) {
    super(SaleListAdapter.DIFF_CALLBACK);
    this.showEditButton = showEditButton;
    this.showDeleteButton = showDeleteButton;
    this.actionListener = actionListener;
    this.onEditClick = onEditClick;
    this.onDeleteClick = onDeleteClick;
    this.onViewInvoiceClick = onViewInvoiceClick;
    this.currencyFormat = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
  }

  @Override
  public BindingHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Inflated without attaching; RecyclerView attaches the view itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale, parent, false);
    // missingId tracks the last lookup, so a null result falls through the nested checks to the
    // throw naming that view.
    int missingId = R.id.btnSaleDelete;
    ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnSaleDelete);
    if (deleteButton != null) {
      missingId = R.id.btnSaleEdit;
      ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.btnSaleEdit);
      if (editButton != null) {
        missingId = R.id.btnSaleViewInvoice;
        TextView viewInvoiceButton = (TextView) ViewBindings.findChildViewById(view, R.id.btnSaleViewInvoice);
        if (viewInvoiceButton != null) {
          missingId = R.id.saleActionsRow;
          LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.saleActionsRow);
          if (actionsRow != null) {
            missingId = R.id.saleBillAmount;
            TextView billAmount = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillAmount);
            if (billAmount != null) {
              // The root must be a MaterialCardView; it fills two slots of the binding below.
              MaterialCardView card = (MaterialCardView) view;
              missingId = R.id.saleBillDate;
              TextView billDate = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillDate);
              if (billDate != null) {
                missingId = R.id.saleBillOriginalAmount;
                TextView originalAmount = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillOriginalAmount);
                if (originalAmount != null) {
                  missingId = R.id.saleBillPcsBadge;
                  // The pieces badge must exist but is not kept in the binding.
                  if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.saleBillPcsBadge) != null) {
                    missingId = R.id.saleBillRetailer;
                    TextView retailer = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillRetailer);
                    if (retailer != null) {
                      missingId = R.id.saleBillStatus;
                      TextView status = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillStatus);
                      if (status != null) {
                        missingId = R.id.saleBillSummary;
                        TextView summary = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillSummary);
                        if (summary != null) {
                          missingId = R.id.saleBillTitle;
                          TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.saleBillTitle);
                          if (title != null) {
                            SaleItemBinding saleItemBinding = new SaleItemBinding(card, deleteButton, editButton,
                                viewInvoiceButton, actionsRow, billAmount, card, billDate, originalAmount, retailer,
                                status, summary, title);
                            return new BindingHolder(saleItemBinding);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void onBindViewHolder(final BindingHolder holder, final int position) {
    // getItem reads from the list last submitted to this ListAdapter.
    SaleItem item = this.getItem(position);
    Context context = holder.itemView.getContext();
    SaleItemBinding binding = holder.binding;
    TextView text = binding.saleBillTitle;
    View deleteButton = binding.btnSaleDelete;
    View editButton = binding.btnSaleEdit;

    // Blank invoice numbers fall back to a pending label for unsynced (negative id) sales.
    String invoiceLabel = item.getInvoiceNumber();
    if (invoiceLabel != null && StringsKt.isBlank(invoiceLabel)) {
      invoiceLabel = null;
    }
    if (invoiceLabel == null) {
      Integer id = item.getId();
      // Example: id -7 gives INV-PENDING; a null id counts as 0 and, like any id of 0 or more,
      // gives an em dash.
      invoiceLabel = (id != null ? id : 0) < 0 ? "INV-PENDING" : "\u2014";
    }

    text.setText(invoiceLabel);
    String customerName = item.getCustomerName();
    if (customerName == null) {
      customerName = "";
    }
    // A null or blank customer name shows as an em dash.
    binding.saleBillRetailer.setText(!StringsKt.isBlank(customerName) ? customerName : "\u2014");
    binding.saleBillDate.setText(DateUtils2.formatDate(item.getSaleDate()));
    Double totalAmount = item.getTotalAmount();
    // Total, discount and paid are each turned from null into zero and clamped at zero before use.
    double total = totalAmount != null ? totalAmount : 0.0;
    if (total < (double) 0) {
      total = 0.0;
    }

    Double finalDiscountValue = item.getDiscount();
    double discount = finalDiscountValue != null ? finalDiscountValue : 0.0;
    if (discount < (double) 0) {
      discount = 0.0;
    }

    // paidAmount wins; advanceAmount is used only when paidAmount is null.
    Double paidNumber = item.getPaidAmount();
    if (paidNumber == null) {
      paidNumber = item.getAdvanceAmount();
    }
    double paid = paidNumber != null ? paidNumber : 0.0;
    if (paid < (double) 0) {
      paid = 0.0;
    }

    // Discounts of 0.009 or less count as none, which absorbs rounding residue below a hundredth.
    boolean hasDiscount = discount > 0.009;
    TextView originalBill = binding.saleBillOriginalAmount;
    // Set on every bind, so a reused card hides the struck-through original when the new item has
    // no discount.
    originalBill.setVisibility(hasDiscount ? 0 : 8);
    NumberFormat format = this.currencyFormat;
    if (hasDiscount) {
      originalBill.setText(format.format(total));
      // Strike through the original amount.
      originalBill.setPaintFlags(originalBill.getPaintFlags() | 16);
    }

    // Example: total 1000, discount 100 and paid 0 shows 900 with 1000 struck through; with paid
    // 500 it shows 500; with no discount it shows 1000 whatever was paid.
    double toShow;
    if (hasDiscount) {
      if (paid > 0.009) {
        toShow = paid;
      } else {
        toShow = total - discount;
        // A discount larger than the total shows 0 rather than a negative amount.
        if (toShow < (double) 0) {
          toShow = 0.0;
        }
      }
    } else {
      toShow = total;
    }

    TextView amount = binding.saleBillAmount;
    amount.setText(format.format(toShow));
    // Pieces come from totalPieces, else from the sum of line quantities (nulls as 0), else from
    // the item quantity. For example, lines of 2 and 3 give 5, while lines summing to 0 fall back
    // to the quantity.
    Integer totalPieces = item.getTotalPieces();
    int pieces;
    if (totalPieces == null) {
      Iterable<SaleLineItem> lineItems = item.getItems();
      int sum = 0;
      for (SaleLineItem lineItem : lineItems != null ? lineItems : Collections.<SaleLineItem>emptyList()) {
        Integer quantity = lineItem.getQuantity();
        sum += quantity != null ? quantity : 0;
      }

      if (sum > 0) {
        pieces = sum;
      } else {
        Integer quantity = item.getQuantity();
        pieces = quantity != null ? quantity : 0;
      }
    } else {
      pieces = totalPieces;
    }

    // The count is the single format argument of sale_card_pieces_format.
    binding.saleBillSummary.setText(context.getString(R.string.sale_card_pieces_format, Integer.valueOf(pieces)));
    Double remainingNumber = item.getRemainingAmount();
    double balance;
    // remainingAmount, when present, is used as the balance, clamped at zero; otherwise the
    // balance is derived below.
    if (remainingNumber != null) {
      balance = remainingNumber.doubleValue();
      if (balance < (double) 0) {
        balance = 0.0;
      }
    } else {
      Double gross = item.getTotalAmount();
      double grossValue = gross != null ? gross.doubleValue() : 0.0;

      Double less = item.getDiscount();
      double lessValue = less != null ? less : 0.0;
      if (lessValue < (double) 0) {
        lessValue = 0.0;
      }

      Double paidSoFar = item.getPaidAmount();
      if (paidSoFar == null) {
        paidSoFar = item.getAdvanceAmount();
      }
      double paidSoFarValue = paidSoFar != null ? paidSoFar : 0.0;

      // Here only the discount is clamped; total and paid enter as given. Example: 1000 − 100 −
      // 300 = 600, while a payment of 1200 drives the result below zero and the clamp gives 0.
      balance = grossValue - lessValue - paidSoFarValue;
      if (balance < (double) 0) {
        balance = 0.0;
      }
    }

    // Any positive balance, however small, counts as outstanding, unlike the 0.009 threshold used
    // for discount and paid.
    boolean hasBalance = balance > 0.0;
    boolean isPendingSync = item.isPendingSync();
    TextView status = binding.saleBillStatus;
    // Made visible on every bind, so a reused card always shows a badge.
    status.setVisibility(0);
    // Pending sync takes precedence over the balance and payment mode.
    if (isPendingSync == true) {
      status.setText(context.getString(R.string.sale_badge_pending_sync));
      status.setBackgroundResource(R.drawable.seat_status_pill_orange);
      status.setTextColor(context.getColor(R.color.brand_orange));
    } else if (!hasBalance && !StringsKt.equals(item.getPaymentMode(), "credit", true)) {
      status.setText(context.getString(R.string.ledger_badge_paid_full));
      status.setBackgroundResource(R.drawable.seat_status_pill_green);
      status.setTextColor(context.getColor(R.color.ledger_paid_text));
    } else {
      status.setText(context.getString(R.string.ledger_badge_on_credit));
      status.setBackgroundResource(R.drawable.seat_status_pill_orange);
      status.setTextColor(context.getColor(R.color.brand_orange));
    }

    // Visibility 0 shows a button and 8 removes it from the layout; both are read from the mutable
    // flags on every bind.
    editButton.setVisibility(this.showEditButton ? 0 : 8);
    deleteButton.setVisibility(this.showDeleteButton ? 0 : 8);
    // The actions row is made visible on every bind, whatever the two button flags say.
    binding.saleActionsRow.setVisibility(0);
    // Listeners are recreated on each bind so they capture the current item; the codes are 0 for
    // the card, 1 for edit, 2 for delete and 3 for view invoice.
    binding.saleBillCard.setOnClickListener(new SaleItemClickListener(this, item, 0));
    editButton.setOnClickListener(new SaleItemClickListener(this, item, 1));
    deleteButton.setOnClickListener(new SaleItemClickListener(this, item, 2));
    binding.btnSaleViewInvoice.setOnClickListener(new SaleItemClickListener(this, item, 3));
  }
}
