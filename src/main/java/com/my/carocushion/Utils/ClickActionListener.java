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

/**
 * One click listener shared by many screens. The action code selects a branch, and the meaning and
 * runtime type of first, second and third depend on that code.
 */
public final class ClickActionListener implements View.OnClickListener {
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
        // Each branch casts the three slots to the types its code expects. A wrong combination
        // fails with ClassCastException only when the view is clicked.
        switch (action) {
            case 2: {
                PopupWindow popup = (PopupWindow) first;
                Function1 callback = (Function1) second;
                SortOption option = (SortOption) third;
                popup.dismiss();
                callback.invoke(option);
                break;
            }

            // Codes 3 to 24 only forward to a lambda body defined in the named screen, passing the
            // clicked view last. Slot order differs between codes and must match each target's
            // parameter order.
            case 9: {
                ExpenseEntryItem item = (ExpenseEntryItem) first;
                ExpenseDetailDialog controller = (ExpenseDetailDialog) second;
                Context context = controller.activity;
                AppCompatDialog dialog = (BottomSheetDialog) third;
                // A system-locked expense is never passed on. A toast shows its own lock reason,
                // or the generic string when that reason is null, and the dialog stays open.
                if (item.isSystemLocked()) {
                    String lockReason = item.getLockReason();
                    if (lockReason == null) {
                        lockReason = context.getString(R.string.toast_system_linked_expense_locked);
                    }
                    Toast.makeText(context, lockReason, Toast.LENGTH_LONG).show();
                } else {
                    // The dialog closes before the action runs, so the action starts with no
                    // dialog on screen.
                    dialog.dismiss();
                    controller.editCallback.invoke(item);
                }
                break;
            }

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

            case 27: {
                app.binding.CarModelsItemviewBinding binding = (app.binding.CarModelsItemviewBinding) first;
                CarModelAdapter adapter = (CarModelAdapter) second;
                CarDetailModel model = (CarDetailModel) third;
                binding.getRoot().setPressed(false);
                View card = binding.getRoot();
                card.setSelected(false);
                card.jumpDrawablesToCurrentState();
                adapter.onItemClick.invoke(model);
                break;
            }

            // Any code not listed above, including a negative one, is treated as the employee row
            // menu.
            default: {
                Context context = (Context) first;
                EmployeeListAdapter adapter = (EmployeeListAdapter) second;
                EmployeeItem employee = (EmployeeItem) third;
                boolean editable = adapter.editable;
                // The adapter's editable flag controls both the edit and delete menu entries. The
                // other two entries are always off.
                ExpenseReportUtils.showBrandMenu(context, v, editable, editable, false, false,
                        new EmployeeClickAction(adapter, employee, 0), new EmployeeClickAction(adapter, employee, 1), null, null);
                break;
            }
        }
    }
}
