/*
 * One click listener class that serves many unrelated screens by dispatching on an integer action
 * code. Each instance carries three untyped slots whose meaning depends on that code: a popup with
 * its callback, a dialog controller, a form binding with its owner, or a list adapter with its row
 * item. Some cases act inline, such as validating a matting category form and launching a save
 * coroutine, while others forward to a helper on the owning activity. Callers must pair each code
 * with slot values of the exact types that case casts to.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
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

import app.ledger.ui.CarModelAdapter;
import app.ledger.ui.EmployeeListAdapter;
import app.ledger.ui.EmployeeClickAction;
import app.ledger.ui.PaymentMethodAdapter;
import app.ledger.ui.PaymentMethodOption;
import app.ledger.ui.SeatCoverMasterItem;
import app.binding.AddressFormBinding;
import app.binding.PanelBinder;
import app.binding.PaymentFormBinding2;
import app.binding.RateFormBinding;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ExpenseDetailDialog;
import app.listeners.PendingPieceLine;
import app.listeners.PendingPieceLine2;
import app.syvodex.MattingCategoryController;
import app.viewmodel.SeatCoverViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * The three slots hold objects of whatever types the action code expects; a mismatch surfaces
     * only as ClassCastException when the view is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int action;

    public ClickActionListener(Object first, Object second, Object third, int action) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Codes not listed here, including any typo, fall to the employee menu in the default
        // branch.
        switch (action) {
            case 2: {
                PopupWindow popup = (PopupWindow) first;
                Function1 callback = (Function1) second;
                SortOption option = (SortOption) third;
                // The popup is closed before the callback runs, so a callback that opens another
                // popup or screen does not stack on top of it.
                popup.dismiss();
                callback.invoke(option);
                break;
            }

            case 9: {
                ExpenseEntryItem item = (ExpenseEntryItem) first;
                ExpenseDetailDialog controller = (ExpenseDetailDialog) second;
                Context context = controller.activity;
                AppCompatDialog dialog = (BottomSheetDialog) third;
                // Locked expenses keep the bottom sheet open and explain why instead of starting
                // an edit.
                if (item.isSystemLocked()) {
                    String lockReason = item.getLockReason();
                    // A null lock reason falls back to the generic system-linked message so the
                    // toast is never empty.
                    if (lockReason == null) {
                        lockReason = context.getString(R.string.toast_system_linked_expense_locked);
                    }
                    Toast.makeText(context, lockReason, Toast.LENGTH_LONG).show();
                } else {
                    // Dismissing first means the edit callback starts after the detail sheet
                    // closes.
                    dialog.dismiss();
                    controller.editCallback.invoke(item);
                }
                break;
            }

            // Codes 12 and 15 only forward the slots and the clicked view to the owning activity's
            // own handler.
            case 12:
                MainActivity.onBrandSheetSaveClick(
                        (TextInputEditText) first,
                        (MainActivity) second,
                        (BrandData) third,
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

            case 25: {
                MattingCategoryController controller = (MattingCategoryController) first;
                PanelBinder binding = (PanelBinder) second;
                SyvoDexItem item = (SyvoDexItem) third;
                SeatCoverViewModel viewModel = controller.viewModel;
                Context context = controller.context;
                Editable nameText = ((TextInputEditText) binding.container).getText();
                String rawName;
                String name;
                // The name is trimmed, so input of only spaces counts as empty and is rejected
                // below.
                if (nameText != null && (rawName = nameText.toString()) != null) {
                    name = StringsKt.trim(rawName).toString();
                } else {
                    name = null;
                }
                if (name == null) {
                    name = "";
                }
                // An empty name shows a toast and sends no request; nothing else on the form is
                // read.
                if (name.length() == 0) {
                    String message = context.getString(R.string.emptyTextField);
                    AppUtils.showToast(context, message);
                } else {
                    Editable numberText = ((TextInputEditText) binding.header).getText();
                    String rawNumber;
                    String trimmedNumber;
                    Integer number;
                    if (numberText != null && (rawNumber = numberText.toString()) != null
                            && (trimmedNumber = StringsKt.trim(rawNumber).toString()) != null) {
                        // toIntOrNull turns " 12 " into 12 after trimming, while "", "abc" or a
                        // value beyond int range all give null, so the number is optional.
                        number = StringsKt.toIntOrNull(trimmedNumber);
                    } else {
                        number = null;
                    }
                    // Status is only sent when editing an existing item
                    String status = "active";
                    // With a non-null item, the status becomes "inactive" only when the dropdown
                    // text matches the inactive string ignoring case; any other text, or no text,
                    // keeps "active".
                    if (item != null) {
                        Editable statusText = ((AutoCompleteTextView) binding.body).getText();
                        String statusValue;
                        if (statusText != null) {
                            statusValue = statusText.toString();
                        } else {
                            statusValue = null;
                        }
                        if ((statusValue != null ? statusValue : "").equalsIgnoreCase(context.getString(R.string.inactive))) {
                            status = "inactive";
                        }
                    }
                    // A new item gets a null status, so the request carries only name and number.
                    SyvoDexRequest request = new SyvoDexRequest(name, number, item == null ? null : status);
                    // An item that exists but has a null id takes the add path, not the update
                    // path; an id of 7 is sent as "7".
                    if ((item != null ? item.getId() : null) != null) {
                        String id = String.valueOf(item.getId().intValue());
                        // Both saves run in the view model's scope, so they are cancelled with the
                        // view model rather than with this click.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> viewModel.getRepository().updateMattingCategory(id, request, continuation));
                    } else {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> viewModel.getRepository().addMattingCategory(request, continuation));
                    }
                }
                break;
            }

            case 27: {
                app.binding.CarModelsItemviewBinding binding = (app.binding.CarModelsItemviewBinding) first;
                CarModelAdapter adapter = (CarModelAdapter) second;
                CarDetailModel model = (CarDetailModel) third;
                // Clearing pressed and selected state and jumping drawables to it removes any
                // lingering highlight on the card at once, before the item callback possibly
                // leaves the screen.
                binding.getRoot().setPressed(false);
                View card = binding.getRoot();
                card.setSelected(false);
                card.jumpDrawablesToCurrentState();
                adapter.onItemClick.invoke(model);
                break;
            }

            default: {
                Context context = (Context) first;
                EmployeeListAdapter adapter = (EmployeeListAdapter) second;
                EmployeeItem employee = (EmployeeItem) third;
                boolean editable = adapter.editable;
                // The adapter's editable flag is passed for both of the first two switches, and
                // the two EmployeeClickAction objects differ only by codes 0 and 1 while the last
                // two actions are left null.
                ExpenseReportUtils.showBrandMenu(context, v, editable, editable, false, false,
                        new EmployeeClickAction(adapter, employee, 0), new EmployeeClickAction(adapter, employee, 1), null, null);
                break;
            }
        }
    }
}
