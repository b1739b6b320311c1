/*
 * Handles the buttons of the piece-entry edit sheet. Each click forwards the activity, the sheet
 * binding and the clicked view to one of six static handlers, chosen by kind.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import app.binding.EmployeePieceEarningBinding;

public final class PieceEntriesClickListener2 implements View.OnClickListener {
   public final EmployeePieceEntriesActivity activity;
   public final EmployeePieceEarningBinding  binding;
   public final int    kind;

   public PieceEntriesClickListener2(EmployeePieceEntriesActivity activity, EmployeePieceEarningBinding binding, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.binding = binding;
   }

   @Override
   public final void onClick(View view) {
      // The kinds map to: 0 pick date, 1 decrease quantity, 2 increase quantity, 3 add line, 4
      // clear pending lines. Any kind of 5 or above refreshes the catalog. Every handler gets the
      // same binding, so they all work on one sheet.
      switch (this.kind) {
         case 0 -> EmployeePieceEntriesActivity.pickEditDate(this.activity, this.binding, view);
         case 1 -> EmployeePieceEntriesActivity.decrementQtyClick(this.activity, this.binding, view);
         case 2 -> EmployeePieceEntriesActivity.incrementQtyClick(this.activity, this.binding, view);
         case 3 -> EmployeePieceEntriesActivity.addLineClick(this.activity, this.binding, view);
         case 4 -> EmployeePieceEntriesActivity.clearPendingLinesClick(this.activity, this.binding, view);
         default -> EmployeePieceEntriesActivity.refreshCatalogFromEdit(this.activity, this.binding, view);
      }
   }
}
