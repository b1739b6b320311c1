/*
 * Click listener for one EmployeeOtEntry. It passes that entry to the adapter's edit handler when
 * action is 0 and to its delete handler for any other value.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.EmployeeOtEntry;

public final class OtEntryClickListener implements View.OnClickListener {
    public final int action;
    public final EmployeeOtAdapter adapter;
    public final EmployeeOtEntry item;

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The entry was captured at construction, so the handler receives that entry
                // whatever the row shows when clicked.
                this.adapter.editHandler.invoke(this.item);
                return;
            default:
                this.adapter.deleteHandler.invoke(this.item);
                return;
        }
    }

    public OtEntryClickListener(EmployeeOtAdapter employeeOtAdapter, EmployeeOtEntry employeeOtEntry, int action) {
        this.action = action;
        this.adapter = employeeOtAdapter;
        this.item = employeeOtEntry;
    }
}
