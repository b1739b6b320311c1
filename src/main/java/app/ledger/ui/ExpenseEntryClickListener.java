/*
 * A no-argument callback for one expense entry. When invoked, it forwards the entry to one of two
 * callbacks on its adapter, chosen by kind: 0 selects onSaleClick and any other value selects
 * onPayClick.
 */
package app.ledger.ui;

import com.my.carocushion.data.response.ExpenseEntryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ExpenseEntryClickListener implements Function0 {
    public final int kind;
    public final ExpenseEntryAdapter adapter;
    public final ExpenseEntryItem item;

    public ExpenseEntryClickListener(ExpenseEntryAdapter expenseEntryAdapter, ExpenseEntryItem expenseEntryItem, int i) {
        this.kind = i;
        this.adapter = expenseEntryAdapter;
        this.item = expenseEntryItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ExpenseEntryItem expenseEntryItem = this.item;
                this.adapter.onSaleClick.invoke(expenseEntryItem);
                break;
            default:
                ExpenseEntryItem expenseEntryItem2 = this.item;
                this.adapter.onPayClick.invoke(expenseEntryItem2);
                break;
        }
        // Function0 must return a value, so Unit.INSTANCE is returned after either callback runs.
        return Unit.INSTANCE;
    }
}
