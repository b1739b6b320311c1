package app.viewmodel;

import com.my.carocushion.data.DataState;

import n7.n_2;
import p8.h_2;
import r7.c_2;

// Forwards each collected state to the live data selected by caseIndex.
public final class EightWayStateCollector implements h_2 {
    public final int caseIndex;
    public final EmployeeViewModel owner;

    public EightWayStateCollector(EmployeeViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object b(Object it, c_2 $completion) {
        // Cases 0 through 6 are explicit. Any other caseIndex updates mutableEmployeeDetail.
        switch (caseIndex) {
            case 0: {
                DataState state = (DataState) it;
                this.owner.mutableDocuments.j(state);
                return n_2.a;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.mutableEmployees.j(state);
                return n_2.a;
            }
            case 2: {
                DataState state = (DataState) it;
                this.owner.mutableAttendance.j(state);
                return n_2.a;
            }
            case 3: {
                DataState state = (DataState) it;
                this.owner.mutableSettings.j(state);
                return n_2.a;
            }
            case 4: {
                DataState state = (DataState) it;
                this.owner.mutableBalances.j(state);
                return n_2.a;
            }
            case 5: {
                DataState state = (DataState) it;
                this.owner.mutableApprovals.j(state);
                return n_2.a;
            }
            case 6: {
                DataState state = (DataState) it;
                // Unlike every other case, this one calls k rather than j on its target. Keep this
                // difference when editing.
                this.owner.mutableLeaveBalance.k(state);
                return n_2.a;
            }
            default: {
                DataState state = (DataState) it;
                this.owner.mutableEmployeeDetail.j(state);
                return n_2.a;
            }
        }
    }
}
