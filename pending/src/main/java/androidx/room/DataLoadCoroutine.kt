/*
 * Top-level suspend helpers that each run one data load and pass its results to the screen or view
 * model that asked for it. Most fetch helpers call a repository with a query and a flag, then
 * collect the returned Flow into a collector bound to the view model, so they suspend until that
 * Flow completes. The two piece-catalog helpers wrap the catalog load in a refresh spinner that a
 * finally block stops. The sale overview helper can fall back from an empty period to all-time
 * data before binding.
 */
package androidx.room

import androidx.lifecycle.m_2
import catalog.PieceEarningCatalogCollector
import catalog.PieceEntriesCatalogCollector
import com.my.carocushion.R
import com.my.carocushion.Utils.OverviewPeriod
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.employee.EmployeesQuery
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.retailers.RetailersQuery
import com.my.carocushion.data.sales.SalesQuery
import com.my.carocushion.ui.EmployeeDetailActivity
import com.my.carocushion.ui.EmployeePieceEntriesActivity
import com.my.carocushion.ui.SaleReportsActivity
import databinding.PieceEarningFormBinding
import viewmodel.EmployeeFlowCollector
import app.viewmodel.EmployeeViewModel
import viewmodel.ExpenseFlowCollector
import app.viewmodel.ExpenseViewModel
import viewmodel.RetailerViewModel
import viewmodel.SalesFlowCollector
import viewmodel.SalesViewModel

suspend fun runDatabaseConnection(database: RoomDatabase, fromFlag: Boolean, names: Array<String>) {
    // The call suspends until the block run on a pooled connection finishes.
    database.connectionManager.connectionPool.useConnection(false, n0(database, fromFlag, names, null))
}

suspend fun runPieceEarningInvoke(activity: EmployeeDetailActivity, binding: PieceEarningFormBinding, flag: Boolean) {
    // The spinner starts only for a flagged load, and the finally block checks the same flag, so
    // starts and stops stay paired.
    if (flag) {
        activity.startPieceCatalogRefreshSpin(binding.catalogRefreshButton)
    }
    try {
        activity.getPieceRateCatalogRepository().loadCatalog(flag).collect(PieceEarningCatalogCollector(binding, activity))
    } finally {
        // Runs on completion, failure and cancellation alike, and skips the stop if the activity
        // has since swapped in a different form binding.
        if (flag && activity.pieceEarningFormBinding === binding) {
            activity.stopPieceCatalogRefreshSpin(binding.catalogRefreshButton)
        }
    }
}

suspend fun runPieceEntriesInvoke(activity: EmployeePieceEntriesActivity, binding: PieceEarningFormBinding, flag: Boolean) {
    if (flag) {
        activity.startPieceCatalogRefreshSpin(binding.catalogRefreshButton)
    }
    try {
        activity.getPieceRateCatalogRepository().loadCatalog(flag).collect(PieceEntriesCatalogCollector(binding, activity))
    } finally {
        if (flag && activity.editFormBinding === binding) {
            activity.stopPieceCatalogRefreshSpin(binding.catalogRefreshButton)
        }
    }
}

suspend fun runSaleOverview(activity: SaleReportsActivity, flag: Boolean) {
    // A null result ends the call before any field or view is touched.
    var data = activity.getViewModel()
        .loadSaleReports(activity.overviewPeriod, activity.customFromDate, activity.customToDate)
        ?: return
    // An empty non-custom period falls back to all-time data when that has sales
    if (data.overview?.totalSalesCount ?: 0 == 0 && activity.overviewPeriod != OverviewPeriod.CUSTOM) {
        // Retrying with ALL is skipped when ALL was already the period, since it would repeat the
        // same query.
        if (activity.overviewPeriod != OverviewPeriod.ALL) {
            val allData = activity.getViewModel().loadSaleReports(OverviewPeriod.ALL, null, null)
            // Example: a period with 0 sales and all-time data with 12 sales switches the screen
            // to ALL, but if all-time also has 0, the empty period data is kept.
            if (allData != null && (allData.overview?.totalSalesCount ?: 0) > 0) {
                data = allData
                // The field is set before the selector and sections are updated, so they read the
                // new period.
                activity.overviewPeriod = OverviewPeriod.ALL
                activity.selectOverviewPeriod(OverviewPeriod.ALL)
                activity.syncSectionsWithOverview()
            }
        }
    }
    // Stored before binding so later calls on the activity see the data on screen.
    activity.reportsData = data
    activity.bindOverview(data)
    activity.applyFallbackSections(data)
    activity.finishOverviewValueLoading()
    // fallbackToastShown limits the load-failed toast to once per activity, however many flagged
    // loads follow.
    if (flag && !activity.fallbackToastShown) {
        AppUtils.showToast(
            activity,
            activity.getString(R.string.sale_reports_load_failed)
        )
        activity.fallbackToastShown = true
    }
}

suspend fun runUserBrandModels(viewModel: RetailerViewModel, brand: String, flag: Boolean) {
    // The result of the fetch is not used here.
    viewModel.userRepository.fetchBrandModels(brand, flag)
}

suspend fun runRetailersFetch(viewModel: RetailerViewModel, query: RetailersQuery, flag: Boolean) {
    // Suspends until the repository Flow completes, handing each emission to the collector.
    viewModel.retailerRepository.getRetailers(query, flag)
        .collect(m_2(11, viewModel))
}

suspend fun runEmployeesFetch(viewModel: EmployeeViewModel, query: EmployeesQuery, flag: Boolean) {
    viewModel.employeeRepository.getEmployees(query, flag)
        .collect(EmployeeFlowCollector(viewModel, 1))
}

suspend fun runEmployeeStatementFetch(
    viewModel: EmployeeViewModel,
    query: EmployeeStatementQuery,
    flag: Boolean,
) {
    viewModel.employeeRepository.getEmployeeStatement(query, flag)
        .collect(EmployeeFlowCollector(viewModel, 7))
}

suspend fun runExpenseListFetch(viewModel: ExpenseViewModel, query: ExpenseListQuery, flag: Boolean) {
    viewModel.expenseRepository.getExpenses(query, flag)
        .collect(ExpenseFlowCollector(viewModel, 1))
}

suspend fun runExpenseReportFetch(viewModel: ExpenseViewModel, query: ExpenseReportQuery, flag: Boolean) {
    viewModel.expenseRepository.getExpenseReport(query, flag)
        .collect(ExpenseFlowCollector(viewModel, 3))
}

suspend fun runSalesFetch(viewModel: SalesViewModel, query: SalesQuery, flag: Boolean) {
    viewModel.salesRepository.getSales(query, flag)
        .collect(SalesFlowCollector(viewModel, 3))
}
