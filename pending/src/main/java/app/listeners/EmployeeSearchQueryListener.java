/*
 * Routes search-box events to one of three list screens, chosen by the kind given to the
 * constructor: 0 for the employee list, 1 for employee payments, any other value for the retailer
 * list. On every text change it cancels the search job stored on that screen and stores a new
 * coroutine launched in the screen's lifecycle scope. On submit, kinds 0 and 1 pass the query to
 * the screen's applySearch, while the retailer kind leaves submission unhandled. Both callbacks
 * cast the activity by kind, so a kind that does not match the activity's runtime class fails with
 * ClassCastException.
 */
package app.listeners;

import android.widget.SearchView;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeeListActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.RetailerListActivity;

import kotlinx.coroutines.Job;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Search box listener; each text change cancels the running search job and launches a new one.
public final class EmployeeSearchQueryListener implements SearchView.OnQueryTextListener {
    /**
     * Fixed at construction and read on every event; it must agree with the class of the activity
     * passed in.
     */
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
                Job searchJob = employeeListActivity.searchJob;
                // The job field is null until the first keystroke, so there is nothing to cancel
                // the first time.
                if (searchJob != null) {
                    searchJob.cancel(null);
                }
                // The old job is cancelled before the field is overwritten, so the field only ever
                // refers to the latest launch. The lifecycle scope also cancels the job when the
                // activity is destroyed.
                employeeListActivity.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(employeeListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.c_2(employeeListActivity, newText, null, 13));
                break;
            case 1:
                EmployeePaymentsActivity employeePaymentsActivity = (EmployeePaymentsActivity) baseActivity;
                Job searchJob2 = employeePaymentsActivity.searchJob;
                if (searchJob2 != null) {
                    searchJob2.cancel(null);
                }
                employeePaymentsActivity.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(employeePaymentsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.c_2(employeePaymentsActivity, newText, null, 14));
                break;
            default:
                RetailerListActivity retailerListActivity = (RetailerListActivity) baseActivity;
                Job searchJob3 = retailerListActivity.searchJob;
                if (searchJob3 != null) {
                    searchJob3.cancel(null);
                }
                retailerListActivity.searchJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(retailerListActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new androidx.lifecycle.c_2(retailerListActivity, newText, null, 23));
                break;
        }
        // Returning true tells the SearchView that the listener handled the change.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        int gravity = this.kind;
        BaseActivity context = this.activity;
        switch (gravity) {
            case 0:
                // A null query becomes an empty string, so applySearch never receives null.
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
            default:
                // Returning false lets the SearchView carry out its default submit action for the
                // retailer screen.
                return false;
        }
    }
}
