/*
 * Lets ExpenseViewModel use one collector class for six flows: the constructor fixes caseIndex,
 * and emit casts each value to DataState, posts it to the matching holder and returns Unit.
 */
package app.viewmodel;

import com.my.carocushion.data.DataState;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

// Forwards each collected state to the live data selected by caseIndex.
public final class SixWayStateCollector implements FlowCollector {
    public final int caseIndex;
    public final ExpenseViewModel owner;

    public SixWayStateCollector(ExpenseViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object emit(Object it, Continuation $completion) {
        // Indices 0 to 4 pick a holder directly; the default branch takes 5 and any other value,
        // negatives included, so a mistyped index posts to the delete state instead of failing.
        switch (caseIndex) {
            case 0: {
                // A value that is not a DataState throws ClassCastException here, in every branch
                // alike.
                DataState state = (DataState) it;
                this.owner.mutableExpenses.postValue(state);
                return Unit.INSTANCE;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.mutableSaveState.postValue(state);
                return Unit.INSTANCE;
            }
            case 2: {
                DataState state = (DataState) it;
                this.owner.mutableTotals.postValue(state);
                return Unit.INSTANCE;
            }
            case 3: {
                DataState state = (DataState) it;
                this.owner.mutableReport.postValue(state);
                return Unit.INSTANCE;
            }
            case 4: {
                DataState state = (DataState) it;
                this.owner.mutableUpdateState.postValue(state);
                return Unit.INSTANCE;
            }
            default: {
                DataState state = (DataState) it;
                this.owner.mutableDeleteState.postValue(state);
                return Unit.INSTANCE;
            }
        }
    }
}
