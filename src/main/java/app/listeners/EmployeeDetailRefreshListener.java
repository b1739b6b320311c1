/*
 * On a swipe-to-refresh gesture, calls EmployeeDetailActivity's onCreateSetup for the held
 * activity, so a refresh repeats whatever setup that method performs.
 */
package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.carocushion.ui.EmployeeDetailActivity;

public final class EmployeeDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EmployeeDetailActivity activity;

    public EmployeeDetailRefreshListener(EmployeeDetailActivity employeeDetailActivity) {
        this.activity = employeeDetailActivity;
    }

    @Override
    public void onRefresh() {
        EmployeeDetailActivity.onCreateSetup(this.activity);
    }
}
