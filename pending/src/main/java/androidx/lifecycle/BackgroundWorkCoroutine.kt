/*
 * Suspending helpers that bridge lifecycle events, a delegated WorkManager worker and a statement
 * screen's PDF and refresh actions into coroutines. runWhileInState registers an observer that
 * launches the block when the target state is entered, cancels it when the state is left, and
 * resumes the caller on destroy, with cleanup in finally. runDelegatedWork races the worker's
 * future against a watcher that records a stop reason and cancels that future. showStatementPdf
 * awaits a file under a 30-second timeout, then hides the loader and either passes the file on or
 * shows a toast. Its finally block then resets the activity's PDF flag.
 */
package androidx.lifecycle

import androidx.concurrent.futures.await
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.awaitConstraintsNotMet
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.LedgerStatementActivity
import app.listeners.ActionCoroutine
import viewmodel.RepositoryViewModel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

suspend fun runWhileInState(
    lifecycle: Lifecycle,
    state: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // The cast throws ClassCastException for any other Lifecycle type; a destroyed lifecycle never
    // emits ON_DESTROY again, so returning here keeps the caller from suspending forever.
    if ((lifecycle as LifecycleRegistry).currentState == Lifecycle.State.DESTROYED) {
        return
    }
    // Ref holders let the observer lambda and the finally block share the running job and the
    // observer across the suspension.
    val launchedJob = Ref.ObjectRef<Job?>()
    val observer = Ref.ObjectRef<LifecycleEventObserver?>()
    try {
        // Suspends until the observer resumes the continuation.
        suspendCancellableCoroutine<Unit> { continuation ->
            val startEvent = Lifecycle.Event.upTo(state)
            // For state STARTED, upTo gives ON_START and downFrom gives ON_STOP, so each entry
            // into STARTED launches the block and each exit cancels it.
            val cancelEvent = Lifecycle.Event.downFrom(state)
            // The mutex makes a relaunched block wait for the previous, cancelled run to finish,
            // so two runs never overlap.
            val mutex = Mutex()
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                if (event == startEvent) {
                    launchedJob.element = scope.launch {
                        mutex.withLock { coroutineScope { block() } }
                    }
                    return@LifecycleEventObserver
                }
                if (event == cancelEvent) {
                    launchedJob.element?.cancel()
                    launchedJob.element = null
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Resuming ends the suspension so the finally block can clean up.
                    continuation.resume(Unit)
                }
            }
            observer.element = lifecycleObserver
            lifecycle.addObserver(lifecycleObserver)
        }
    } finally {
        // Runs both after destroy and when the caller is cancelled while suspended, so neither the
        // launched job nor the observer outlives the call.
        launchedJob.element?.cancel()
        observer.element?.let { lifecycle.removeObserver(it) }
    }
}

suspend fun runDelegatedWork(
    scope: CoroutineScope,
    worker: ListenableWorker,
    updater: WorkConstraintsTracker,
    spec: WorkSpec,
): ListenableWorker.Result {
    // -256 means no stop reason has been recorded.
    val stopReason = AtomicInteger(-256)
    val future = worker.startWork()
    // The watcher suspends until the tracker reports the constraints unmet, stores the reason,
    // then cancels the future so await throws.
    val job = scope.launch {
        val reason = updater.awaitConstraintsNotMet(spec)
        stopReason.set(reason)
        future.cancel(true)
    }
    try {
        return future.await() as ListenableWorker.Result
    } catch (e: CancellationException) {
        Logger.get().debug(Logger.tagWithPrefix("ConstraintTrkngWrkr"), "Delegated worker " + worker.javaClass + " was cancelled", e)
        // Only a cancelled future with a recorded stop reason is rethrown as
        // ConstraintUnsatisfiedException carrying that reason; any other cancellation propagates
        // unchanged.
        val stopped = stopReason.get() != -256
        // Example: constraints drop with reason 5, so stopReason becomes 5, the future is
        // cancelled and ConstraintUnsatisfiedException(5) is thrown.
        if (future.isCancelled && stopped) {
            throw ConstraintTrackingWorker.ConstraintUnsatisfiedException(stopReason.get())
        }
        throw e
    } catch (e: Throwable) {
        Logger.get().debug(Logger.tagWithPrefix("ConstraintTrkngWrkr"), "Delegated worker " + worker.javaClass + " threw exception in startWork.", e)
        throw e
    } finally {
        // Stops the watcher whatever the outcome, so it cannot cancel a future that has already
        // finished.
        job.cancel()
    }
}

suspend fun showStatementPdf(
    activity: LedgerStatementActivity,
    onReady: (java.io.File) -> Unit,
    first: String,
    second: String,
    third: String,
    fourth: String,
) {
    try {
        // Throws TimeoutCancellationException if the file is not produced within 30000 ms.
        val file = withTimeout(30000L, ActionCoroutine(activity, first, second, third, fourth, null, 1))
        AppUtils.hideLoader(activity, activity.loader)
        onReady(file)
    } catch (e: Exception) {
        // Outer cancellation is rethrown so the coroutine stops normally; only the timeout and
        // ordinary failures reach the user.
        if (e is CancellationException && e !is TimeoutCancellationException) {
            throw e
        }
        AppUtils.hideLoader(activity, activity.loader)
        // A timeout shows the generic retry text; other errors show their own message, falling
        // back to that text when it is null.
        val message = if (e is TimeoutCancellationException) {
            activity.getString(R.string.error_try_again)
        } else {
            e.message ?: activity.getString(R.string.error_try_again)
        }
        AppUtils.showToast(activity, message)
    } finally {
        // Runs on success, failure and cancellation alike; the actions are re-enabled only when
        // statement entries exist.
        activity.isGeneratingPdf = false
        activity.setStatementPdfActionsEnabled(activity.statementEntries.isNotEmpty())
    }
}

suspend fun authenticateRefresh(
    refresh: RepositoryViewModel,
    first: String,
    second: String,
    third: String,
    fourth: String,
    fifth: String,
) {
    // Any exception from submit reaches the caller unchanged.
    refresh.repository.submit(first, second, third, fourth, fifth)
}
