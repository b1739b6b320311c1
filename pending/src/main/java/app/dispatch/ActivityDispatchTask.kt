/*
 * A Runnable that stores a target, an index, a payload and a kind code, and on run casts target
 * and payload to the types that kind expects before acting. Kind 0 hands a synchronous contract
 * result to an ActivityResultRegistry, and kind 1 reports a failed intent-sender launch to one.
 * Kinds 2 and 3 call static helpers on SaleListActivity and SeatCoversFragment, and every other
 * kind forwards index and payload to an Owner's listener. The casts are unchecked, so a target or
 * payload that does not match kind throws when run.
 */
package app.dispatch

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.recyclerview.widget.RecyclerView
import callbacks.Listener
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.ui.SaleListActivity
import com.my.carocushion.ui.fragments.SeatCoversFragment
import java.io.Serializable
import owners.Owner

class ActivityDispatchTask(
    val target: Any?,
    val index: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    /**
     * Takes payload before index but builds the same object as the primary constructor.
     */
    constructor(target: Any?, payload: Any?, index: Int, kind: Int) : this(target, index, payload, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val registry = target as ActivityResultRegistry
                // The synchronous value may be null, so it is cast to a nullable Serializable.
                @Suppress("UNCHECKED_CAST")
                val output = (payload as ActivityResultContract.SynchronousResult<*>).value as Serializable?
                registry.dispatchResult(index, output)
            }
            // Result code 0 is RESULT_CANCELED, and the intent's action and extra carry the
            // SendIntentException from payload.
            1 -> {
                val registry = target as ActivityResultRegistry
                registry.dispatchResult(
                    index,
                    0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra(
                            "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                            payload as IntentSender.SendIntentException,
                        ),
                )
            }
            2 -> SaleListActivity.deleteSaleAsync(
                target as SaleListActivity,
                index,
                payload as SaleItem,
            )
            3 -> SeatCoversFragment.setupRecycler(
                target as SeatCoversFragment,
                payload as RecyclerView,
                index,
            )
            else -> (target as Owner<*>).listener.onEvent(index, payload)
        }
    }
}
