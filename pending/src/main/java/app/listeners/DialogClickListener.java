/*
 * Forwards a dialog click to the employee detail screen when index is 1. It passes the stored form
 * binding, the dialog and the clicked value; any other index does nothing.
 */
package app.listeners;

import android.content.DialogInterface;

import app.binding.InputFormBinding;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Record: the cases/members that the built copy (src/main/java/app/listeners/DialogClickListener.java) leaves out; the rest of this class stands there.
    public final int index;
    public final BaseActivity activity;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 1:
                // i is the dialog's which value, either a button constant or the position of the
                // clicked list item, and the handler receives it unchanged.
                EmployeeDetailActivity.onSeatCoverPopupSelected((EmployeeDetailActivity) this.activity, (InputFormBinding) this.payload, dialogInterface, i);
                return;
        }
    }
}
