package androidx.lifecycle

import android.net.Uri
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

suspend fun registerLifecycleScope(scope: CoroutineScope, lifecycleScope: x_2) {
    val lifecycle = lifecycleScope.g
    // The scope is registered as an observer only when the state compares at or above INITIALIZED;
    // otherwise the caller's Job, if any, is cancelled.
    if ((lifecycle as e0_2).d.compareTo(u_2.INITIALIZED) >= 0) {
        lifecycle.a(lifecycleScope)
    } else {
        scope.coroutineContext[Job]?.cancel()
    }
}

suspend fun updateMainDialogImage(activity: MainActivity, uri: Uri) {
    activity.dialogBrandImage?.let { AppUtils.show(it) }
    activity.dialogBrandImage?.let { image ->
        com.bumptech.glide.b_2.b(activity).d(activity).n(uri)
            .n(R.drawable.error_img).f(R.drawable.error_img).G(image)
    }
    activity.dialogBrandImageDefault?.let { AppUtils.hide(it) }
}

suspend fun refreshSeatCovers(fragment: SeatCoversFragment, query: String) {
    // Loading is skipped when the fragment is not attached.
    if (fragment.isAdded) {
        loadSeatCovers(fragment.carDataViewModel, query, fragment.brandId)
    }
}

suspend fun updateSeatDialogImage(
    fragment: SeatCoversFragment,
    uri: Uri,
) {
    fragment.dialogSeatImage?.let { image ->
        val context = fragment.myContext
        com.bumptech.glide.b_2.b(context).c(context).n(uri).g()
            .n(R.drawable.error_img).f(R.drawable.error_img).G(image)
    }
    fragment.dialogSeatImageDefault?.let { AppUtils.hide(it) }
}

suspend fun launchPieceRateLoaders(
    scope: CoroutineScope,
    activity: PieceRateCatalogActivity,
) {
    // The three loaders run concurrently; this returns without waiting for any of them.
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
    // Only the fourth routine's Job is returned, so callers cannot join or cancel the first three
    // through it.
    return scope.launch(block = StartupRoutine(coordinator, null, 3))
}

@OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
suspend fun runBlockingOnCallerInterceptor(
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Any?,
): Any? {
    // This throws if the scope's context has no ContinuationInterceptor.
    val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
    val result = CompletableDeferred<Any?>()
    // UNDISPATCHED runs the block on the current thread up to its first suspension; its outcome
    // reaches the caller only through result.
    GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED, androidx.room.r_2(result, block, null))
    // An interrupt during runBlocking restarts the wait; once result is complete, its value is
    // returned directly.
    while (!result.isCompleted) {
        try {
            return runBlocking(interceptor, b_2(result, null, 21))
        } catch (e: InterruptedException) {
            // Interrupted while blocking; keep waiting until the result is complete.
        }
    }
    return result.getCompleted()
}

suspend fun runWithRawConnection(connection: w1.l_2, block: androidx.room.b_2): Any? {
    // This throws ClassCastException when the connection is not a w1.d0_2.
    val rawConnection = (connection as w1.d0_2).b()
    return block.invoke(rawConnection)
}

suspend fun useRawConnection(connection: w1.l_2, block: (c2.a_2) -> Any?): Any? {
    val rawConnection = (connection as w1.d0_2).b()
    return block(rawConnection)
}
