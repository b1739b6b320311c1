package app.viewmodel;

import com.my.carocushion.data.DataState;
import com.my.carocushion.data.sales.SalesReportsQuery;

import n7.n_2;
import p8.h_2;
import r7.c_2;

// Case 0 reloads the last query; the other cases forward the state to the live data selected by caseIndex.
public final class SalesStateCollector implements h_2 {
    public final int caseIndex;
    public final SalesReportsViewModel owner;

    public SalesStateCollector(SalesReportsViewModel owner2, int caseIndex2) {
        this.caseIndex = caseIndex2;
        this.owner = owner2;
    }

    @Override
    public Object b(Object it, c_2 $completion) {
        switch (caseIndex) {
            case 0: {
                // The unit item carries no data and only triggers a reload.
                n_2 unit = (n_2) it;
                SalesReportsViewModel viewModel = this.owner;
                SalesReportsQuery query = viewModel.lastQuery;
                // Before any query has been recorded, the signal is ignored. Otherwise every
                // period and date of the last query is reused, with false as the last argument.
                if (query != null) {
                    viewModel.loadReports(query.getOverviewPeriod(), query.getTrendPeriod(), query.getRetailersPeriod(), query.getProductsPeriod(), query.getPaymentPeriod(), query.getFromDate(), query.getToDate(), false);
                }
                return n_2.a;
            }
            case 1: {
                DataState state = (DataState) it;
                this.owner.mutableCollections.k(state);
                return n_2.a;
            }
            case 2: {
                DataState state = (DataState) it;
                this.owner.mutableTrend.k(state);
                return n_2.a;
            }
            case 3: {
                DataState state = (DataState) it;
                this.owner.mutableOverview.k(state);
                return n_2.a;
            }
            // Any caseIndex other than 0 to 3 updates mutablePayment.
            default: {
                DataState state = (DataState) it;
                this.owner.mutablePayment.k(state);
                return n_2.a;
            }
        }
    }
}
