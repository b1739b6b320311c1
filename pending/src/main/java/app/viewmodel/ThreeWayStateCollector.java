/*
 * Lets LedgerViewModel use one collector class for three flows; the caseIndex chosen at
 * construction decides whether each DataState goes to the balance, statement or employees holder.
 */
package app.viewmodel;

import com.my.carocushion.data.DataState;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

// Forwards each collected state to the live data selected by caseIndex.
public final class ThreeWayStateCollector implements FlowCollector {
    public final int caseIndex;
    public final LedgerViewModel owner;

    public ThreeWayStateCollector(LedgerViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object emit(Object it, Continuation $completion) {
        switch (caseIndex) {
            case 0: {
                // Each branch casts first, so a value that is not a DataState throws
                // ClassCastException.
                DataState state = (DataState) it;
                this.owner.balanceState.postValue(state);
                return Unit.INSTANCE;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.statementState.postValue(state);
                return Unit.INSTANCE;
            }
            // Covers index 2 and any other value, including negatives, so every unexpected index
            // ends up posting to employeesState.
            default: {
                DataState state = (DataState) it;
                this.owner.employeesState.postValue(state);
                return Unit.INSTANCE;
            }
        }
    }
}
