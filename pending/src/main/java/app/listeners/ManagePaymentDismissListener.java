/*
 * Sends a bottom-sheet dismissal on the manage-payment screen to one of two static activity
 * handlers. The activity, the sheet that was built and the DialogInterface the framework reports
 * are all passed along.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.ManagePaymentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ManagePaymentDismissListener implements DialogInterface.OnDismissListener {
   public final ManagePaymentActivity activity;
   public final BottomSheetDialog dialog;
   public final int       kind;

   public ManagePaymentDismissListener(ManagePaymentActivity activity, BottomSheetDialog dialog, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      // Kind 0 is treated as the payment-details sheet, and every other value as the QR-proof
      // sheet. Both handlers get the stored dialog and the dismissed interface.
      switch (this.kind) {
         case 0:
            ManagePaymentActivity.onPaymentDetailsDismissed(this.activity, this.dialog, dialogInterface);
            break;
         default:
            ManagePaymentActivity.onQrProofDismissed(this.activity, this.dialog, dialogInterface);
      }
   }
}
