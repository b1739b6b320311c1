/*
 * Formatting helper for the user-cash expense screen that keeps its activity for string resources
 * and unit labels. It writes one amount in two forms to a pair of views and builds a label for a
 * transaction count.
 */
package app.listeners;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.carocushion.R;
import com.my.carocushion.Utils.IndianCurrencyFormat;
import com.my.carocushion.ui.ExpenseUserCashActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ExpenseUserCashFormatter {

    public final AppCompatActivity activity;
    public BottomSheetDialog formatter;

    public ExpenseUserCashFormatter(ExpenseUserCashActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    /**
     * Both views show the same amount, the first through format2 and the second in Indian units
     * using the activity.
     */
    public final void bindAmounts(TextView primaryView, TextView secondaryView, double amount) {
        primaryView.setText(IndianCurrencyFormat.format2(amount));
        secondaryView.setText(IndianCurrencyFormat.formatWithIndianUnits(this.activity, amount));
    }

    public final String transactionLabel(int count) {
        // The sign is dropped before choosing the form: 1 and -1 use the singular string with 1,
        // while 0, 2 and -5 use the plural string with 0, 2 and 5.
        int absoluteCount = Math.abs(count);
        if (absoluteCount == 1) {
            String string = this.activity.getString(R.string.expense_user_cash_detail_txn_one, new Object[]{Integer.valueOf(absoluteCount)});
            Intrinsics.checkNotNull(string);
            return string;
        }
        String string2 = this.activity.getString(R.string.expense_user_cash_detail_txn_many, new Object[]{Integer.valueOf(absoluteCount)});
        Intrinsics.checkNotNull(string2);
        return string2;
    }
}
