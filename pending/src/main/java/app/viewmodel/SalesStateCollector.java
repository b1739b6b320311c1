/*
 * Flow collector shared by several flows of SalesReportsViewModel; caseIndex, fixed at
 * construction, picks the one branch every emit of that instance takes, and each branch finishes
 * by returning Unit.
 */
package app.viewmodel;

import com.my.carocushion.data.DataState;
import com.my.carocushion.data.sales.SalesReportsQuery;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

// Case 0 reloads the last query; the other cases forward the state to the live data selected by caseIndex.
public final class SalesStateCollector implements FlowCollector {
    public final int caseIndex;
    public final SalesReportsViewModel owner;

    public SalesStateCollector(SalesReportsViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object emit(Object it, Continuation $completion) {
        switch (caseIndex) {
            case 0: {
                // The cast means index 0 must collect a flow of Unit; any other value type throws
                // ClassCastException.
                Unit unit = (Unit) it;
                SalesReportsViewModel viewModel = this.owner;
                SalesReportsQuery query = viewModel.lastQuery;
                // Before any query has been stored, lastQuery is null and the signal is ignored.
                if (query != null) {
                    // Replays all seven stored parameters, passing false as the final argument.
                    viewModel.loadReports(query.getOverviewPeriod(), query.getTrendPeriod(), query.getRetailersPeriod(), query.getProductsPeriod(), query.getPaymentPeriod(), query.getFromDate(), query.getToDate(), false);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.mutableCollections.postValue(state);
                return Unit.INSTANCE;
            }
            case 2: {
                DataState state = (DataState) it;
                this.owner.mutableTrend.postValue(state);
                return Unit.INSTANCE;
            }
            case 3: {
                DataState state = (DataState) it;
                this.owner.mutableOverview.postValue(state);
                return Unit.INSTANCE;
            }
            // Takes 4 and every other index, negatives included, so an unexpected index still
            // posts to the payment holder.
            default: {
                DataState state = (DataState) it;
                this.owner.mutablePayment.postValue(state);
                return Unit.INSTANCE;
            }
        }
    }
}
