package app.listeners;

import android.widget.SearchView;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.RetailerListActivity;

import m8.b1_2;

// Search box listener; each text change cancels the running search job and launches a new one.
public final class EmployeeSearchQueryListener implements SearchView.OnQueryTextListener {
    public final int kind;

    public final BaseActivity activity;

    public EmployeeSearchQueryListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        int kind = this.kind;
        BaseActivity baseActivity = activity;
        switch (kind) {
            case 0:
                EmployeeListActivity employeeListActivity = (EmployeeListActivity) baseActivity;
                // Cancelling the previous job first means only the latest text's search can finish
                // and update the list.
                b1_2 searchJob = employeeListActivity.searchJob;
                if (searchJob != null) {
                    searchJob.h(null);
                }
                // The job runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed.
                employeeListActivity.searchJob = m8.b0_2.o(androidx.lifecycle.b1_2.e(employeeListActivity), null, null, new androidx.lifecycle.c_2(employeeListActivity, newText, null, 13), 3);
                break;
            case 1:
                EmployeePaymentsActivity employeePaymentsActivity = (EmployeePaymentsActivity) baseActivity;
                b1_2 searchJob2 = employeePaymentsActivity.searchJob;
                if (searchJob2 != null) {
                    searchJob2.h(null);
                }
                employeePaymentsActivity.searchJob = m8.b0_2.o(androidx.lifecycle.b1_2.e(employeePaymentsActivity), null, null, new androidx.lifecycle.c_2(employeePaymentsActivity, newText, null, 14), 3);
                break;
            default:
                RetailerListActivity retailerListActivity = (RetailerListActivity) baseActivity;
                b1_2 searchJob3 = retailerListActivity.searchJob;
                if (searchJob3 != null) {
                    searchJob3.h(null);
                }
                retailerListActivity.searchJob = m8.b0_2.o(androidx.lifecycle.b1_2.e(retailerListActivity), null, null, new androidx.lifecycle.c_2(retailerListActivity, newText, null, 23), 3);
                break;
        }
        // Text changes are always reported as handled, for all three screens.
        return true;
    }

    /**
     * Submit applies the search at once with no job; a null query counts as empty.
     */
    @Override
    public final boolean onQueryTextSubmit(String query) {
        int gravity = this.kind;
        BaseActivity context = this.activity;
        switch (gravity) {
            case 0:
                if (query == null) {
                    query = "";
                }
                ((EmployeeListActivity) context).applySearch(query);
                return true;
            case 1:
                if (query == null) {
                    query = "";
                }
                ((EmployeePaymentsActivity) context).applySearch(query);
                return true;
            // The retailer list ignores submit and returns false, so the SearchView's default
            // submit handling runs.
            default:
                return false;
        }
    }
}
