/*
 * Handles clicks for many screens in one listener, picking the action by kind and reading its two
 * operands from target and arg. Most kinds forward the click, both operands and the view to a
 * screen's static method. Kinds 15 and 16 work on a sale form controller directly: 15 removes a
 * product line row and 16 opens the customer dropdown. The operand order varies: kinds 1, 4 and 7
 * hold the activity in target. Kinds 9, 10, 17 and 18 hold it in arg, with a dialog or a
 * SalesPeriod in target.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.my.carocushion.R;
import com.my.carocushion.ui.CatalogSearchActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseReportsActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SaleReportsActivity;

import app.binding.LedgerBillDetailBinding;
import binding.PieceSalarySheetBinding;

import app.listeners.ProductLineRow;
import app.listeners.SaleFormController;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/MultiClickListener.java) leaves out; the rest of this class stands there.

    public final void onClick(View view) {
        // A kind without a case ignores the click.
        switch (this.kind) {
            case 1:
                CatalogSearchActivity.onTabClicked((CatalogSearchActivity) this.target, (CatalogSearchFilter) this.arg, view);
                return;
            case 4:
                EmployeeDetailActivity.onOpenPieceGenerateSalarySheetClick((EmployeeDetailActivity) this.target, (PieceSalarySheetBinding) this.arg, view);
                return;
            case 7:
                EmployeePaymentsActivity.onPaymentDialogClick((EmployeePaymentsActivity) this.target, (BottomSheetDialog) this.arg, view);
                return;
            case 9:
                ExpenseListActivity.onFilterClearClick((androidx.appcompat.app.AlertDialog) this.target, (ExpenseListActivity) this.arg, view);
                return;
            case 10:
                ExpenseReportsActivity.clearSummaryFilter((androidx.appcompat.app.AlertDialog) this.target, (ExpenseReportsActivity) this.arg, view);
                return;
            case 15:
                // Example: with lines L1, L2 and L3, removing L2 takes it out of the layout and
                // the list, then L1 and L3 are renumbered as 1 and 2 and the total is recomputed
                // from those two; with only L1 left, a toast is shown and nothing changes.
                SaleFormController saleFormController = (SaleFormController) this.target;
                ProductLineRow productLineRow = (ProductLineRow) this.arg;
                ArrayList arrayList = saleFormController.productLines;
                // The last product line is never removed, so a sale form always keeps at least one
                // line.
                if (arrayList.size() <= 1) {
                    // The controller's activity serves as the context for both the string lookup
                    // and the toast.
                    Context context2 = saleFormController.activity;
                    String string = context2.getString(R.string.add_at_least_one_product);
                    AppUtils.showToast(context2, string);
                    return;
                }
                LedgerBillDetailBinding ledgerBillDetailBinding = saleFormController.binding;
                // The row is taken out of the view only when a binding exists, but it is always
                // dropped from the list, so line numbers and the total stay correct without a
                // layout.
                if (ledgerBillDetailBinding != null) {
                    ledgerBillDetailBinding.editBillRow.removeView(productLineRow.root);
                }
                // The row is removed by equals; a row that is already gone leaves the list
                // unchanged, and renumbering and the total still run.
                arrayList.remove(productLineRow);
                // Renumbering and the new total come after the removal, so both count only the
                // lines that are left.
                saleFormController.refreshLineNumbers();
                saleFormController.updateTotal();
                return;
            case 16:
                SaleFormController saleFormController2 = (SaleFormController) this.target;
                // The field to open comes from the binding in arg, not from the controller's own
                // binding field.
                LedgerBillDetailBinding ledgerBillDetailBinding2 = (LedgerBillDetailBinding) this.arg;
                // The dropdown opens only when the form is not in editing mode; in editing mode
                // the click does nothing.
                if (!saleFormController2.editing) {
                    ((AutoCompleteTextView) ledgerBillDetailBinding2.titleView).showDropDown();
                    return;
                }
                return;
            case 17:
                SaleListActivity.onClearFilterClicked((androidx.appcompat.app.AlertDialog) this.target, (SaleListActivity) this.arg, view);
                return;
            case 18:
                SaleReportsActivity.onOverviewChipClicked((SalesPeriod) this.target, (SaleReportsActivity) this.arg, view);
                return;
        }
    }
}
