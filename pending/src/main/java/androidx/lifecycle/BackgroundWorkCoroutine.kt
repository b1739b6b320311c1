package androidx.lifecycle

import androidx.work.impl.model.WorkSpec
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.LedgerStatementActivity
import app.listeners.ActionCoroutine
import viewmodel.RepositoryViewModel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout

suspend fun runWhileInState(
    lifecycle: v_2,
    state: u_2,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
) {
    // An already destroyed lifecycle returns at once, so no observer is added and the block never
    // runs.
    if ((lifecycle as e0_2).d == u_2.DESTROYED) {
        return
    }
    val launchedJob = Ref.ObjectRef<Job?>()
    val observer = Ref.ObjectRef<a0_2?>()
    try {
        // Suspends until the observer resumes the continuation.
        suspendCancellableCoroutine<Unit> { continuation ->
            val startEvent = r_2.c(state)
            val cancelEvent = r_2.a(state)
            val mutex = Mutex()
            val lifecycleObserver = t0_2(startEvent, launchedJob, scope, cancelEvent, continuation, mutex, block)
            observer.element = lifecycleObserver
            lifecycle.a(lifecycleObserver)
        }
    } finally {
        // This runs on resume, cancellation or failure, so the launched job never outlives this
        // call and the observer is always removed.
        launchedJob.element?.cancel()
        observer.element?.let { lifecycle.b(it) }
    }
}

suspend fun runDelegatedWork(
    scope: CoroutineScope,
    worker: q2.u_2,
    updater: i3.c_2,
    spec: WorkSpec,
): q2.t_2 {
    // -256 means no stop reason has been recorded.
    val stopReason = AtomicInteger(-256)
    val future = worker.b()
    val job = scope.launch(block = a3.t_2(updater, spec, stopReason, future, null, 6))
    try {
        return androidx.room.s0_2.c(future) as q2.t_2
    } catch (e: CancellationException) {
        q2.v_2.e().b(c3.h_2.a, "Delegated worker " + worker.javaClass + " was cancelled", e)
        // Only a cancelled future with a recorded stop reason is rethrown as c3.a_2 carrying that
        // reason; any other cancellation propagates unchanged.
        val stopped = stopReason.get() != -256
        if (future.isCancelled && stopped) {
            throw c3.a_2(stopReason.get())
        }
        throw e
    } catch (e: Throwable) {
        q2.v_2.e().b(c3.h_2.a, "Delegated worker " + worker.javaClass + " threw exception in startWork.", e)
        throw e
    } finally {
        // The helper job from scope.launch is cancelled whether the future's result is returned or
        // an exception escapes.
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
        // The PDF must be ready within 30000 ms (30 s), or a timeout exception reaches the catch
        // below.
        val file = withTimeout(30000L, ActionCoroutine(activity, first, second, third, fourth, null, 1))
        AppUtils.dismissLoader(activity, activity.loader)
        onReady(file)
    } catch (e: Exception) {
        AppUtils.dismissLoader(activity, activity.loader)
        // A timeout shows the generic retry text; other failures show their own message, or that
        // text when the message is null.
        val message = if (e is TimeoutCancellationException) {
            activity.getString(R.string.error_try_again)
        } else {
            e.message ?: activity.getString(R.string.error_try_again)
        }
        AppUtils.showToast(activity, message)
    } finally {
        // The flag is cleared on every path, and PDF actions are re-enabled only while there are
        // statement entries.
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
    refresh.repository.submit(first, second, third, fourth, fifth)
}
