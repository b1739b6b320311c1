/*
 * Sends a piece-earning sheet's dismissal to either the employee detail screen or the piece
 * entries screen. Kind decides which one, and the binding is passed along.
 */
package app.listeners;

import android.content.DialogInterface;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import app.binding.EmployeePieceEarningBinding;

public final class EmployeeDismissListener implements DialogInterface.OnDismissListener {
   /**
    * Typed as the common base so that either activity fits. onDismiss narrows it by kind.
    */
   public final BaseActivity             activity;
   public final EmployeePieceEarningBinding          item;
   public final int         kind;

   public EmployeeDismissListener(BaseActivity activity, EmployeePieceEarningBinding item, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      // Kind 0 must be built with an EmployeeDetailActivity and every other kind with an
      // EmployeePieceEntriesActivity. Otherwise the cast throws when the sheet closes.
      switch (this.kind) {
         case 0 -> EmployeeDetailActivity.onCatalogPieceEarningDismiss((EmployeeDetailActivity)this.activity, this.item, dialog);
         default -> EmployeePieceEntriesActivity.onEditSheetDismissed((EmployeePieceEntriesActivity)this.activity,this.item,dialog);
      }
   }
}
