/*
 * Routes lifecycle Observer updates to one of five screens. The constructor fixes a kind code and
 * an activity. onChanged casts both the activity and the emitted value to the types that kind
 * expects, then passes the value to that screen's handler.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.ApiResult;
import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.BillingHistoryActivity;
import com.my.carocushion.ui.ExpenseReportsActivity;
import com.my.carocushion.ui.ForgotPasswordEmailActivity;
import com.my.carocushion.ui.ForgotPasswordResetActivity;
import com.my.carocushion.ui.LedgerStatementActivity;
import com.my.carocushion.ui.LoginActivity;
import com.my.carocushion.ui.VerificationPendingActivity;

public final class ActivityObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public ActivityObserver(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The kind must match the activity's real class and the observed value's type, or the
        // casts throw ClassCastException. Kinds outside 0 to 4 are ignored. Kind 0 calls a static
        // handler that takes the activity as its first argument.
        switch (this.kind) {
            case 0:
                BillingHistoryActivity.onInvoicesChanged((BillingHistoryActivity) this.activity, (ApiResult) obj);
                return;
            case 1:
                ((ExpenseReportsActivity) this.activity).handleReportState((DataState) obj);
                return;
            case 2:
                ((ForgotPasswordEmailActivity) this.activity).handleForgotPasswordState((ApiResult) obj);
                return;
            case 3:
                ((ForgotPasswordResetActivity) this.activity).observeResetState((ApiResult) obj);
                return;
            case 4:
                ((LedgerStatementActivity) this.activity).onStatementStateChanged((DataState) obj);
                return;
        }
    }
}
