/*
 * Subclass that only fixes the ExpenseListAdapter constructor arguments to 3 and null.
 */
package com.my.carocushion.Utils;

public final class SaleListAdapter extends ExpenseListAdapter {
    public SaleListAdapter() {
        super(3, null);
    }
}
