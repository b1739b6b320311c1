/*
 * Refresh actions that each reload one screen's or view model's data, taking a showProgress flag
 * whose effect differs from one action to the next.
 */
package com.my.carocushion.Utils

import android.view.View
import app.viewmodel.EmployeeViewModel
import app.viewmodel.ExpenseViewModel
import app.viewmodel.SalesReportsViewModel
import com.my.carocushion.R
import com.my.carocushion.data.response.SaleReportsData
import com.my.carocushion.data.retailers.RetailersQuery
import com.my.carocushion.ui.MainActivity
import com.my.carocushion.ui.SaleReportsActivity

suspend fun refreshTenantAuth(
    tenantAuthHandler: TenantAuthHandler,
    showProgress: Boolean,
) {
    // The showProgress flag is sent to the server as the logout request's clearTask value.
    tenantAuthHandler.logoutRemote(showProgress)
}

suspend fun refreshMainActivity(activity: MainActivity, showProgress: Boolean) {
    activity.carDataViewModel.repository.refreshMobilePermissions(showProgress)
    activity.applyBrandPermissions()
    activity.applyMasterMenuVisibility(activity.binding.toolbar)
    // The empty state is updated only once the first brand load has finished, so it is not judged
    // before brands have loaded.
    if (activity.hasCompletedInitialBrandsLoad) {
        activity.updateBrandsEmptyState()
    }
}

suspend fun refreshSaleReports(activity: SaleReportsActivity, showProgress: Boolean) {
    // The skeleton is shown only when no report data is on screen yet; a refresh over existing
    // data keeps the old content visible.
    if (activity.reportsData == null) {
        activity.setReportsSkeletonVisible(true)
    }
    activity.binding.saleReportsProgress.visibility = View.GONE
    val fallback: SaleReportsData? = activity.viewModel.loadSalesReports(
        activity.overviewPeriod,
        activity.customFromDate,
        activity.customToDate
    )
    activity.setReportsSkeletonVisible(false)
    activity.finishOverviewValueLoading()
    activity.binding.saleReportsProgress.visibility = View.GONE
    activity.finishPullRefresh()
    // Each toast shows only for refreshes with showProgress set and at most once while
    // fallbackToastShown stays true; a null result leaves the previous reportsData in place.
    if (fallback == null) {
        if (showProgress && !activity.fallbackToastShown) {
            AppUtils.showToast(activity, activity.getString(R.string.sale_reports_api_failed))
            activity.fallbackToastShown = true
        }
    } else {
        // Loaded data is treated as the client-side fallback.
        activity.usingClientFallback = true
        activity.reportsData = fallback
        activity.bindOverview(fallback)
        activity.applyFallbackSections(fallback)
        if (showProgress && !activity.fallbackToastShown) {
            AppUtils.showToast(activity, activity.getString(R.string.sale_reports_using_local_data))
            activity.fallbackToastShown = true
        }
    }
}

suspend fun refreshEmployees(viewModel: EmployeeViewModel, showProgress: Boolean) {
    // Collecting with an empty body suspends until the flow completes, so its loading work runs,
    // and every emitted value is dropped.
    viewModel.repository.loadEmployees(forceRefresh = showProgress).collect { _ -> }
}

suspend fun refreshExpenses(viewModel: ExpenseViewModel, showProgress: Boolean) {
    viewModel.refreshExpenseList(showProgress)
}

suspend fun refreshSalesReports(viewModel: SalesReportsViewModel, showProgress: Boolean) {
    // showProgress is not used here.
    viewModel.fetchRetailers()
}
