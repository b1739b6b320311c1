/*
 * Packs many unrelated suspend bodies into one callable object: taskId picks the branch that
 * invoke runs, and firstArg and secondArg carry whatever that branch casts them to, such as an
 * activity, a repository, a query string or a file. Callers build an instance through one of the
 * secondary constructors, then run it as a coroutine block, passing a scope, collector or request
 * as p1. The branches cover live data plumbing, cache invalidation and sync, debounced searches,
 * image and PDF file work, and screen loading. Branch 26 builds and runs a branch-25 instance, so
 * those two share one argument layout.
 */
package androidx.lifecycle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.print.WebViewPrintExporter
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.room.TriggerBasedInvalidationTracker
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.PdfExportCallback
import com.my.carocushion.data.cache.CachedRetailersList
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.expense.ExpensePdfReportJob
import com.my.carocushion.data.expense.ExpensePdfReportPart
import com.my.carocushion.data.expense.ExpensePdfReportPartKind
import com.my.carocushion.data.expense.ExpensePdfReportStatus
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.data.response.detailImageUrl
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.data.retailers.RetailersQuery
import com.my.carocushion.services.BaseApplication
import com.my.carocushion.ui.BaseActivity
import com.my.carocushion.ui.CatalogSearchActivity
import com.my.carocushion.ui.DisplayImageActivity
import com.my.carocushion.ui.EmployeeDetailActivity
import com.my.carocushion.ui.EmployeeListActivity
import com.my.carocushion.ui.EmployeePaymentsActivity
import com.my.carocushion.ui.EmployeeStatementActivity
import com.my.carocushion.ui.ExpenseGenerateReportActivity
import com.my.carocushion.ui.ExpenseListActivity
import com.my.carocushion.ui.ExpenseReportPartsActivity
import com.my.carocushion.ui.ExpenseReportReadyActivity
import com.my.carocushion.ui.MainActivity
import com.my.carocushion.ui.MaintenanceActivity
import com.my.carocushion.ui.RetailerListActivity
import com.my.carocushion.ui.SaleInvoiceActivity
import com.my.carocushion.ui.SaleListActivity
import com.my.carocushion.ui.SplashScreenActivity
import com.my.carocushion.ui.VerificationPendingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.sync.EmployeeRepository
import repository.EmployeeSyncTask
import repository.ExpenseFlowTask
import repository.ExpenseRepository
import repository.ForwardingCollector
import repository.KeyPrefixMatcher
import app.sync.RetailerAddJob
import app.sync.RetailerRepository
import splash.StartupFailure
import startup.StartupCheckTask
import sync.SyncManager
import views.AddRetailerSheet
import views.DisplayImageUiTask
import views.PdfFileAction
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.math.max
import kotlin.math.min

/**
 * Suspend bodies shared by several screens, repositories and live data helpers;
 * [taskId] selects the one that runs.
 */
class c_2 private constructor(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : suspend (Any?) -> Any? {

    // The completion parameters are accepted so callers can create a task without a continuation.
    constructor(liveDataScope: LiveDataScopeImpl<Any?>, value: Any?, completion: Continuation<*>?) : this(2, value, liveDataScope)

    /**
     * Maps the arguments in order onto the primary constructor; taskId comes last here but first
     * in the primary one.
     */
    constructor(firstArg: Any?, secondArg: Any?, completion: Continuation<*>?, taskId: Int) :
        this(taskId, firstArg, secondArg)

    /**
     * firstArg is left null, so this form fits only branches that read secondArg alone, such as 0,
     * 8 or 28.
     */
    constructor(secondArg: Any?, completion: Continuation<*>?, taskId: Int) : this(taskId, null, secondArg)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(p1: Any?): Any? {
        return when (taskId) {
            0 -> {
                val runner = secondArg as BlockRunner<Any?>
                val scope = p1 as CoroutineScope
                // Binds runner.liveData to the caller's coroutine context, so values the block
                // emits reach that LiveData.
                val liveDataScope = LiveDataScopeImpl(runner.liveData, scope.coroutineContext)
                runner.block(liveDataScope)
                // onDone runs only when block returns normally; an exception or cancellation
                // inside block skips it.
                runner.onDone()
                Unit
            }
            1 -> {
                val liveDataScope = p1 as LiveDataScopeImpl<Any?>
                (secondArg as Flow<Any?>).collect { liveDataScope.emit(it) }
                Unit
            }
            2 -> {
                val liveDataScope = secondArg as LiveDataScopeImpl<Any?>
                // Follows the same steps as LiveDataScope.emit: any source added through
                // emitSource is detached first, so it cannot overwrite firstArg afterwards.
                liveDataScope.target.clearSource()
                liveDataScope.target.value = firstArg
                Unit
            }
            3 -> {
                (secondArg as suspend (CoroutineScope) -> Any?)(p1 as CoroutineScope)
                Unit
            }
            4 -> {
                val onDone = secondArg as () -> Unit
                try {
                    (firstArg as TriggerBasedInvalidationTracker).notifyInvalidation() as Set<*>
                } finally {
                    // Runs in finally, so onDone fires even if notifyInvalidation throws or the
                    // coroutine is cancelled.
                    onDone()
                }
                Unit
            }
            5 -> {
                val collector = p1 as FlowCollector<Any?>
                // The expense repository is resolved from its provider each time this runs, not
                // when the task is built.
                val expenseRepository = (secondArg as EmployeeRepository).expenseRepositoryProvider.get()
                // flowOn moves only the upstream ExpenseFlowTask work to IO; the forwarding to the
                // caller's collector stays in the caller's context.
                flow(ExpenseFlowTask(expenseRepository, null))
                    .flowOn(Dispatchers.IO)
                    .collect(ForwardingCollector(collector))
                Unit
            }
            6 -> {
                val repository = secondArg as ExpenseRepository
                // With no current tenant there is nothing to scope the invalidation to, so caches
                // and tables are left untouched.
                val tenant = repository.currentTenant() ?: return Unit
                // A tenant whose first is 12 and second is 3 gives the prefix "12_3_", so keys
                // that belong to other tenants survive.
                val prefix = tenant.first.toString() + "_" + tenant.second + "_"
                // Each cache gets its own matcher; the second argument differs per cache, from 5
                // to 9.
                repository.entryListCache.removeKeysMatching(KeyPrefixMatcher(prefix, 5))
                repository.entryDetailCache.removeKeysMatching(KeyPrefixMatcher(prefix, 6))
                repository.categoryCache.removeKeysMatching(KeyPrefixMatcher(prefix, 7))
                repository.summaryCache.removeKeysMatching(KeyPrefixMatcher(prefix, 8))
                repository.reportCache.removeKeysMatching(KeyPrefixMatcher(prefix, 9))
                // In-memory entries are dropped first, then stored rows are marked stale, and only
                // after both does the reload and the change signal happen.
                repository.expenseDao.markMetaStaleForTenant(tenant.first, tenant.second)
                repository.expenseReportsDao.markStaleForTenant(tenant.first, tenant.second)
                ExpenseRepository.reloadCaches(repository)
                repository.changes.tryEmit(Unit)
                Unit
            }
            7 -> {
                val repository = secondArg as RetailerRepository
                val cache = repository.retailersCache
                // Stale-first lookup: any cached list is returned even if expired, and the network
                // is used only when nothing is cached at all.
                val staleTenant = repository.currentTenant()
                val stale = if (staleTenant != null) {
                    cache.getStale(
                        RetailerRepository.cacheKey(staleTenant.first, staleTenant.second, RetailersQuery())
                    ) as RetailersListData?
                } else {
                    null
                }
                val cached = if (stale != null) {
                    // The retailers are copied into a new ArrayList, so callers that change the
                    // returned list do not change the cached data.
                    CachedRetailersList(ArrayList<RetailerItem>(stale.retailers), stale.cachedAtMillis)
                } else {
                    null
                }
                if (cached != null) {
                    return cached
                }
                // Reached only on a cache miss; with no tenant the result is null.
                val tenant = repository.currentTenant() ?: return null
                val data = repository.fetchRetailers(tenant.first, tenant.second, RetailersQuery())
                if (data != null) {
                    // Stored under the same key and default query that the lookup above reads, so
                    // the next call is served from the cache.
                    cache.put(
                        RetailerRepository.cacheKey(tenant.first, tenant.second, RetailersQuery()),
                        data,
                        data.cachedAtMillis
                    )
                    CachedRetailersList(ArrayList<RetailerItem>(data.retailers), data.cachedAtMillis)
                } else {
                    null
                }
            }
            8 -> {
                val syncManager = secondArg as SyncManager
                val mutex = syncManager.syncMutex
                // tryLock does not wait: if another sync holds the mutex, this call returns at
                // once rather than queueing behind it.
                if (!mutex.tryLock()) {
                    return Unit
                }
                try {
                    // Each step is independent: a failing step does not stop the following ones.
                    if (!syncManager.canSync()) return Unit
                    runCatching { syncManager.salesRepository.sync() }
                    if (!syncManager.canSync()) return Unit
                    runCatching { syncManager.retailerRepository.sync() }
                    if (!syncManager.canSync()) return Unit
                    runCatching { syncManager.retailerLedgerRepository.sync() }
                    if (!syncManager.canSync()) return Unit
                    runCatching { syncManager.expenseRepository.sync() }
                    if (!syncManager.canSync()) return Unit
                    runCatching {
                        // The employee step alone is moved to the IO dispatcher here.
                        withContext(Dispatchers.IO, EmployeeSyncTask(syncManager.employeeRepository, null))
                    }
                } finally {
                    // Unlocks on every exit, including the early returns when canSync turns false.
                    mutex.unlock()
                }
                Unit
            }
            9 -> {
                val query = secondArg as String
                val activity = firstArg as CatalogSearchActivity
                // The wait comes before any work, so if the job is cancelled within 200 ms no
                // search is run.
                delay(200L)
                val userRepository = activity.carDataViewModel.userRepository
                val local = userRepository.searchCatalogLocal(query, 30)
                // Remote search is used only when the local index returns nothing and is not ready
                // yet; local results are capped at 30 and remote ones at 20.
                val results = if (local.isEmpty() && !userRepository.isCatalogSearchIndexReady()) {
                    userRepository.searchCatalogRemote(query, 20)
                } else {
                    local
                }
                // Results are dropped if the search box text changed while searching, so a slow
                // older query cannot replace newer results.
                if (activity.currentSearchText() == query) {
                    activity.renderCatalogSearchResults(results)
                }
                Unit
            }
            10 -> {
                val seat = firstArg as SeatDetail
                val activity = secondArg as DisplayImageActivity
                Log.d(
                    "Display Image Activity",
                    "shareSelectedImages: selected image length => load bitMap " + seat.detailImageUrl()
                )
                // Both the image URL and the loaded bitmap must be non-null; either null throws
                // here.
                val imageUrl = seat.detailImageUrl()!!
                val bitmap = activity.loadBitmapFromUrl(imageUrl)!!
                val labelled = AppUtils.addLabelToBitmap(
                    activity,
                    bitmap,
                    String.format("%1s-%2s", seat.name.toString(), seat.categoryName.toString())
                )
                // The timestamp in the name keeps each shared image a separate file in the cache
                // directory.
                val file = File(activity.cacheDir, "seat_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { labelled.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // The content URI uses the authority packageName plus ".provider", which must
                // match the app's declared FileProvider.
                val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
                // Mode 0 of DisplayImageUiTask receives the shareable URI and runs on the main
                // thread.
                withContext(Dispatchers.Main, DisplayImageUiTask(activity, uri, null, 0))
                Unit
            }
            11 -> {
                val uri = secondArg as Uri
                val activity = firstArg as DisplayImageActivity
                activity.getString(R.string.branding_company_footer)
                // The converted file is kept on the activity before the main-thread step in mode 1
                // runs.
                activity.imageFile = AppUtils.uriToFile(activity, uri)
                withContext(Dispatchers.Main, DisplayImageUiTask(activity, uri, null, 1))
                Unit
            }
            12 -> {
                val activity = secondArg as EmployeeDetailActivity
                // The statement query is built for this employee with descending sort.
                val query = EmployeeStatementQuery(activity.employeeId, sortOrder = "desc")
                val employeeRepository = activity.viewModel.employeeRepository
                // The IO call's result is treated as cached statement data or null; data shows at
                // once, while null keeps the skeletons visible.
                val data = withContext(
                    Dispatchers.IO,
                    androidx.room.r_2(employeeRepository, query, null, 3)
                ) as EmployeeStatementCacheData?
                if (data != null) {
                    activity.hasStatementData = true
                    activity.setStatementSkeletonVisible(false)
                    activity.setSummaryValueSkeletonVisible(false)
                    activity.bindStatement(data.statement)
                } else {
                    activity.setStatementSkeletonVisible(true)
                    activity.setSummaryValueSkeletonVisible(true)
                }
                // Always asks the view model to load the statement with false, whether or not
                // cached data was shown.
                activity.viewModel.loadStatement(query, false)
                // Leave records are requested only when the screen's canViewLeave flag is set.
                if (activity.canViewLeave) {
                    activity.viewModel.loadLeaves(activity.employeeId)
                }
                Unit
            }
            13 -> {
                // Debounce: cancelling this job within 400 ms skips the search; a null query is
                // applied as an empty string.
                delay(400L)
                val activity = firstArg as EmployeeListActivity
                val query = secondArg as String?
                activity.applySearch(query ?: "")
                Unit
            }
            14 -> {
                // Same 400 ms debounce as the employee list; a null query becomes an empty string.
                delay(400L)
                val activity = firstArg as EmployeePaymentsActivity
                val query = secondArg as String?
                activity.applySearch(query ?: "")
                Unit
            }
            15 -> {
                val context: Context = secondArg as BaseActivity
                // The PDF builder is a suspend function that must produce the source File.
                val source = ((firstArg as PdfFileAction).pdfBuilder as suspend () -> Any?)() as File
                // getExternalFilesDir returns null when external storage is unavailable, so the
                // cache directory is used instead.
                val targetDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.cacheDir
                if (!targetDir.exists()) {
                    targetDir.mkdirs()
                }
                // The copy keeps the source file's name; the copied File is the branch's result.
                val target = File(targetDir, source.name)
                // An existing file with the same name in the target directory is replaced.
                source.copyTo(target, overwrite = true)
                target
            }
            16 -> {
                val activity = secondArg as EmployeeStatementActivity
                val query = activity.currentStatementQuery()
                val employeeRepository = activity.viewModel.employeeRepository
                val data = withContext(
                    Dispatchers.IO,
                    androidx.room.r_2(employeeRepository, query, null, 3)
                ) as EmployeeStatementCacheData?
                if (data != null) {
                    activity.setStatementSkeletonVisible(false)
                    activity.bindStatement(data.statement)
                } else {
                    activity.setStatementSkeletonVisible(true)
                }
                activity.loadStatement(!activity.viewModel.isStatementFresh(query))
                Unit
            }
            17 -> {
                val activity = firstArg as ExpenseGenerateReportActivity
                val companyId = activity.tenantSessionManager.companyId()
                // The deletion is scoped to company and user; a missing user_id preference reads
                // as 0.
                val userId = activity.tenantSessionManager.preferenceStore.preferences.getInt("user_id", 0)
                val reportManager = activity.reportManager
                val jobId = (secondArg as ExpensePdfReportJob).id
                val deleted = reportManager.reportStore.deleteJob(jobId, companyId, userId)
                if (deleted) {
                    AppUtils.showToast(activity, activity.getString(R.string.expense_pdf_deleted_toast))
                    // The recent list is refreshed only after a successful delete.
                    activity.refreshRecent()
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.expense_pdf_delete_failed))
                }
                Unit
            }
            18 -> {
                val activity = firstArg as ExpenseListActivity
                val viewModel = activity.viewModel
                val item = secondArg as ExpenseEntryItem
                val query = activity.currentQuery()
                // Any pending load is cancelled before the delete, which uses the list's current
                // query.
                viewModel.cancelPendingLoad()
                viewModel.expenseRepository.deleteEntry(item, query)
                Unit
            }
            19 -> {
                val activity = firstArg as ExpenseReportPartsActivity
                val job = activity.reportStore.getJob(secondArg as String)
                // Only a job in READY status is shown; a missing job or any other status shows a
                // toast and closes the screen.
                if (job != null && job.status == ExpensePdfReportStatus.READY) {
                    activity.periodLabel = job.periodLabel
                    activity.reportTitle = job.title
                    activity.binding.tvPeriodLabel.setText(job.periodLabel)
                    // A job with no parts list but with a file path is shown as one ENTRIES part
                    // built from the job's own fields, with null dates as empty strings.
                    val parts = if (job.parts.isNotEmpty()) {
                        job.parts
                    } else {
                        val filePath = job.filePath
                        if (filePath == null) {
                            emptyList()
                        } else {
                            listOf(
                                ExpensePdfReportPart(
                                    job.id,
                                    job.title,
                                    ExpensePdfReportPartKind.ENTRIES,
                                    job.fromDate ?: "",
                                    job.toDate ?: "",
                                    filePath = filePath,
                                    fileSizeBytes = job.fileSizeBytes,
                                    entryCount = job.entryCount
                                )
                            )
                        }
                    }
                    // No parts and no file path leave the list empty, which is treated like a
                    // missing file.
                    if (parts.isEmpty()) {
                        AppUtils.showToast(activity, activity.getString(R.string.expense_pdf_file_missing))
                        AppUtils.finishScreen(activity)
                    } else {
                        activity.parts = parts
                        activity.binding.tvPartsCount.setText(parts.size.toString())
                        // parts is non-empty in this branch, so the header is always made visible
                        // here.
                        activity.binding.partsHeader.visibility =
                            if (parts.isNotEmpty()) View.VISIBLE else View.GONE
                        activity.adapter.submitList(parts)
                    }
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.expense_pdf_not_ready))
                    AppUtils.finishScreen(activity)
                }
                Unit
            }
            20 -> {
                val activity = firstArg as ExpenseReportReadyActivity
                val job = activity.reportStore.getJob(secondArg as String)
                // Same READY check as branch 19; only a ready job is bound to the screen.
                if (job != null && job.status == ExpensePdfReportStatus.READY) {
                    activity.job = job
                    activity.bindJob(job)
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.expense_pdf_not_ready))
                    AppUtils.finishScreen(activity)
                }
                Unit
            }
            21 -> {
                val uri = secondArg as Uri
                val activity = firstArg as MainActivity
                val bitmap = AppUtils.loadOrientedBitmap(activity, uri)
                // A missing MIME type becomes an empty string, which matches none of the
                // transparent formats.
                val mimeType = activity.contentResolver.getType(uri)?.lowercase(Locale.ROOT) ?: ""
                var keepTransparency =
                    mimeType.contains("png") || mimeType.contains("webp") || mimeType.contains("gif")
                // The pixel scan runs only for other formats whose bitmap has an alpha channel.
                if (!keepTransparency && bitmap.hasAlpha()) {
                    // Sample a grid of pixels looking for any transparency
                    val step = max(1, min(bitmap.width, bitmap.height) / 24)
                    scan@ for (y in 0 until bitmap.height step step) {
                        for (x in 0 until bitmap.width step step) {
                            if (Color.alpha(bitmap.getPixel(x, y)) < 255) {
                                keepTransparency = true
                                break@scan
                            }
                        }
                    }
                }
                var file: File
                if (!keepTransparency) {
                    // Lower the JPEG quality until the logo fits in 2 MB
                    val scaled = AppUtils.scaleBitmapDown(bitmap, 800)
                    // Qualities tried are 100, 95, down to 25, at most 16 writes; the loop stops
                    // when a file is 2 MB or less or the quality reaches 20, keeping the last file
                    // written.
                    var quality = 100
                    do {
                        val buffer = ByteArrayOutputStream()
                        scaled.compress(Bitmap.CompressFormat.JPEG, quality, buffer)
                        file = File(activity.cacheDir, "brand_logo_" + System.currentTimeMillis() + ".jpg")
                        FileOutputStream(file).use { it.write(buffer.toByteArray()) }
                        quality -= 5
                    } while (file.length() > 2097152 && quality > 20)
                } else {
                    // Shrink the PNG until it fits in 2 MB, down to a 64 px floor
                    var maxSize = min(max(bitmap.width, bitmap.height), 800)
                    do {
                        if (maxSize < 64) {
                            file = File(activity.cacheDir, "brand_logo_" + System.currentTimeMillis() + ".png")
                            FileOutputStream(file).use {
                                AppUtils.scaleBitmapDown(bitmap, 64).compress(Bitmap.CompressFormat.PNG, 100, it)
                            }
                            break
                        }
                        // The original bitmap is written unscaled when it already fits within the
                        // current limit.
                        val candidate = if (max(bitmap.width, bitmap.height) <= maxSize) {
                            bitmap
                        } else {
                            AppUtils.scaleBitmapDown(bitmap, maxSize)
                        }
                        file = File(activity.cacheDir, "brand_logo_" + System.currentTimeMillis() + ".png")
                        FileOutputStream(file).use { candidate.compress(Bitmap.CompressFormat.PNG, 100, it) }
                        val fits = file.length() <= 2097152
                        if (!fits) {
                            // Each miss shrinks the limit by 15%: 800, 680, 578, 491 and so on,
                            // until it drops below 64 and the 64 px version is written regardless
                            // of size.
                            maxSize = (maxSize * 0.85f).toInt()
                        }
                    } while (!fits)
                }
                activity.imageFile = file
                // The dialog update runs back on the main thread after the file work.
                withContext(Dispatchers.Main) { activity.updateMainDialogImage(uri) }
                Unit
            }
            // Branches 22 to 28 delegate to the private methods below, which read firstArg and
            // secondArg themselves; only 24 uses p1.
            22 -> loadAccountData()
            23 -> applyDelayedSearch()
            24 -> saveRetailerRequest(p1 as RetailerRequest)
            25 -> generateInvoicePdf()
            26 -> printWebViewToPdf()
            27 -> updateSaleQuery()
            28 -> runSplashSequence()
            else -> {
                // Any taskId not listed above lands here: the status is refreshed at once and then
                // every 60 s until the scope is cancelled.
                val scope = p1 as CoroutineScope
                while (scope.isActive) {
                    (secondArg as VerificationPendingActivity).companyViewModel.refreshStatus(false)
                    delay(60000L)
                }
                Unit
            }
        }
    }

    /**
     * A non-blank stored token selects the company API; otherwise the mobile API is called with
     * the tenant code. Any failure yields null.
     */
    private suspend fun loadAccountData(): Any? {
        val activity = secondArg as MaintenanceActivity
        return runCatching {
            val token = activity.tokenManager.getToken()
            if (token != null && token.isNotBlank()) {
                activity.companyAPI.checkMaintenance()
            } else {
                activity.mobileAPI.checkMaintenance(activity.tenantSessionManager.tenantCode())
            }
        }.getOrNull()
    }

    private suspend fun applyDelayedSearch(): Any? {
        // Same 400 ms debounce as the employee screens; a null query is applied as an empty
        // string.
        delay(400L)
        val activity = firstArg as RetailerListActivity
        val query = secondArg as String?
        activity.applySearchFilter(query ?: "")
        return Unit
    }

    private suspend fun saveRetailerRequest(request: RetailerRequest): Any? {
        val retailerRepository = (secondArg as AddRetailerSheet).viewModel.retailerRepository
        // The request passed as p1 is saved on the IO dispatcher, and the add job's result is
        // returned as is.
        return withContext(Dispatchers.IO, RetailerAddJob(retailerRepository, request, null))
    }

    private suspend fun generateInvoicePdf(): Any? {
        val webView = (firstArg as SaleInvoiceActivity).binding.webView
        val target = secondArg as File
        target.parentFile?.mkdirs()
        // An older file is deleted first, so the target holds only what this export writes.
        if (target.exists()) {
            target.delete()
        }
        // Suspends until PdfExportCallback resumes the continuation; the wait can be cancelled,
        // which is how the caller's timeout ends it.
        return suspendCancellableCoroutine<File> { continuation ->
            WebViewPrintExporter.exportHtmlToPdf(webView, target, PdfExportCallback(continuation, target))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun printWebViewToPdf(): Any? {
        val activity = firstArg as SaleInvoiceActivity
        try {
            // Runs of characters other than letters, digits and hyphens become one hyphen, and
            // edge hyphens are trimmed: "INV/17 #07" becomes "INV-17-07.pdf". An invoice number
            // made only of symbols falls back to "invoice.pdf".
            val trimmed = activity.invoiceNumber.trim().toString()
            val pattern = Pattern.compile("[^a-zA-Z0-9-]+")
            val sanitized = pattern.matcher(trimmed).replaceAll("-").trim('-')
            val baseName = if (sanitized.isBlank()) "invoice" else sanitized
            val target = File(activity.cacheDir, baseName + ".pdf")
            // Runs branch 25 with the activity and target file under a 30 s limit.
            val file = withTimeout(30000L, c_2(activity, target, null, 25)) as File
            activity.cachedPdfFile = file
            (secondArg as (File) -> Any?)(file)
        } catch (e: Exception) {
            // A timeout shows the generic retry message; other errors show their own message when
            // they have one.
            val message = if (e is TimeoutCancellationException) {
                activity.getString(R.string.error_try_again)
            } else {
                e.message ?: activity.getString(R.string.error_try_again)
            }
            AppUtils.showToast(activity, message)
        } finally {
            // Runs on success and on failure: the overlay is hidden, and actions are re-enabled
            // only if the WebView is ready.
            activity.isGeneratingPdf = false
            activity.binding.loadingOverlay.visibility = View.GONE
            activity.setActionsEnabled(activity.isWebViewReady)
        }
        return Unit
    }

    private suspend fun updateSaleQuery(): Any? {
        val activity = firstArg as SaleListActivity
        val viewModel = activity.viewModel
        val sale = secondArg as SaleItem
        val query = activity.currentQuery()
        // The running load job is cancelled and cleared before the sale is deleted with the list's
        // current query.
        viewModel.loadJob?.cancel(null)
        viewModel.loadJob = null
        viewModel.salesRepository.deleteSale(sale, query)
        return Unit
    }

    private suspend fun runSplashSequence(): Any? {
        val activity = secondArg as SplashScreenActivity
        try {
            // The startup check runs on the Default dispatcher and its result decides where to
            // navigate next.
            val result = withContext(Dispatchers.Default, StartupCheckTask(activity, null, 2))
            if (result !is StartupFailure) {
                val sessionRepository = activity.splashViewModel.sessionRepository
                if (sessionRepository.hasSession()) {
                    val token = sessionRepository.tokenManager.getToken()
                    if (token != null && token.isNotBlank()) {
                        val application = sessionRepository.context.applicationContext as BaseApplication
                        // Launched on the application's scope instead of this coroutine, so
                        // cancelling the splash work does not cancel it; it only starts when there
                        // is a session with a non-blank token.
                        application.applicationScope.launch(block = b_2(sessionRepository, null, 20))
                    }
                }
            }
            // At least one second passes, and the progress bar must be nearly complete, before
            // navigation.
            delay(1000L)
            activity.awaitProgressNearComplete()
            activity.navigateNext(result)
        } catch (e: Exception) {
            // Any failure still navigates after the same wait, using the session repository's
            // startup result instead of the check result.
            delay(1000L)
            activity.awaitProgressNearComplete()
            val viewModel = activity.splashViewModel
            viewModel.sessionRepository.hasSession()
            activity.navigateNext(viewModel.sessionRepository.startupResult())
        }
        return Unit
    }
}
