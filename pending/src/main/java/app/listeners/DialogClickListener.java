package app.listeners;

import android.content.DialogInterface;

import app.binding.InputFormBinding;

import com.my.carocushion.data.response.PaymentMethodModel;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.BillingHistoryActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.ManagePaymentActivity;

/**
 * The index fixes both the handler and the types the activity and payload are cast to; a
 * mismatched pair fails with ClassCastException on click.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final BaseActivity activity;
    public final Object payload;

    public DialogClickListener(BaseActivity baseActivity, Object obj, int i) {
        this.index = i;
        this.activity = baseActivity;
        this.payload = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any index other than 0 or 1 is treated as the saved-payment delete, so a stray index
        // reaches a destructive action.
        switch (this.index) {
            case 0:
                BillingHistoryActivity.onFilterOptionSelected((BillingHistoryActivity) this.activity, (String[]) this.payload, dialogInterface, i);
                return;
            case 1:
                EmployeeDetailActivity.onSeatCoverPopupSelected((EmployeeDetailActivity) this.activity, (InputFormBinding) this.payload, dialogInterface, i);
                return;
            default:
                ((ManagePaymentActivity) this.activity).deleteSavedMethod((PaymentMethodModel) this.payload);
                return;
        }
    }
}
