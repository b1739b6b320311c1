/*
 * Compares an old and a new employee list for DiffUtil. Two rows count as the same item when their
 * ids are equal, and as unchanged when the whole items are equal. Both lists must hold
 * EmployeeItem objects, or the cast in areItemsTheSame fails.
 */
package app.ledger.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.my.carocushion.data.response.EmployeeItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmployeeDiffCallback extends DiffUtil.Callback {
    public final List oldList;

    public final List newList;

    public EmployeeDiffCallback(List list, List list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean areContentsTheSame(int i8, int i9) {
        // Relies on the item's equals; with the default identity equals, only the same object
        // counts as unchanged.
        return Intrinsics.areEqual(this.oldList.get(i8), this.newList.get(i9));
    }

    @Override
    public final boolean areItemsTheSame(int i8, int i9) {
        // Intrinsics.areEqual treats two null ids as equal, so items without ids match each other.
        return Intrinsics.areEqual(((EmployeeItem) this.oldList.get(i8)).getId(), ((EmployeeItem) this.newList.get(i9)).getId());
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
