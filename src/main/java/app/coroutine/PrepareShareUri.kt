/*
 * Wraps the three-argument prepareShareUri so that, when a Mutex is passed, preparations run one
 * at a time. It then reports progress through a counter shared across calls and posts the listener
 * on the main thread.
 */
package app.coroutine

import android.content.Context
import android.net.Uri
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.ui.fragments.SeatCoversFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun SeatCoversFragment.prepareShareUri(
    context: Context,
    shareRoot: File,
    seat: SeatDetail,
    prepareQueue: Mutex?,
    globalIndex: AtomicInteger,
    listener: ((Int, Int) -> Unit)?,
    totalCount: Int,
): Uri? {
    val uri = if (prepareQueue != null) {
        prepareQueue.withLock { prepareShareUri(context, shareRoot, seat) }
    } else {
        prepareShareUri(context, shareRoot, seat)
    }
    // The counter is incremented even when uri is null, so progress counts attempts rather than
    // successes.
    val current = globalIndex.incrementAndGet()
    if (listener != null) withContext(Dispatchers.Main) { listener(current, totalCount) }
    return uri
}
