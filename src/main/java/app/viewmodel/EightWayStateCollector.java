/*
 * Lets EmployeeViewModel use one collector class for eight flows. caseIndex, fixed at
 * construction, selects the holder that receives every DataState the instance collects; each
 * branch casts the value, stores it and returns Unit.
 */
package app.viewmodel;

import com.my.carocushion.data.DataState;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

// Forwards each collected state to the live data selected by caseIndex.
public final class EightWayStateCollector implements FlowCollector {
    public final int caseIndex;
    public final EmployeeViewModel owner;

    public EightWayStateCollector(EmployeeViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object emit(Object it, Continuation $completion) {
        // Indices 0 to 6 map to one holder each, from documents through leave balance; 7 and every
        // other value fall to the default branch and the employee detail holder.
        switch (caseIndex) {
            case 0: {
                // A value that is not a DataState throws ClassCastException, so each instance must
                // be given a DataState flow.
                DataState state = (DataState) it;
                this.owner.mutableDocuments.setValue(state);
                return Unit.INSTANCE;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.mutableEmployees.setValue(state);
                return Unit.INSTANCE;
            }
            case 2: {
                DataState state = (DataState) it;
                this.owner.mutableAttendance.setValue(state);
                return Unit.INSTANCE;
            }
            case 3: {
                DataState state = (DataState) it;
                this.owner.mutableSettings.setValue(state);
                return Unit.INSTANCE;
            }
            case 4: {
                DataState state = (DataState) it;
                this.owner.mutableBalances.setValue(state);
                return Unit.INSTANCE;
            }
            case 5: {
                DataState state = (DataState) it;
                this.owner.mutableApprovals.setValue(state);
                return Unit.INSTANCE;
            }
            case 6: {
                DataState state = (DataState) it;
                // Unlike every other case, this one calls postValue rather than setValue on its
                // target. Keep this difference when editing.
                this.owner.mutableLeaveBalance.postValue(state);
                return Unit.INSTANCE;
            }
            // Besides 7, this branch also catches out-of-range indices such as 8 or -1.
            default: {
                DataState state = (DataState) it;
                this.owner.mutableEmployeeDetail.setValue(state);
                return Unit.INSTANCE;
            }
        }
    }
}
