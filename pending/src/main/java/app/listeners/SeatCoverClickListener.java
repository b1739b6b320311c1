package app.listeners;

import android.view.View;

import com.my.carocushion.ui.SeatCoverMasterListActivity;

import j5.d_2;

/**
 * Kinds 0 and other values just dismiss the dialog. Kind 1 passes the dialog and view to the
 * activity's close handler.
 */
public final class SeatCoverClickListener implements View.OnClickListener {
   public final d_2 dialog;
   public final int kind;

   public SeatCoverClickListener(d_2 dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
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
