/*
 * Focus listener for EmployeeListActivity dropdown fields: kind 0 calls the wage-type handler and
 * any other kind calls the status handler. Each call passes the captured AutoCompleteTextView, the
 * view whose focus changed, and whether that view now has focus.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.my.carocushion.ui.EmployeeListActivity;

public final class EmployeeFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final AutoCompleteTextView result2;

    public EmployeeFocusListener(AutoCompleteTextView autoCompleteTextView, int kind) {
        this.kind = kind;
        this.result2 = autoCompleteTextView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean b) {
        switch (this.kind) {
            case 0:
                EmployeeListActivity.onWageTypeFocusChanged(this.result2, view, b);
                return;
            default:
                EmployeeListActivity.onStatusDropdownFocusChange(this.result2, view, b);
                return;
        }
    }
}
