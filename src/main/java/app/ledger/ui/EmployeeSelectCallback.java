/*
 * A DiffUtil item callback whose kind chooses the item type. areItemsTheSame casts both items for
 * that kind and compares their ids, and areContentsTheSame compares the whole items with equals.
 */
package app.ledger.ui;

import com.my.carocushion.data.response.SaleItem;
import com.my.carocushion.data.response.SeatDetail;

import androidx.recyclerview.widget.DiffUtil;

import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.expense.ExpensePdfReportPart;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff callback of the expense report lists: kind 0 compares report jobs
 * (ExpenseReportAdapter), kind 1 report parts (ExpenseReportPartAdapter). Rows match by id and
 * are unchanged when equal. Kind 2 compares sales (SaleListAdapter).
 */
public final class EmployeeSelectCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public EmployeeSelectCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Kind 3: the seat list's covers, the same cover when the id is.
        if (kind == 3) {
            return Intrinsics.areEqual(((SeatDetail) oldItem).getId(), ((SeatDetail) newItem).getId());
        }
        if (kind == 0) {
            // Intrinsics.areEqual is null-safe, so two items whose ids are both null count as the
            // same item.
            return Intrinsics.areEqual(((ExpensePdfReportJob) oldItem).getId(), ((ExpensePdfReportJob) newItem).getId());
        }
        if (kind == 2) {
            return Intrinsics.areEqual(((SaleItem) oldItem).getId(), ((SaleItem) newItem).getId());
        }
        // Kind 1 and any kind not tested above land here; items of another type throw
        // ClassCastException.
        return Intrinsics.areEqual(((ExpensePdfReportPart) oldItem).getId(), ((ExpensePdfReportPart) newItem).getId());
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        // The same for every kind: when equals finds a difference, DiffUtil rebinds that row.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
