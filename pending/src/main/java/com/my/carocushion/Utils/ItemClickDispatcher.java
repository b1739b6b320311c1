package com.my.carocushion.Utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import app.binding.EmployeeFormBinding;
import app.binding.LedgerBillDetailBinding;
import app.binding.PaymentFormBinding2;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.RegistrationActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.RetailerPaymentsActivity;
import kotlin.jvm.functions.Function1;
import app.listeners.CountTitleKey;
import app.listeners.SaleFormController;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Multi-purpose AdapterView.OnItemClickListener. The kind field decides
 * which dispatch arm runs.
 */
public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * The meaning of target and extra depends on kind; each arm casts them to the types it
     * expects, and a mismatch throws ClassCastException on click.
     */
    public final Object extra;
    public final Object target;
    public final int kind;

    /**
     * This constructor fixes kind 2 and stores the activity in extra and the list in target, the
     * reverse of the general constructor's argument order.
     */
    public ItemClickDispatcher(RegistrationActivity activity, List<String> businessTypes) {
        this.kind = 2;
        this.extra = activity;
        this.target = businessTypes;
    }

    public ItemClickDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onItemClick(android.widget.AdapterView parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                List<AllocationOption> options = (List) target;
                Function1<AllocationOption, kotlin.Unit> callback = (Function1<AllocationOption, kotlin.Unit>) extra;
                // The option is looked up by position in the list; the callback runs only when
                // that lookup returns a non-null option.
                AllocationOption option = (AllocationOption) CollectionsKt.getOrNull(options, position);
                if (option != null) callback.invoke(option);
                return;
            }
            case 1:
                EmployeeListActivity.onWageTypeSelected((EmployeeListActivity) target, (EmployeeFormBinding) extra, parent, view, position, id);
                return;
            case 2:
                RegistrationActivity.onBusinessTypeSelected((RegistrationActivity) extra, (List) target, parent, view, position, id);
                return;
            case 3:
                RetailerLedgerActivity.onReceiverSelected((RetailerLedgerActivity) target, (PaymentFormBinding2) extra, parent, view, position, id);
                return;
            case 4:
                ((RetailerPaymentsActivity) target).onReceivedBySelected(position);
                return;
            // Any kind above 4 lands here. The selected item sets the controller's customerId, and
            // a non-CountTitleKey selection clears it to null.
            default: {
                SaleFormController controller = (SaleFormController) target;
                LedgerBillDetailBinding binding = (LedgerBillDetailBinding) extra;
                Object selected = parent.getItemAtPosition(position);
                CountTitleKey tk = selected instanceof CountTitleKey ? (CountTitleKey) selected : null;
                controller.customerId = tk != null ? tk.id : null;
                if (tk != null) {
                    ((AutoCompleteTextView) binding.titleView).setText(tk.title, false);
                }
                return;
            }
        }
    }
}
