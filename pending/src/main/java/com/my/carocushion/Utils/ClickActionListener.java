/*
 * Lets one listener type serve many unrelated clicks. The integer action picks a switch case, and
 * the untyped fields first, second and third carry that case's arguments, whose types and order
 * differ from case to case. Most cases cast the fields and forward them, with the clicked view, to
 * a static method on a screen or fragment class. A few do the work inline: closing a sort popup
 * before running a callback, skipping locked expense items, or moving the selection in a payment
 * method list and redrawing the changed rows. Any action without its own case, such as 2 or 25,
 * falls to the default branch, which shows an employee action menu.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;

import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;
import com.my.carocushion.data.request.SyvoDexRequest;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.data.response.EmployeeItem;
import com.my.carocushion.data.response.EmployeePieceDayEntry;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.SyvoDexItem;
import com.my.carocushion.data.response.PaymentMethodModel;
import com.my.carocushion.data.response.PieceRateItem;
import com.my.carocushion.data.response.RetailerItem;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.ExpenseListActivity;
import com.my.carocushion.ui.ExpenseReportsActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.ManagePaymentActivity;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;
import com.my.carocushion.ui.PieceRateCatalogActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerListActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import com.my.carocushion.ui.SaleListActivity;
import com.my.carocushion.ui.SeatCoverMasterListActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.ledger.ui.EmployeeListAdapter;
import app.ledger.ui.EmployeeClickAction;
import app.ledger.ui.PaymentMethodAdapter;
import app.ledger.ui.PaymentMethodOption;
import adapters.PaymentMethodViewHolder;
import app.ledger.ui.SeatCoverMasterItem;
import app.binding.AddressFormBinding;
import app.binding.EmployeePieceEarningBinding;
import app.binding.PanelBinder;
import app.binding.PaymentFormBinding2;
import app.binding.RateFormBinding;
import kotlin.jvm.internal.Intrinsics;
import listeners.ExpenseDetailController;
import app.listeners.ExpenseListCallback;
import app.listeners.PendingPieceLine;
import app.listeners.PendingPieceLine2;
import app.listeners.SaleActionHandler;
import app.syvodex.MattingCategoryController;
import app.viewmodel.SeatCoverViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickActionListener implements View.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/ClickActionListener.java) leaves out; the rest of this class stands there.
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Picks the switch case in onClick. Any value without its own case reaches the default branch
     * rather than being ignored.
     */
    public final int action;

    /**
     * Stores the arguments as given and checks nothing. If the types do not match what the chosen
     * case casts to, the ClassCastException is thrown at click time, not here.
     */
    public ClickActionListener(Object first, Object second, Object third, int action) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Sort popup for the expense list: the three fields are the popup, the callback and
            // the option the callback will receive.
            case 0: {
                PopupWindow popup = (PopupWindow) first;
                ExpenseListCallback callback = (ExpenseListCallback) second;
                ExpenseSortOption option = (ExpenseSortOption) third;
                // The popup is dismissed before the callback runs, so a callback that opens
                // another popup or changes screens is not covered by this one.
                popup.dismiss();
                callback.invoke(option);
                break;
            }

            // Follows case 0's order: the popup is dismissed, then the SaleActionHandler gets the
            // chosen SaleSortOrder.
            case 1: {
                PopupWindow popup = (PopupWindow) first;
                SaleActionHandler handler = (SaleActionHandler) second;
                SaleSortOrder order = (SaleSortOrder) third;
                popup.dismiss();
                handler.invoke(order);
                break;
            }

            // Cases 3 to 8 forward to handlers on the employee screens, and argument order varies
            // between them. Case 3 puts the activity first, while case 4 puts the binding first
            // and the activity second. Each constructor call must match its target's parameters.
            case 3:
                com.my.carocushion.ui.EmployeeDetailActivity.lambda$showAutoOvertimeSixMonthsFullInput$107(
                        (EmployeeDetailActivity) first,
                        (SimpleDateFormat) second,
                        (AddressFormBinding) third,
                        v
                );
                break;

            case 4:
                com.my.carocushion.ui.EmployeeDetailActivity.lambda$showAutoOvertimeSixMonthsFullInput$108(
                        (AddressFormBinding) first,
                        (EmployeeDetailActivity) second,
                        (BottomSheetDialog) third,
                        v
                );
                break;

            case 5:
                com.my.carocushion.ui.EmployeeDetailActivity.lambda$showAutoPieceEarningsSixMonthsPerPlan$84(
                        (EmployeeDetailActivity) first,
                        (EmployeePieceEarningBinding) second,
                        (PendingPieceLine2) third,
                        v
                );
                break;

            case 6:
                com.my.carocushion.ui.EmployeeDetailActivity.lambda$showCatalogPieceEarningEightGroup$87(
                        (EmployeeDetailActivity) first,
                        (EmployeePieceEarningBinding) second,
                        (BottomSheetDialog) third,
                        v
                );
                break;

            case 7:
                com.my.carocushion.ui.EmployeePieceEntriesActivity.lambda$onEntryClick$8(
                        (EmployeePieceDayEntry) first,
                        (BottomSheetDialog) second,
                        (EmployeePieceEntriesActivity) third,
                        v
                );
                break;

            case 8:
                com.my.carocushion.ui.EmployeePieceEntriesActivity.lambda$renderPendingLines$16(
                        (EmployeePieceEntriesActivity) first,
                        (EmployeePieceEarningBinding) second,
                        (PendingPieceLine) third,
                        v
                );
                break;

            // Takes only first and second; third is not read in this case.
            case 9: {
                ExpenseEntryItem item = (ExpenseEntryItem) first;
                ExpenseDetailController controller = (ExpenseDetailController) second;
                Context context = controller.context;
                // A locked item takes the empty branch, so the click is swallowed and
                // onExpenseAction is never called for it.
                if (item.isSystemLocked()) {
                } else {
                    controller.onExpenseAction.invoke(item);
                }
                break;
            }

            // Cases 10, 11 and 21 share one shape: a dialog, its owning screen and a Kotlin
            // Ref.ObjectRef. The ObjectRef is the box used for a captured mutable local, so the
            // handler reads its current value, not the value it held when the listener was built.
            case 10:
                com.my.carocushion.ui.ExpenseListActivity.lambda$showFilterSheet$9(
                        (AlertDialog) first,
                        (ExpenseListActivity) second,
                        (Ref.ObjectRef) third,
                        v
                );
                break;

            case 11:
                ExpenseReportsActivity.lambda$setupReportFilterRow$5(
                        (AlertDialog) first,
                        (ExpenseReportsActivity) second,
                        (Ref.ObjectRef) third,
                        v
                );
                break;

            // Cases 12, 23 and 24 pass the text field first so the handler can read its input,
            // then the screen or fragment, then the item or holder being edited.
            case 12:
                MainActivity.onBrandSheetSaveClick(
                        (TextInputEditText) first,
                        (MainActivity) second,
                        (BrandData) third,
                        v
                );
                break;

            case 13:
                ManagePaymentActivity.lambda$showAddPaymentOptionSheet$5(
                        (PaymentMethodAdapter) first,
                        (ManagePaymentActivity) second,
                        (BottomSheetDialog) third,
                        v
                );
                break;

            case 14:
                PaymentMethodDetailsActivity.lambda$bindSavedPaymentMethod$9(
                        (AlertDialog) first,
                        (PaymentMethodDetailsActivity) second,
                        (PaymentMethodModel) third,
                        v
                );
                break;

            case 15:
                PieceRateCatalogActivity.lambda$showRateAmountDialog$2(
                        (RateFormBinding) first,
                        (PieceRateCatalogActivity) second,
                        (PieceRateItem) third,
                        v
                );
                break;

            // Cases 16/17 serve the retailer ledger and 19/20 the retailer payments screen. The
            // first of each pair receives a Calendar; the second receives the PaymentFormBinding2
            // first and a Ref.ObjectRef third.
            case 16:
                com.my.carocushion.ui.RetailerLedgerActivity.lambda$showAddPaymentDialog$11(
                        (RetailerLedgerActivity) first,
                        (Calendar) second,
                        (PaymentFormBinding2) third,
                        v
                );
                break;

            case 17:
                RetailerLedgerActivity.lambda$showAddPaymentDialog$12(
                        (PaymentFormBinding2) first,
                        (RetailerLedgerActivity) second,
                        (Ref.ObjectRef) third,
                        v
                );
                break;

            // Cases 18 and 22 pass the screen, the item to delete and the confirming AlertDialog.
            case 18:
                RetailerListActivity.lambda$showDeleteConfirmation$4(
                        (RetailerListActivity) first,
                        (RetailerItem) second,
                        (AlertDialog) third,
                        v
                );
                break;

            case 19:
                com.my.carocushion.ui.RetailerPaymentsActivity.lambda$showAddPaymentDialog$11(
                        (RetailerPaymentsActivity) first,
                        (Calendar) second,
                        (PaymentFormBinding2) third,
                        v
                );
                break;

            case 20:
                com.my.carocushion.ui.RetailerPaymentsActivity.lambda$showAddPaymentDialog$12(
                        (PaymentFormBinding2) first,
                        (RetailerPaymentsActivity) second,
                        (Ref.ObjectRef) third,
                        v
                );
                break;

            case 21:
                SaleListActivity.lambda$showFilterSheet$9(
                        (AlertDialog) first,
                        (SaleListActivity) second,
                        (Ref.ObjectRef) third,
                        v
                );
                break;

            case 22:
                SeatCoverMasterListActivity.lambda$showDeleteConfirmation$17(
                        (SeatCoverMasterListActivity) first,
                        (SeatCoverMasterItem) second,
                        (AlertDialog) third,
                        v
                );
                break;

            case 23:
                com.my.carocushion.ui.fragments.CarModelsFragment.lambda$showInputDialog$7(
                        (TextInputEditText) first,
                        (CarModelsFragment) second,
                        (CarDetailModel) third,
                        v
                );
                break;

            case 24:
                SeatCoversFragment.lambda$showInputDialog$3(
                        (TextInputEditText) first,
                        (SeatCoversFragment) second,
                        (Ref.ObjectRef) third,
                        v
                );
                break;

            // Single-selection update for the payment method list, in four steps: store the new
            // key, find the old row, request a redraw of both rows, then tell the listener.
            case 26: {
                PaymentMethodAdapter adapter = (PaymentMethodAdapter) first;
                RecyclerView.Adapter observable = adapter;
                PaymentMethodOption option = (PaymentMethodOption) second;
                RecyclerView.ViewHolder holder = (PaymentMethodViewHolder) third;
                // The old key is read before the new one is written, so the old row can be found
                // and redrawn.
                String previousKey = adapter.selectedKey;
                adapter.selectedKey = option.key;
                // Linear search for the previously selected option. It ends at -1 when nothing
                // matched, for example on the first selection, and then no old row is refreshed.
                Iterator iterator = adapter.options.iterator();
                // Example: with option keys A, B, C and previousKey B, the loop breaks with
                // previousIndex 1. When no key equals previousKey, hasNext eventually fails and
                // previousIndex is set to -1.
                int previousIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        previousIndex = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((PaymentMethodOption) iterator.next()).key, previousKey)) {
                        break;
                    }
                    previousIndex++;
                }
                // The holder position can be -1 after the item is removed or is pending layout, so
                // it is checked before notifying.
                int position = holder.getBindingAdapterPosition();
                // If the tapped option was already selected, previousIndex and position name the
                // same row and that row is notified twice.
                if (previousIndex >= 0) {
                    observable.notifyItemChanged(previousIndex);
                }
                if (position >= 0) {
                    observable.notifyItemChanged(position);
                }
                // Runs after the redraw requests, so the callback already sees selectedKey set to
                // the new option.
                adapter.onOptionSelected.invoke(option);
                break;
            }

            // Reached by every action without its own case. It treats the fields as a Context, an
            // EmployeeListAdapter and an EmployeeItem, so a mismatched action fails here on the
            // casts.
            default: {
                Context context = (Context) first;
                EmployeeListAdapter adapter = (EmployeeListAdapter) second;
                EmployeeItem employee = (EmployeeItem) third;
                boolean editable = adapter.editable;
                // Anchors the menu to the clicked view and passes the adapter's editable flag for
                // the first two booleans. EmployeeClickAction codes 0 and 1 supply the first two
                // actions; the last two actions are null.
                PopupMenuHelper.showActionMenu(context, v, editable, editable, false, false,
                        new EmployeeClickAction(adapter, employee, 0), new EmployeeClickAction(adapter, employee, 1), null, null);
            }
        }
    }
}
