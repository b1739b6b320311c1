/*
 * Runs one of several unrelated suspend actions, chosen by the integer variant fixed at
 * construction, with inputs taken from three untyped slots plus a boolean. The secondary
 * constructors fix variant 0, which clears Room tables, and variant 1, which refreshes tenant
 * reports. Other variants are built through the primary constructor and must fill the slots with
 * the types that invoke casts them to. Every branch returns Unit.
 */
package androidx.room

import android.content.Context
import androidx.lifecycle.b_2
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.RefreshReportsBlock
import com.my.carocushion.Utils.TenantAuthHandler
import com.my.carocushion.ui.fragments.SeatCoversFragment
import app.sync.CollectionReportLoader
import app.sync.UserCashFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import viewmodel.CatalogViewModel
import viewmodel.CollectionReportCollector
import viewmodel.CollectionReportViewModel
import viewmodel.ExpenseFlowCollector
import app.viewmodel.ExpenseViewModel
import viewmodel.ReportsViewModel

/**
 * The types held in subject, first and second depend on the variant; a mismatch shows up as a
 * ClassCastException at the cast in invoke, not at construction.
 */
class n0(
    private val subject: Any?,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val variant: Int,
) : suspend (Any?) -> Any? {

    /**
     * Variant 0 leaves subject null, puts the database in first and the table names in second.
     */
    constructor(database: RoomDatabase, flag: Boolean, names: Array<String>) :
        this(null, database, names, flag, 0)

    constructor(tenant: TenantAuthHandler, flag: Boolean, callback: () -> Unit, viewModel: ReportsViewModel) :
        this(tenant, callback, viewModel, flag, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Any value outside 0 to 4, including negatives, falls to the else branch and loads
        // collection reports.
        when (variant) {
            0 -> {
                val db = first as RoomDatabase
                val connection = receiver as Transactor
                // The tracker is synced only when the connection is not already inside a
                // transaction.
                if (!connection.inTransaction()) {
                    db.invalidationTracker.sync()
                }
                // IMMEDIATE takes the write lock when the transaction begins, so all deletes run
                // under one lock. With flag set, foreign key checks are deferred until commit, so
                // tables can be emptied in any order.
                connection.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
                    if (flag) execSQL("PRAGMA defer_foreign_keys = TRUE")
                    for (tableName in second as Array<String>) execSQL("DELETE FROM `$tableName`")
                }
                // A transaction still open here belongs to the caller, so the checkpoint and
                // VACUUM are skipped, since SQLite refuses VACUUM inside a transaction.
                if (connection.inTransaction()) {
                    return Unit
                }
                // Outside a transaction: flush the WAL and compact the file.
                connection.execSQL("PRAGMA wal_checkpoint(FULL)")
                connection.execSQL("VACUUM")
                val tracker = db.invalidationTracker
                tracker.refreshAsync()
            }

            1 -> {
                val tenant = subject as TenantAuthHandler
                val callback = first as () -> Unit
                try {
                    // The refresh is capped at 2000 ms. A timeout throws a cancellation exception,
                    // which the catch below absorbs.
                    withTimeout(2000L, RefreshReportsBlock(tenant, flag, null, 0))
                } catch (e: Exception) {
                    // A failed or timed-out refresh does not stop the steps below.
                }
                tenant.reset()
                // The callback runs on the main thread after the tenant is reset and before the IO
                // step, without a dispatch if it is already on main.
                withContext(Dispatchers.Main.immediate) { callback() }
                try {
                    withContext(Dispatchers.IO, b_2(second as ReportsViewModel, null, 6))
                } catch (e: Exception) {
                    // Errors are swallowed; the flag is still cleared.
                } finally {
                    // inProgress is cleared whether the IO step succeeds or throws.
                    tenant.inProgress = false
                }
            }

            2 -> {
                val fragment = subject as SeatCoversFragment
                val context = first as Context
                val items = second as List<*>
                val shareUris = fragment.prepareShareUriList(context, items)
                // An empty list means no item could be prepared, so the loader is hidden, a
                // failure toast is shown and no share is launched.
                if (shareUris.isEmpty()) {
                    AppUtils.hideLoader(fragment.myContext, fragment.loader)
                    AppUtils.showToast(
                        fragment.myContext,
                        fragment.myContext.getString(R.string.toast_image_share_failed),
                    )
                    return Unit
                }
                // A partial result still shares. For example, 3 URIs from 5 items shows the
                // partial toast with 3 and 5 before the intent is launched.
                if (shareUris.size < items.size) {
                    AppUtils.showToast(
                        fragment.myContext,
                        fragment.myContext.getString(R.string.toast_images_partial_share, shareUris.size, items.size),
                    )
                }
                fragment.launchShareIntent(context, shareUris, flag)
                AppUtils.hideLoader(fragment.myContext, fragment.loader)
            }

            3 -> {
                val viewModel = subject as CatalogViewModel
                // first and second are cast to nullable Int, so either may be null.
                viewModel.userRepository.fetchCatalogNodes(first as Int?, second as Int?, flag)
            }

            4 -> {
                val viewModel = subject as ExpenseViewModel
                // Only the upstream runs on the IO dispatcher; collection stays in the caller's
                // context.
                flow(UserCashFlow(viewModel.expenseRepository, first as String?, second as String?, flag, null))
                    .flowOn(Dispatchers.IO)
                    .collect(ExpenseFlowCollector(viewModel, 4))
            }

            else -> {
                val viewModel = subject as CollectionReportViewModel
                flow(
                    CollectionReportLoader(
                        viewModel.reportCacheRepository,
                        first as String?,
                        second as String?,
                        flag,
                        null,
                    )
                )
                    .flowOn(Dispatchers.IO)
                    .collect(CollectionReportCollector.INSTANCE)
            }
        }
        return Unit
    }
}
