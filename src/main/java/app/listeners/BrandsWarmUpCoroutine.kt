/*
 * Polls every 200 ms while a brand warm-up is running, then starts a refresh unless the activity
 * is finishing or brands were warmed within 30 seconds. force skips both the wait and the recency
 * check.
 */
package app.listeners

import com.my.carocushion.ui.MainActivity
import kotlinx.coroutines.delay

class BrandsWarmUpCoroutine(
    private  val activity: MainActivity,
    private val force: Boolean,
    private val waitAfter: Boolean,
    ) {
    suspend fun invoke() {
        while (
            !activity.isFinishing &&
            !force &&
            activity.carDataViewModel.repository.isBrandsHomeWarmInProgress()
        ) {
            delay(200)
        }
        if (activity.isFinishing || !force &&
            activity.carDataViewModel.repository.wasBrandsHomeWarmedRecently(30_000L)
        ) {
            return
        }
        if (waitAfter) {
            delay(1500)
        }
        // This is checked again because the activity may finish, or a warm-up may complete, during
        // the 1.5 s delay.
        if (!activity.isFinishing && (
                force ||
                        !activity.carDataViewModel.repository.wasBrandsHomeWarmedRecently(30_000L)
                )
        ) {
            activity.carDataViewModel.startRefresh(force)
        }
    }
}
