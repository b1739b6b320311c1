/*
 * Prepares share URIs for many seats concurrently and returns the non-null results in the original
 * seat order.
 */
package app.coroutine

import android.content.Context
import android.net.Uri
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.ui.fragments.SeatCoversFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun SeatCoversFragment.prepareShareUris(
    context: Context,
    shareRoot: File,
    seats: List<SeatDetail>,
    prepareQueue: Mutex?,
    globalIndex: AtomicInteger,
    listener: ((Int, Int) -> Unit)?,
    totalCount: Int,
): List<Uri> = coroutineScope {
    // Each seat gets its own async child inside coroutineScope, so an exception from one cancels
    // its siblings and propagates to the caller. Any one-at-a-time ordering comes only from
    // prepareQueue.
    val jobs = seats.map { seat ->
        async {
            prepareShareUri(context, shareRoot, seat, prepareQueue, globalIndex, listener, totalCount)
        }
    }
    jobs.awaitAll().filterNotNull()
}
