/*
 * Collects catalog piece data states and binds the result into the dropdown of the one edit form
 * it was created for. Cached and fresh states bind their value. An error state binds any data it
 * still carries, and otherwise falls back to a toast and an empty list. emit never suspends and
 * always returns Unit.
 */
package app.listeners;

import app.binding.EmployeePieceEarningBinding;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.NoWhenBranchMatchedException;

/** Fills the catalog piece dropdown of the edit form that is still shown. */
public final class CatalogPieceCollector implements FlowCollector {

    public final EmployeePieceEarningBinding binding;
    public final EmployeePieceEntriesActivity activity;

    public CatalogPieceCollector(EmployeePieceEarningBinding binding, EmployeePieceEntriesActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object p, Continuation c) {
        DataState state = (DataState) p;

        EmployeePieceEntriesActivity act = activity;

        EmployeePieceEarningBinding form = binding;

        Unit ok = Unit.INSTANCE;
        // Reference comparison, not equals: only the exact binding object counts. A form that was
        // closed or replaced makes the emission a no-op.
        if (act.editFormBinding!= form) {
            return ok;
        }
        boolean fresh;
        // Cached and Fresh are handled alike. A null value becomes an empty list, so the dropdown
        // is still rebound.
        if (state instanceof DataState.Cached) {
            fresh = true;
        }
        else {
            fresh = state instanceof DataState.Fresh;
        }
        if (fresh) {
            List list = (List) state.getValueOrNull();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            act.bindCatalogPieceDropdown(form, list);
            return ok;
        }
        // Any DataState subtype other than Cached, Fresh and Error throws here, so a new state
        // needs its own branch above.
        if (!(state instanceof DataState.Error)) {
            throw new NoWhenBranchMatchedException();
        }
        List list = (List) ((DataState.Error) state).getData();
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // An error that still carries rows shows them silently. Example: an Error with two pieces
        // binds those two and shows no toast. An Error with null or empty data shows its message
        // as a toast and binds an empty list.
        if (!list.isEmpty()) {
            act.bindCatalogPieceDropdown(form, list);
            return ok;
        }
        AppUtils.showToast(act, ((DataState.Error) state).getMessage());
        act.bindCatalogPieceDropdown(form, EmptyList.INSTANCE);
        return ok;
    }
}
