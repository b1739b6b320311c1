/*
 * Handles clicks inside seat-cover bottom sheets. Each click either closes the sheet or passes it
 * to the activity.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SeatCoverMasterListActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SeatCoverClickListener implements View.OnClickListener {
   public final BottomSheetDialog dialog;
   public final int kind;

   public SeatCoverClickListener(BottomSheetDialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      // Kind 0 and the default close the sheet directly. Kind 1 hands the sheet and the clicked
      // view to the activity's dismiss routine.
      switch (this.kind) {
         case 0:
            this.dialog.dismiss();
            break;
         case 1:
            SeatCoverMasterListActivity.dismissFormDialog(this.dialog, view);
            break;
         default:
            this.dialog.dismiss();
      }
   }
}
