/*
 * Suspending helpers that tie coroutine scopes to lifecycles and push results into screens.
 * registerLifecycleScope attaches a lifecycle scope as an observer, or cancels the scope's job
 * when the lifecycle is destroyed. Two image helpers load a URI into a dialog view with Glide and
 * hide its default view, while refreshSeatCovers reloads data only while the fragment is attached.
 * Launcher helpers start numbered coroutines on the given scope, runBlockingOnCallerInterceptor
 * runs a block on the caller's interceptor and blocks until it completes, and the raw-connection
 * helpers hand a pooled connection's SQLiteConnection to a block.
 */
package androidx.lifecycle

import android.net.Uri
import androidx.room.PooledConnection
import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection
import com.bumptech.glide.Glide
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.ui.MainActivity
import com.my.carocushion.ui.PieceRateCatalogActivity
import com.my.carocushion.ui.fragments.SeatCoversFragment
import app.listeners.PieceRateLoader
import app.startup.StartupCoordinator
import app.startup.StartupRoutine
import viewmodel.loadSeatCovers
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

suspend fun registerLifecycleScope(scope: CoroutineScope, lifecycleScope: LifecycleCoroutineScopeImpl) {
    val lifecycle = lifecycleScope.lifecycle
    // DESTROYED is the only state ordered below INITIALIZED, so every live lifecycle is observed
    // and only a destroyed one leads to cancellation.
    if ((lifecycle as LifecycleRegistry).currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0) {
        lifecycle.addObserver(lifecycleScope)
    } else {
        // If the scope has no Job in its context, nothing is cancelled.
        scope.coroutineContext[Job]?.cancel()
    }
}

suspend fun updateMainDialogImage(activity: MainActivity, uri: Uri) {
    // The view is shown before Glide fills it; error_img serves as both the loading placeholder
    // and the failure image.
    activity.dialogBrandImage?.let { AppUtils.showView(it) }
    activity.dialogBrandImage?.let { image ->
        Glide.with(activity).load(uri)
            .placeholder(R.drawable.error_img).error(R.drawable.error_img).into(image)
    }
    activity.dialogBrandImageDefault?.let { AppUtils.hide(it) }
}

suspend fun refreshSeatCovers(fragment: SeatCoversFragment, query: String) {
    // Skips the reload when the fragment is not attached.
    if (fragment.isAdded) {
        loadSeatCovers(fragment.carDataViewModel, query, fragment.brandId)
    }
}

suspend fun updateSeatDialogImage(
    fragment: SeatCoversFragment,
    uri: Uri,
) {
    // Unlike the activity helper, this does not make the image view visible; it only hides the
    // default view.
    fragment.dialogSeatImage?.let { image ->
        val context = fragment.myContext
        Glide.with(context).load(uri).g()
            .placeholder(R.drawable.error_img).error(R.drawable.error_img).into(image)
    }
    fragment.dialogSeatImageDefault?.let { AppUtils.hide(it) }
}

suspend fun launchPieceRateLoaders(
    scope: CoroutineScope,
    activity: PieceRateCatalogActivity,
) {
    // The three loaders start concurrently with indexes 0, 1 and 2; their Jobs are not kept and
    // the function does not wait for them.
    scope.launch(block = PieceRateLoader(activity, null, 0))
    scope.launch(block = PieceRateLoader(activity, null, 1))
    scope.launch(block = PieceRateLoader(activity, null, 2))
}

suspend fun launchStartupRoutines(
    scope: CoroutineScope,
    coordinator: StartupCoordinator,
): Job {
    scope.launch(block = StartupRoutine(coordinator, null, 0))
    scope.launch(block = StartupRoutine(coordinator, null, 1))
    scope.launch(block = StartupRoutine(coordinator, null, 2))
    // Only the fourth routine's Job is returned, so a caller can join or cancel that one alone.
    return scope.launch(block = StartupRoutine(coordinator, null, 3))
}

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
suspend fun runBlockingOnCallerInterceptor(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?,
): Any? {
    // The !! throws NullPointerException when the scope's context has no interceptor.
    val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
    val result = CompletableDeferred<Any?>()
    // UNDISPATCHED runs the block on this thread up to its first suspension; runCatching stores a
    // thrown exception in the deferred so await rethrows it.
    GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
        result.completeWith(runCatching { block.invoke(this) })
    }
    while (!result.isCompleted) {
        try {
            // Blocks this thread on the same interceptor until the deferred completes; an
            // interruption just restarts the wait.
            return runBlocking(interceptor) { result.await() }
        } catch (e: InterruptedException) {
            // Interrupted while blocking; keep waiting until the result is complete.
        }
    }
    // Reached when the block finished without suspending, so the loop is skipped and the value, or
    // stored exception, is read directly.
    return result.getCompleted()
}

suspend fun runWithRawConnection(connection: PooledConnection, block: androidx.room.b_2): Any? {
    // This throws ClassCastException when the connection is not a RawConnectionAccessor.
    val rawConnection = (connection as RawConnectionAccessor).rawConnection
    return block.invoke(rawConnection)
}

suspend fun useRawConnection(connection: PooledConnection, block: (SQLiteConnection) -> Any?): Any? {
    // Same unwrap as runWithRawConnection, but with a plain Kotlin function type for the block.
    val rawConnection = (connection as RawConnectionAccessor).rawConnection
    return block(rawConnection)
}
