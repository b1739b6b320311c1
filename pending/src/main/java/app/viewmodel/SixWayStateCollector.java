package app.viewmodel;

import com.my.carocushion.data.DataState;

import n7.n_2;
import p8.h_2;
import r7.c_2;

// Forwards each collected state to the live data selected by caseIndex.
public final class SixWayStateCollector implements h_2 {
    public final int caseIndex;
    public final ExpenseViewModel owner;

    public SixWayStateCollector(ExpenseViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object b(Object it, c_2 $completion) {
        // Cases 0 through 4 each pick one target. Any other caseIndex, including negative values,
        // falls to default and updates mutableDeleteState.
        switch (caseIndex) {
            case 0: {
                // Every item is cast to DataState, so a value of another type throws
                // ClassCastException.
                DataState state = (DataState) it;
                this.owner.mutableExpenses.k(state);
                return n_2.a;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.mutableSaveState.k(state);
                return n_2.a;
            }
            case 2: {
                DataState state = (DataState) it;
                this.owner.mutableTotals.k(state);
                return n_2.a;
            }
            case 3: {
                DataState state = (DataState) it;
                this.owner.mutableReport.k(state);
                return n_2.a;
            }
            case 4: {
                DataState state = (DataState) it;
                this.owner.mutableUpdateState.k(state);
                return n_2.a;
            }
            default: {
                DataState state = (DataState) it;
                this.owner.mutableDeleteState.k(state);
                return n_2.a;
            }
        }
    }
}
