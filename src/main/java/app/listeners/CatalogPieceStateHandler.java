/*
 * Collects a flow of data states holding the catalog piece list and fills the piece dropdown on
 * one piece-earning form. Each emission is first checked against the form the activity currently
 * shows. Cached and fresh states bind their value, and an error binds its fallback data when there
 * is any. When an error carries no data, the user sees a toast and the dropdown is cleared.
 */
package app.listeners;

import app.binding.EmployeePieceEarningBinding;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeeDetailActivity;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CatalogPieceStateHandler implements FlowCollector {
    public final EmployeeDetailActivity activity;
    public final EmployeePieceEarningBinding binding;

    public CatalogPieceStateHandler(EmployeePieceEarningBinding binding, EmployeeDetailActivity activity) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        DataState dataState = (DataState) value;
        // Ignore updates for a form that is no longer the one shown
        if (this.activity.pieceEarningFormBinding != this.binding) {
            return Unit.INSTANCE;
        }
        // A null value in a cached or fresh state binds an empty list, so the dropdown never keeps
        // stale entries.
        if (dataState instanceof DataState.Cached || dataState instanceof DataState.Fresh) {
            List list = (List) dataState.getValueOrNull();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            this.activity.bindCatalogPieceDropdown(this.binding, list);
        } else if (dataState instanceof DataState.Error) {
            DataState.Error error = (DataState.Error) dataState;
            List list2 = (List) error.getData();
            if (list2 == null) {
                list2 = EmptyList.INSTANCE;
            }
            // An error that still carries data shows that data silently, so a failed refresh after
            // a cached load shows no message.
            if (!list2.isEmpty()) {
                this.activity.bindCatalogPieceDropdown(this.binding, list2);
                return Unit.INSTANCE;
            }
            this.activity.employeeToast(error.getMessage());
            this.activity.bindCatalogPieceDropdown(this.binding, EmptyList.INSTANCE);
        } else {
            // Any other DataState subtype is rejected with NoWhenBranchMatchedException rather
            // than being ignored.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
