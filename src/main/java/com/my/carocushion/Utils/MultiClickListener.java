/*
 * Serves many unrelated click sites with one View.OnClickListener. The constructor stores an
 * integer kind and two objects, and onClick casts those objects to the types that kind expects and
 * then forwards the click. Most kinds hand the second object to a callback held by the first,
 * which is an adapter or row holder. Others call an activity method, confirm a permission prompt,
 * or guard a delete. Any unlisted kind falls to the retailer branch, so the kind and both objects
 * must agree, or the casts throw ClassCastException.
 */
package com.my.carocushion.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.my.carocushion.R;
import com.my.carocushion.data.expense.ExpensePdfReportPart;
import com.my.carocushion.data.response.AppUpdateConfig;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow;
import com.my.carocushion.data.response.EmployeeItem;
import com.my.carocushion.data.response.EmployeePieceRateItem;
import com.my.carocushion.data.response.EmployeeStatementEntry;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.LedgerBill;
import com.my.carocushion.data.response.SyvoDexItem;
import com.my.carocushion.data.response.PaymentMethodModel;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.ui.CatalogSearchActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseReportsActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.ManagePaymentActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SaleReportsActivity;


import app.binding.LedgerBillDetailBinding;
import databinding.BottomSheetQrPaymentProofBinding;

import app.listeners.EmployeeAbsentCallbacks;
import app.listeners.EmployeeAndPlanAdapter;
import app.listeners.EmployeeDetailDispatcher;
import app.listeners.EmployeeRowAdapter;
import app.listeners.ExpenseDetailDialog;
import app.listeners.ProductLineRow;

import app.ledger.ui.BrandAdapter;
import app.ledger.ui.CatalogSearchAdapter;
import app.ledger.ui.EmployeeListAdapter;
import app.ledger.ui.ExpenseEntryAdapter;
import app.ledger.ui.ExpenseRecycleAdapter;
import app.ledger.ui.ExpenseLedgerAdapter;
import app.ledger.ui.ExpenseReportPartAdapter;
import app.ledger.ui.LedgerBillAdapter;
import app.ledger.ui.SyvoDexAdapter;
import app.ledger.ui.RetailerAdapter;
import app.ledger.ui.SelectedIdSet;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import permission.PermissionRequest;

import java.util.ArrayList;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Kinds 1, 4, 7, 9, 10, 15 to 18 and any value outside the
     * listed cases take the default retailer branch.
     */
    public final int kind;
    /**
     * Usually the receiver of the click (an adapter, row holder, activity or permission prompt);
     * in kind 8 it is the clicked expense entry instead.
     */
    public final Object target;
    /**
     * Usually the payload forwarded with the click, but in kinds 0, 8, 12 and 14 it is the dialog,
     * controller or binding the branch acts on.
     */
    public final Object arg;

    /**
     * No type checking happens here; a mismatch between kind and objects surfaces only when the
     * view is clicked.
     */
    public MultiClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    // Dispatches the click according to the listener kind.
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PermissionRequest permissionPrompt = (PermissionRequest) this.target;
                AlertDialog alertDialog = (AlertDialog) this.arg;
                ((PermissionRequest) permissionPrompt).confirm();
                alertDialog.dismiss();
                return;
            case 2:
                EmployeeRowAdapter employeeAbsentHolder = (EmployeeRowAdapter) this.target;
                EmployeeCompanyLeaveRow employeeCompanyLeaveRow = (EmployeeCompanyLeaveRow) this.arg;
                ((EmployeeAbsentCallbacks) employeeAbsentHolder.callback).invoke(employeeCompanyLeaveRow);
                return;
            case 5:
                EmployeeRowAdapter employeeAbsentHolder2 = (EmployeeRowAdapter) this.target;
                EmployeePieceRateItem employeePieceRateItem = (EmployeePieceRateItem) this.arg;
                ((EmployeeDetailDispatcher) employeeAbsentHolder2.callback).invoke(employeePieceRateItem);
                return;
            case 3:
                EmployeeAndPlanAdapter employeeAndPlanAdapter = (EmployeeAndPlanAdapter) this.target;
                EmployeeCompanyLeaveRow employeeCompanyLeaveRow2 = (EmployeeCompanyLeaveRow) this.arg;
                ((EmployeeAbsentCallbacks) employeeAndPlanAdapter.selection).invoke(employeeCompanyLeaveRow2);
                return;
            case 6:
                ((EmployeeDetailActivity) this.target).openEntryDetailsSheet((EmployeeStatementEntry) this.arg);
                return;
            case 8:
                ExpenseEntryItem expenseEntryItem = (ExpenseEntryItem) this.target;
                ExpenseDetailDialog expenseDetailController = (ExpenseDetailDialog) this.arg;
                Context context = expenseDetailController.activity;
                // System-locked entries never reach the delete callback. Instead a long toast
                // shows the entry's own lock reason, or a default string when the reason is null.
                if (expenseEntryItem.isSystemLocked()) {
                    String lockReason = expenseEntryItem.getLockReason();
                    if (lockReason == null) {
                        lockReason = context.getString(R.string.toast_system_linked_expense_delete);
                    }
                    Toast.makeText(context, lockReason, 1).show();
                    return;
                }
                expenseDetailController.deleteCallback.invoke(expenseEntryItem);
                return;
            case 11:
                // Kinds 11 and 12 call static MainActivity helpers that also receive the clicked
                // view.
                MainActivity.onAppUpdateClick((MainActivity) this.target, (AppUpdateConfig) this.arg, view);
                return;
            case 12:
                // Kind 12 expects the androidx AlertDialog, unlike the framework AlertDialog used
                // in kind 0.
                MainActivity.onDialogButtonClick((MainActivity) this.target, (androidx.appcompat.app.AlertDialog) this.arg, view);
                return;
            case 13:
                ((ManagePaymentActivity) this.target).showSavedMethodMenu(view, (PaymentMethodModel) this.arg);
                return;
            case 14:
                ((ManagePaymentActivity) this.target).submitQrProof((BottomSheetQrPaymentProofBinding) this.arg);
                return;
            case 19:
                BrandAdapter brandAdapter = (BrandAdapter) this.target;
                BrandData brandData = (BrandData) this.arg;
                brandAdapter.onBrandClick.invoke(brandData);
                return;
            case 20:
                SelectedIdSet selectedIdSet = (SelectedIdSet) this.target;
                BrandData brandData2 = (BrandData) this.arg;
                // Kind 20 also carries BrandData, but it goes to the listener of a SelectedIdSet
                // rather than to BrandAdapter's brand callback.
                selectedIdSet.listener.invoke(brandData2);
                return;
            case 21:
                CatalogSearchAdapter catalogSearchAdapter = (CatalogSearchAdapter) this.target;
                SectionHeader sectionHeader = (SectionHeader) this.arg;
                // Only the header's section field is forwarded, not the header itself.
                catalogSearchAdapter.onSectionClick.invoke(sectionHeader.section);
                return;
            case 22:
                EmployeeListAdapter employeeListAdapter = (EmployeeListAdapter) this.target;
                EmployeeItem employeeItem = (EmployeeItem) this.arg;
                employeeListAdapter.onEmployeeClick.invoke(employeeItem);
                return;
            case 23:
                ExpenseEntryAdapter expenseEntryAdapter = (ExpenseEntryAdapter) this.target;
                ExpenseEntryItem expenseEntryItem2 = (ExpenseEntryItem) this.arg;
                expenseEntryAdapter.onEntryClick.invoke(expenseEntryItem2);
                return;
            case 24:
                ExpenseRecycleAdapter expenseItemAdapter = (ExpenseRecycleAdapter) this.target;
                ExpenseEntryItem expenseEntryItem3 = (ExpenseEntryItem) this.arg;
                expenseItemAdapter.handler.invoke(expenseEntryItem3);
                return;
            case 25:
                ExpenseReportPartAdapter expensePdfPartAdapter = (ExpenseReportPartAdapter) this.target;
                ExpensePdfReportPart expensePdfReportPart = (ExpensePdfReportPart) this.arg;
                expensePdfPartAdapter.actions.invoke(expensePdfReportPart);
                return;
            case 26:
                ExpenseLedgerAdapter expenseLedgerAdapter = (ExpenseLedgerAdapter) this.target;
                ExpenseEntryItem expenseEntryItem4 = (ExpenseEntryItem) this.arg;
                expenseLedgerAdapter.dao.invoke(expenseEntryItem4);
                return;
            case 27:
                SyvoDexAdapter syvoDexAdapter = (SyvoDexAdapter) this.target;
                SyvoDexItem syvoDexItem = (SyvoDexItem) this.arg;
                syvoDexAdapter.onEditClick.invoke(syvoDexItem);
                return;
            case 28:
                LedgerBillAdapter ledgerBillAdapter = (LedgerBillAdapter) this.target;
                LedgerBill ledgerBill = (LedgerBill) this.arg;
                ledgerBillAdapter.onOpenBill.invoke(ledgerBill);
                return;
            default:
                // Any kind without its own case lands here, so a wrong kind fails as a cast to
                // RetailerAdapter.
                RetailerAdapter retailerAdapter = (RetailerAdapter) this.target;
                RetailerItem retailerItem = (RetailerItem) this.arg;
                retailerAdapter.onItemClick.invoke(retailerItem);
                return;
        }
    }
}
