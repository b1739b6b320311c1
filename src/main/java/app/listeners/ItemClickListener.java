/*
 * Forwards list item clicks, with all four AdapterView arguments, to a DisplayImageActivity or
 * EmployeePaymentsActivity handler chosen by mode.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;

    public final BaseActivity activity;

    public ItemClickListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The activity is held as a BaseActivity and cast in each branch. Modes 0 and 1 need a
        // DisplayImageActivity, for the primary and secondary lists. Any other mode needs an
        // EmployeePaymentsActivity. With the wrong activity, the cast throws on click.
        switch (this.mode) {
            case 0:
                DisplayImageActivity.onPrimaryListItemClick((DisplayImageActivity) this.activity, adapterView, view, position, id);
                return;
            case 1:
                DisplayImageActivity.onSecondaryListItemClick((DisplayImageActivity) this.activity, adapterView, view, position, id);
                return;
            default:
                EmployeePaymentsActivity.onPaymentListItemClick((EmployeePaymentsActivity) this.activity, adapterView, view, position, id);
                return;
        }
    }
}
