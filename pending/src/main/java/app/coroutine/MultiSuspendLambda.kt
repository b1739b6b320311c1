/*
 * Top-level suspend functions, each running one step of a coroutine body for a fragment, activity,
 * view model, worker, flow or database. Most forward a request to a repository or API held by the
 * caller and return once that call completes. Sharing all seat covers fetches every item and keeps
 * those with an image URL. It then hands them to the fragment's batch sharing, closing the
 * progress dialog on each early exit or failure. The rest collect or emit flow values, report a
 * network constraint after a one-second wait, keep a constraint listener until its producer
 * closes, run code on a Room connection, and poll a PIN lock every 250 ms.
 */
package app.coroutine

import android.net.Uri
import android.util.Log

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.BaseConstraintController

import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.Database.DataModel.User
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.request.ManufacturerRequest
import com.my.carocushion.data.request.SyvoDexRequest
import com.my.carocushion.data.request.MattingUpdateRequest
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.request.RegisterRequest
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.data.response.detailImageUrl
import com.my.carocushion.lock.AppLockForgotPinActivity
import com.my.carocushion.lock.AppLockPinActivity
import com.my.carocushion.lock.AppLockPinOtpActivity
import com.my.carocushion.ui.fragments.SeatCoversFragment
import com.my.carocushion.worker.ExpenseReportGenerationWorker

import app.sync.AuthViewModel
import app.viewmodel.CompanyViewModel
import app.viewmodel.EmployeeViewModel
import app.viewmodel.ExpenseViewModel
import app.viewmodel.SeatCoverViewModel
import app.viewmodel.UserViewModel

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

import java.util.concurrent.CancellationException

/**
 * Each path that does not reach beginAllShareBatches dismisses the progress dialog, so after a
 * successful start the dialog is left to the batch sharing.
 */
internal suspend fun shareAllSeatCoversInCurrentLeaf(
    f: SeatCoversFragment,
    scope: CoroutineScope
) {
    try {
        val all: List<SeatDetail> = f.fetchAllSeatCoversForAllShare()
        // Checks for cancellation right after the fetch so a cancelled job stops before touching
        // the UI; the thrown exception goes to the cancellation handler below.
        scope.ensureActive()
        if (all.isEmpty()) {
            f.dismissAllShareProgressDialog()
            AppUtils.showToast(
                f.myContext,
                f.myContext.getString(R.string.seat_all_share_empty)
            )
            return
        }

        // Keeps only items whose detail image URL is neither null nor blank; for example, three
        // items with one blank URL leave two to share. The two empty checks give different toasts:
        // nothing fetched versus nothing shareable.
        val valid = all.filter { !it.detailImageUrl().isNullOrBlank() }
        if (valid.isEmpty()) {
            f.dismissAllShareProgressDialog()
            AppUtils.showToast(
                f.myContext,
                f.myContext.getString(R.string.toast_no_valid_images_to_share)
            )
            return
        }

        f.beginAllShareBatches(valid)
    } catch (e: CancellationException) {
        // Do not leave a dead dialog on screen if this job was cancelled.
        if (f.allShareQueue.isEmpty()) {
            f.dismissAllShareProgressDialog()
        }
        // Rethrown so the coroutine still ends as cancelled; the dialog stays up when
        // allShareQueue still holds items.
        throw e
    } catch (
        ex: Exception
    ) {
        // Any other failure, including one thrown inside beginAllShareBatches, is logged, closes
        // the dialog and shows a failure toast; it is not rethrown, so the caller's coroutine
        // completes normally.
        Log.e(
            "Seat Covers Fragment",
            "shareAllSeatCoversInCurrentLeaf failed",
            ex
        )
        f.dismissAllShareProgressDialog()
        AppUtils.showToast(
            f.myContext,
            f.myContext.getString(R.string.seat_all_share_failed)
        )
    }
}
internal suspend fun importSeatCoverImage(
    fragment: SeatCoversFragment,
    imageUri: Uri
) {
    val companyName = fragment.getString(R.string.branding_company_footer)
    // The compressed file is stored on the fragment before switching to Dispatchers.Main, so it is
    // already set when the main-thread block runs.
    fragment.imageFile = AppUtils.compressUploadImage(fragment.myContext, imageUri)
    // The follow-up work runs on the main thread.
    withContext(
        Dispatchers.Main,
        androidx.lifecycle.w_2(fragment, imageUri, null, 4) as suspend CoroutineScope.() -> Unit
    )
}
/**
 * Suspends until the register call returns and discards its result; any exception it throws
 * reaches the caller unchanged.
 */
internal suspend fun registerUser(viewModel: AuthViewModel, request: RegisterRequest) {
    viewModel.authApi.register(request)
}
/**
 * Like the other single-call wrappers below, returns once the repository call completes and
 * discards its result.
 */
internal suspend fun addManufacturer(viewModel: SeatCoverViewModel, request: ManufacturerRequest) {
    viewModel.repository.addManufacturer(request)
}
internal suspend fun addMattingCategory(
    viewModel: SeatCoverViewModel,
    request: SyvoDexRequest
) {
    viewModel.repository.addMattingCategory(request)
}
internal suspend fun addSeatCoverCategory(
    viewModel: SeatCoverViewModel,
    request: SeatCoverCategoryRequest
) {
    viewModel.repository.addSeatCoverCategory(request)
}
internal suspend fun updateMatting(viewModel: SeatCoverViewModel, request: MattingUpdateRequest) {
    viewModel.repository.updateMattingQuantity(request)
}
internal suspend fun updateSeatCover(
    viewModel: SeatCoverViewModel,
    request: SeatCoverUpdateRequest
) {
    viewModel.repository.updateSeatCoverQuantity(request)
}
internal suspend fun addPaymentMethod(
    viewModel: CompanyViewModel,
    request: PaymentMethodCreateRequest
) {
    viewModel.companyRepository.addPaymentMethod(request)
}
/**
 * Publishes the whole response to mutableEmployees first, merges the created employee into the
 * list as a new entry only when the response holds a value, and reloads the first page in every
 * case.
 */
internal suspend fun saveEmployee(viewModel: EmployeeViewModel, request: EmployeeRequest) {
    val response = viewModel.repository.createEmployee(request)
    viewModel.mutableEmployees.value = response
    response.valueOrNull?.let { viewModel.updateEmployeeItem(it, isNewEntry = true) }
    viewModel.reloadFirstPage()
}
internal suspend fun saveExpense(viewModel: ExpenseViewModel, request: ExpenseEntryRequest) {
    viewModel.expenseRepository.saveExpenseEntry(request)
}
internal suspend fun insertUserRecord(viewModel: UserViewModel, user: User) {
    viewModel.roomDataRepository.insertUser(user)
}
/**
 * Suspends until the worker's setForeground call with the given info completes.
 */
internal suspend fun setWorkerForeground(
    worker: ExpenseReportGenerationWorker,
    foregroundInfo: ForegroundInfo
) {
    worker.setForeground(foregroundInfo)
}
internal suspend fun collectChannelFlow(flow: ChannelFlow<Any?>, scope: ProducerScope<Any?>) {
    flow.collectTo(scope)
}
/**
 * Collects the operator's upstream flow directly into the collector rather than going through a
 * channel.
 */
internal suspend fun collectOperatorFlow(operator: ChannelFlowOperator<Any?, Any?>, collector: FlowCollector<Any?>) {
    (operator.flow as Flow<Any?>).collect(collector)
}
internal suspend fun observeFlow(flow: Flow<Any?>, collector: FlowCollector<Any?>) {
    flow.collect(collector)
}
internal suspend fun emitValue(collector: FlowCollector<Any?>, value: Any?) {
    collector.emit(value)
}
/**
 * Waits one second, then sends ConstraintsNotMet with trySend, which does not suspend and does not
 * throw if the channel is closed or full; cancellation during the delay means nothing is sent.
 */
internal suspend fun awaitNetworkConstraint(scope: ProducerScope<Any?>) {
    delay(1_000L)
    Logger.get().debug(
        Logger.tagWithPrefix("WorkConstraintsTracker"),
        "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
    )
    scope.trySend(ConstraintsState.ConstraintsNotMet(7))
}
internal suspend fun invokeWithState(block: suspend (w1.c0_2) -> Any?, state: w1.c0_2): Any? =
    block(state)
/**
 * Reads current.element at call time, so the block gets whatever value the ref holds at that
 * moment.
 */
internal suspend fun invokeWithCurrent(block: suspend (Any?) -> Any?, current: Ref.ObjectRef<Any?>): Any? =
    block(current.element)
internal suspend fun invokeWithUpdate(block: suspend (w1.q) -> Any?, update: w1.q): Any? =
    block(update)
internal suspend fun trackConstraint(controller: BaseConstraintController<Any?>, scope: ProducerScope<Any?>) {
    val listener = w2.a_2(controller, scope)
    val tracker = controller.a
    // Registers the listener; only the first listener starts tracking and reads the initial
    // state. Later listeners receive the cached state.
    tracker.addListener(listener)
    // awaitClose suspends until the producer scope is closed or cancelled, then runs the handler
    // built from the controller and listener.
    scope.awaitClose(a3.d_2(3, controller, listener))
}
internal suspend fun useRoomConnection(db: RoomDatabase, block: androidx.room.b_2): Any? {
    // True unless the database is in compatibility mode and already inside a transaction; for
    // example, compatibility mode with an open transaction gives false, and the flag is passed
    // into the block run on the connection.
    val outsideTransaction = !db.inCompatibilityMode() || !db.inTransaction()
    return db.useConnection(
        false,
        z1.a_2(outsideTransaction, db, null, block) as suspend (Transactor) -> Any?
    )
}
internal suspend fun useRoomWriterConnection(db: RoomDatabase, block: (Any?) -> Any?): Any? =
    androidx.room.util.internalPerform(db, false, true) { (block as suspend () -> Any?)() }
/**
 * Refreshes the views every 250 ms while the scope is active and the PIN store stays locked. The
 * entry field is cleared only if the scope is still active and the mode is enter. pinJob is reset
 * on a normal exit, but a cancellation thrown by delay skips that line.
 */
internal suspend fun pollPinActivity(activity: AppLockPinActivity, scope: CoroutineScope) {
    while (scope.isActive && activity.pinStore.isLocked()) {
        activity.updateViewsForMode()
        delay(250)
    }
    if (scope.isActive && activity.pinMode == "enter") {
        activity.binding.text.setText("")
    }
    activity.pinJob = null
}
