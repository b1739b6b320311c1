package app.viewmodel;

import com.my.carocushion.data.DataState;

import n7.n_2;
import p8.h_2;
import r7.c_2;

// Forwards each collected state to the live data selected by caseIndex.
public final class ThreeWayStateCollector implements h_2 {
    public final int caseIndex;
    public final LedgerViewModel owner;

    public ThreeWayStateCollector(LedgerViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object b(Object it, c_2 $completion) {
        // Only 0 and 1 are explicit. Every other caseIndex updates employeesState, so an
        // unexpected index silently lands there.
        switch (caseIndex) {
            case 0: {
                DataState state = (DataState) it;
                this.owner.balanceState.k(state);
                return n_2.a;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.statementState.k(state);
                return n_2.a;
            }
            default: {
                DataState state = (DataState) it;
                this.owner.employeesState.k(state);
                return n_2.a;
            }
        }
    }
}
