/*
 * Routes clicks on a three-tab filter bar to the list activities' filter-selection handlers. Kinds
 * 0 to 2 serve the expense list (all, money in, debit) and kinds 3 to 5 serve the sale list (all,
 * cash, credit). One Ref.ObjectRef controller is shared by the listeners of all three tabs, so
 * each handler sees whatever the others last stored there. Every handler also gets all three tab
 * layouts and icons, so it can change the look of the whole bar, not just the clicked tab.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.SaleListActivity;

import kotlin.jvm.internal.Ref;

public final class ExpenseTabClickListener implements View.OnClickListener {
   public final ImageView iconOne;
   public final ImageView iconThree;
   public final ImageView iconTwo;
   public final int kind;
   /**
    * A shared mutable holder created by the activity. All listeners of one bar must be given the
    * same instance for the filter state to stay consistent.
    */
   public final Ref.ObjectRef     controller;
   public final LinearLayout tabOne;
   public final LinearLayout tabThree;
   public final LinearLayout tabTwo;

   /**
    * The tab and icon arguments keep a fixed one-two-three order. Each handler gets them in that
    * same order, so position one always means the first tab.
    */
   public ExpenseTabClickListener(Ref.ObjectRef controller, LinearLayout tabOne, LinearLayout tabTwo, LinearLayout tabThree, ImageView iconOne,
         ImageView iconTwo, ImageView iconThree, int kind) {
      this.kind = kind;
      this.controller = controller;
      this.tabOne = tabOne;
      this.tabTwo = tabTwo;
      this.tabThree = tabThree;
      this.iconOne = iconOne;
      this.iconTwo = iconTwo;
      this.iconThree = iconThree;
   }

   @Override
   public final void onClick(View view) {
      // The six kinds differ only in the target handler. Every branch passes the same seven values
      // plus the clicked view.
      switch (this.kind) {
         case 0 -> {
            Ref.ObjectRef controller = this.controller;
            LinearLayout tabOne = this.tabOne;
            LinearLayout tabTwo = this.tabTwo;
            LinearLayout tabThree = this.tabThree;
            ImageView iconOne = this.iconOne;
            ImageView iconTwo = this.iconTwo;
            ImageView iconThree = this.iconThree;
            // Expense list, all-entries tab.
            ExpenseListActivity.onAllFilterClick(controller, tabOne, tabTwo, tabThree, iconOne, iconTwo, iconThree, view);
         }
         case 1 -> {
            Ref.ObjectRef controller = this.controller;
            LinearLayout tabOne = this.tabOne;
            LinearLayout tabTwo = this.tabTwo;
            LinearLayout tabThree = this.tabThree;
            ImageView iconOne = this.iconOne;
            ImageView iconTwo = this.iconTwo;
            ImageView iconThree = this.iconThree;
            // Expense list, money-in tab.
            ExpenseListActivity.onMoneyInFilterClick(controller, tabOne, tabTwo, tabThree, iconOne, iconTwo, iconThree, view);
         }
         case 2 -> {
            Ref.ObjectRef controller = this.controller;
            LinearLayout tabOne = this.tabOne;
            LinearLayout tabTwo = this.tabTwo;
            LinearLayout tabThree = this.tabThree;
            ImageView iconOne = this.iconOne;
            ImageView iconTwo = this.iconTwo;
            ImageView iconThree = this.iconThree;
            // Expense list, debit tab.
            ExpenseListActivity.onDebitFilterClick(controller, tabOne, tabTwo, tabThree, iconOne, iconTwo, iconThree, view);
         }
         case 3 -> {
            Ref.ObjectRef controller = this.controller;
            LinearLayout tabOne = this.tabOne;
            LinearLayout tabTwo = this.tabTwo;
            LinearLayout tabThree = this.tabThree;
            ImageView iconOne = this.iconOne;
            ImageView iconTwo = this.iconTwo;
            ImageView iconThree = this.iconThree;
            // Sale list, all-sales tab. Kinds 3 and up call SaleListActivity instead of the
            // expense list.
            SaleListActivity.updateFilterSelectionAll(controller, tabOne, tabTwo, tabThree, iconOne, iconTwo, iconThree, view);
         }
         case 4 -> {
            Ref.ObjectRef controller = this.controller;
            LinearLayout tabOne = this.tabOne;
            LinearLayout tabTwo = this.tabTwo;
            LinearLayout tabThree = this.tabThree;
            ImageView iconOne = this.iconOne;
            ImageView iconTwo = this.iconTwo;
            ImageView iconThree = this.iconThree;
            // Sale list, cash tab.
            SaleListActivity.updateFilterSelectionCash(controller, tabOne, tabTwo, tabThree, iconOne, iconTwo, iconThree, view);
         }
         default -> {
            Ref.ObjectRef controller = this.controller;
            LinearLayout tabOne = this.tabOne;
            LinearLayout tabTwo = this.tabTwo;
            LinearLayout tabThree = this.tabThree;
            ImageView iconOne = this.iconOne;
            ImageView iconTwo = this.iconTwo;
            ImageView iconThree = this.iconThree;
            // Sale list, credit tab. This is also reached by any kind above 5.
            SaleListActivity.updateFilterSelectionCredit(controller, tabOne, tabTwo, tabThree, iconOne, iconTwo, iconThree, view);
         }
      }
   }
}
