/*
 * Handles the confirm buttons of delete dialogs on the employee detail screen. Each click passes
 * the dialog, the activity, the row position and the view to one of three static handlers.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeeDetailActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EmployeeDetailClickListener6 implements View.OnClickListener {
   public final EmployeeDetailActivity     activity;
   public final BottomSheetDialog    dialog;
   public final int  kind;
   /**
    * The list position of the entry the dialog acts on. It is captured when the listener is built,
    * so it must still point to the same row when the click happens.
    */
   public final int  position;

   public EmployeeDetailClickListener6(BottomSheetDialog dialog, EmployeeDetailActivity activity, int position, int kind) {
      this.kind = kind;
      this.dialog = dialog;
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 confirms deleting an overtime entry, kind 1 an earning, and any other kind a
      // payment.
      switch (this.kind) {
         case 0 -> {
            EmployeeDetailActivity activity = this.activity;
            int position = this.position;
            EmployeeDetailActivity.onDeleteOtEntryConfirmed(this.dialog, activity, position, view);
         }
         case 1 -> {
            EmployeeDetailActivity activity = this.activity;
            int position = this.position;
            EmployeeDetailActivity.onConfirmDeleteEarningClick(this.dialog, activity, position, view);
         }
         default -> {
            EmployeeDetailActivity activity = this.activity;
            int position = this.position;
            EmployeeDetailActivity.onConfirmPaymentDelete(this.dialog, activity, position, view);
         }
      }
   }
}
