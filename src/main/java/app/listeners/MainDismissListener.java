/*
 * Sends the main screen's dialog dismissals to one of two static activity handlers, chosen by
 * kind.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
   public final MainActivity activity;
   public final int      kind;

   public MainDismissListener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Kind 0 is the primary dialog, and every other value is the secondary one.
      switch (this.kind) {
         case 0:
            MainActivity.onPrimaryDialogDismissed(this.activity, dialog);
            break;
         default:
            MainActivity.onSecondaryDialogDismissed(this.activity, dialog);
      }
   }
}
