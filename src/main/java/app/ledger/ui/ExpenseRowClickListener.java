/*
 * Sends a click on a cash row to one of two UserCashAdapter callbacks, passing the row the
 * listener was built with.
 */
package app.ledger.ui;

import android.view.View;

import com.my.carocushion.data.response.ExpenseUserCashRow;

/**
 * Click listener for a cash row of {@link UserCashAdapter}; {@link #mode} selects the callback.
 */
public final class ExpenseRowClickListener implements View.OnClickListener {
    public final int mode;
    public final UserCashAdapter owner;
    public final ExpenseUserCashRow row;

    @Override
    public void onClick(View view) {
    // Mode 0 calls onMenuClick and every other value calls onCardClick. Neither callback is
    // checked for null before it is invoked.
    switch (mode) {
        case 0: {
            ExpenseUserCashRow clicked = row;
            UserCashAdapter onMenuClickFn = owner;
            onMenuClickFn.onMenuClick.invoke(clicked);
            return;
        }

        default: {
            ExpenseUserCashRow clicked = row;
            UserCashAdapter onCardClickFn = owner;
            onCardClickFn.onCardClick.invoke(clicked);
        }
    }
}

    /**
     * The value passed as pos is stored as mode and only selects the callback.
     */
    public ExpenseRowClickListener(UserCashAdapter adp, ExpenseUserCashRow rw, int pos) {
        this.mode = pos;
        this.owner = adp;
        this.row = rw;
    }
}
