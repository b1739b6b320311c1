/*
 * Reacts to edits in a search or form field on one of several screens, picked by kind; target
 * holds that screen and is cast to the type the kind expects. Kind 5 acts while the text is
 * changing and refreshes the retailer payments list. The other kinds act after the change, mostly
 * by cancelling and relaunching a debounced search coroutine. Kind 2 only marks a field as typed
 * by hand. The seat cover branch keeps a catalog snapshot, a pending flag and a loading skeleton
 * in step, so that clearing the query can restore the earlier catalog.
 */
package com.my.carocushion.Utils

import android.text.Editable
import android.text.TextWatcher
import app.coroutine.DelayedSeatCoversAction
import app.listeners.ExpenseSearcher
import app.listeners.SaleListSearchDebouncer
import androidx.lifecycle.lifecycleScope
import com.my.carocushion.ui.EmployeeListActivity
import com.my.carocushion.ui.ExpenseListActivity
import com.my.carocushion.ui.RetailerPaymentsActivity
import com.my.carocushion.ui.SaleListActivity
import com.my.carocushion.ui.fragments.SeatCoversFragment
import kotlinx.coroutines.launch

class SearchTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {
    // Record: the cases/members that the built copy (src/main/java/com/my/carocushion/Utils/SearchTextWatcher.kt) leaves out; the rest of this class stands there.

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Only kind 5 does anything here; every other kind passes through this callback untouched.
        when (kind) {
            5 -> {
                val activity = target as RetailerPaymentsActivity
                activity.showFilteredPayments()
                activity.enableLoadMoreSoon()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            7 -> {
                val activity = target as SaleListActivity
                // Cancelling first makes the search debounce on the latest input only.
                activity.searchJob?.cancel()
                // The job lives in the activity's lifecycle scope, so it also ends when the
                // activity is destroyed, not only when the next edit cancels it.
                activity.searchJob = activity.lifecycleScope.launch(block = SaleListSearchDebouncer(activity, 1))
            }
            2 -> {
                val activity = target as EmployeeListActivity
                // Programmatic writes set the suppress flag so that they are not taken as manual
                // entry.
                if (!activity.suppressDailyHoursWatcher) {
                    activity.formDailyHoursManual = true
                }
            }

            3 -> {
                val activity = target as ExpenseListActivity
                activity.searchJob?.cancel()
                activity.searchJob = activity.lifecycleScope.launch(block = ExpenseSearcher(1, activity))
            }

            // Kinds 0, 1 and 5 are handled in onTextChanged; this empty branch keeps them from
            // reaching the else branch, which would cast their target to SeatCoversFragment and
            // throw.
            0, 1, 5 -> {}

            else -> {
                val fragment = target as SeatCoversFragment
                // Example: typing "  seat " stores "seat"; a null Editable becomes the empty
                // string and takes the blank branch below.
                fragment.currentSearchQuery = s?.toString().orEmpty().trim()

                // A blank or whitespace-only query counts as cleared; it either tears down an
                // active or in-flight search or reapplies the empty filter, and never starts the
                // delayed search.
                if (fragment.currentSearchQuery.isBlank()) {
                    if (fragment.isSeatSearchActive() || fragment.catalogQtyBeforeSearch != null || !fragment.inFlightSeatSearchQuery.isNullOrBlank()) {
                        fragment.clearSeatSearchImmediately()
                    } else {
                        fragment.applySeatSearch("")
                    }

                    return
                }

                // The snapshot must be taken before applySeatSearch changes the list, so that a
                // later clear can restore the catalog state from before the search.
                fragment.snapshotCatalogBeforeSearch()
                fragment.pendingSeatSearch = true
                // applySeatSearch receives the raw text with its spaces, while currentSearchQuery
                // holds the trimmed form.
                fragment.applySeatSearch(s.toString())

                // When the local filter shows nothing, the empty state is hidden and the skeleton
                // shown while the delayed search is pending.
                if (fragment.buildDisplaySeatList().isEmpty()) {
                    AppUtils.hide(fragment.binding.emptyState.root)
                    fragment.syncSeatSkeletonPresentation()
                    fragment.seatSkeletonAdapter?.setLoading(true)
                }

                // Cancelling the previous job means only the last keystroke's delayed action runs.
                fragment.seatSearchJob?.cancel()
                // The view lifecycle's scope ends the job when the fragment's view is destroyed,
                // even if the fragment itself lives on.
                fragment.seatSearchJob = fragment.viewLifecycleOwner.lifecycleScope.launch(block = DelayedSeatCoversAction(fragment, 0))
            }
        }
    }
}
