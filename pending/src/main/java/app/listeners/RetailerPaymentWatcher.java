/*
 * Watches a discount text field in a retailer payment sheet. After each edit it asks one of two
 * activities to recompute the final payable amount. The Kotlin Ref holders are passed by
 * reference, so the handler reads and writes the same values that the sheet's other code uses.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.my.carocushion.data.response.RetailerPaymentItem;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;

import app.binding.PaymentFormBinding2;

import kotlin.jvm.internal.Ref;

public final class RetailerPaymentWatcher implements TextWatcher {
   public final int    kind;
   public final RetailerPaymentItem item;
   /**
    * Shared mutable holders, not snapshots. A write made through them by the sync handler is
    * visible to every other holder of the same Ref.
    */
   public final Ref.BooleanRef priceHolder;
   /**
    * Kept as an ObjectRef so that code which creates the sheet after this watcher is built can
    * still put it in the holder.
    */
   public final Ref.ObjectRef sheet;
   public final PaymentFormBinding2 summary;

   public RetailerPaymentWatcher(
      RetailerPaymentItem item, Ref.BooleanRef priceHolder, Ref.ObjectRef sheet, PaymentFormBinding2 summary, int kind
   ) {
      this.kind = kind;
      this.item = item;
      this.priceHolder = priceHolder;
      this.sheet = sheet;
      this.summary = summary;
   }

   private final void notifyPrimary(int start, int before, int count, CharSequence text) {
   }

   private final void notifySecondary(int start, int before, int count, CharSequence text) {
   }

   private final void notifyTertiary(int start, int before, int count, CharSequence text) {
   }

   private final void notifyQuaternary(int start, int before, int count, CharSequence text) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // The recompute runs only once the edit is complete. Kind 0 is the ledger screen's sheet,
      // and any other kind is the payments-with-bills sheet. Both receive the same four values.
      switch (this.kind) {
         case 0:
            Ref.ObjectRef sheet = this.sheet;
            PaymentFormBinding2 summary = this.summary;
            RetailerLedgerActivity.showPaymentDialog$syncFinalPayFromDiscount(this.item, this.priceHolder, sheet, summary);
            break;
         default:
            Ref.ObjectRef otherSheet = this.sheet;
            PaymentFormBinding2 otherSummary = this.summary;
            RetailerPaymentsActivity.showPaymentDialogWithBills$syncFinalPayFromDiscount(this.item, this.priceHolder, otherSheet, otherSummary);
      }
   }

   /**
    * No work is done before or during an edit, so partial input never triggers a recompute.
    */
   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      int kind = this.kind;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      int kind = this.kind;
   }
}
