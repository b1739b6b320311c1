package app.listeners;

import app.binding.EmployeePieceEarningBinding;
import base.Unit;
import collections.EmptyList;
import com.my.carocushion.data.DataState;
import com.my.carocushion.ui.EmployeeDetailActivity;
import coroutines.Continuation;
import flow.FlowCollector;
import java.util.List;

/**
 * Collects catalog-piece states for one piece-earning form and feeds them into that form's
 * dropdown.
 */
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
            return Unit.a;
        }
        // Cached and fresh results both bind the list; a null payload becomes an empty list so the
        // dropdown is always reset.
        if (dataState instanceof DataState.Cached || dataState instanceof DataState.Fresh) {
            List list = (List) dataState.getValueOrNull();
            if (list == null) {
                list = EmptyList.g;
            }
            this.activity.bindCatalogPieceDropdown(this.binding, list);
        } else if (dataState instanceof DataState.Error) {
            DataState.Error error = (DataState.Error) dataState;
            List list2 = (List) error.getData();
            if (list2 == null) {
                list2 = EmptyList.g;
            }
            if (!list2.isEmpty()) {
                this.activity.bindCatalogPieceDropdown(this.binding, list2);
                return Unit.a;
            }
            this.activity.employeeToast(error.getMessage());
            this.activity.bindCatalogPieceDropdown(this.binding, EmptyList.g);
        } else {
            // Any other state subtype is unexpected here and fails loudly instead of leaving the
            // dropdown stale.
            throw new androidx.fragment.app.c0_2(0);
        }
        return Unit.a;
    }
}
