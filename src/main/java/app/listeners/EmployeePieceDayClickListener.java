/*
 * Row click listener for piece-day entries that hands its entry to one of three callbacks on the
 * owning EmployeePieceEntriesAdapter: kind 0 open, 1 edit, and any other kind delete.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.data.response.EmployeePieceDayEntry;

public final class EmployeePieceDayClickListener implements View.OnClickListener {
    public final int kind;
    public final EmployeePieceEntriesAdapter owner;
    public final EmployeePieceDayEntry entry;

    public EmployeePieceDayClickListener(EmployeePieceEntriesAdapter employeePieceEntriesAdapter, EmployeePieceDayEntry employeePieceDayEntry, int i10) {
        this.kind = i10;
        this.owner = employeePieceEntriesAdapter;
        this.entry = employeePieceDayEntry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callbacks are read from the adapter at click time, but the entry is the one captured
        // at construction, so a row showing a different entry needs a new listener.
        switch (this.kind) {
            case 0:
                EmployeePieceDayEntry employeePieceDayEntry = this.entry;
                this.owner.openCallback.invoke(employeePieceDayEntry);
                break;
            case 1:
                EmployeePieceDayEntry employeePieceDayEntry2 = this.entry;
                this.owner.editCallback.invoke(employeePieceDayEntry2);
                break;
            default:
                EmployeePieceDayEntry employeePieceDayEntry3 = this.entry;
                this.owner.deleteCallback.invoke(employeePieceDayEntry3);
                break;
        }
    }
}
