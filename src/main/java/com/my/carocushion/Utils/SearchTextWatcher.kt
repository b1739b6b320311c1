/*
 * Routes Android text-change events to one of several screens, picking the handler by the integer
 * kind and casting target to the type that kind expects. Kinds 0 and 1 react on every keystroke in
 * onTextChanged, while kinds 4, 6, 8 and 9 act in afterTextChanged. Any other kind, including the
 * -1 set by the secondary constructor, treats target as a lambda that receives the edited text.
 */
package com.my.carocushion.Utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.listeners.SaleFormController
import com.my.carocushion.ui.CatalogSearchActivity
import com.my.carocushion.ui.PieceRateCatalogActivity
import com.my.carocushion.ui.SeatCoverMasterListActivity
import com.my.carocushion.ui.fragments.CarModelsFragment

/**
 * Shared text watcher: [kind] selects which screen's input handling runs, [target] is that screen
 * (or its helper object).
 */
class SearchTextWatcher(
    val kind: Int,
    val target: Any
) : TextWatcher {
    /**
     * With kind -1, onTextChanged matches no branch and afterTextChanged falls to the else branch,
     * so only the callback runs.
     */
    constructor(callback: (Editable?) -> Unit) : this(-1, callback)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> (target as HintRotator).updateHintVisibility()
            1 -> {
                val activity = target as CatalogSearchActivity
                // The clear button is hidden whenever the text is null or empty, for example after
                // deleting the last character.
                activity.binding.catalogSearchClearBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                activity.applyCatalogSearch(s?.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            9 -> {
                val fragment = target as CarModelsFragment
                // Null text becomes an empty query, and trimming means "  sedan " searches as
                // "sedan".
                fragment.currentSearchQuery = s?.toString()?.trim() ?: ""
                fragment.applyModelSearchAndSort()
            }

            6 -> {
                val controller = target as SaleFormController
                // While editing is set, the typed name is not compared, so the selected customer
                // id is kept.
                if (controller.editing) return

                val selectedRetailer = controller.retailers.firstOrNull { it.id == controller.customerId }
                val selectedName = selectedRetailer?.name.orEmpty()
                val typedName = s?.toString().orEmpty()

                // The comparison ignores case: with "Alpha Store" selected, typing "alpha store"
                // keeps the id, but "Alpha" clears it.
                if (!typedName.equals(selectedName, ignoreCase = true)) {
                    controller.customerId = null
                }
            }
            8 -> {
                val activity = target as SeatCoverMasterListActivity
                activity.applySearchFilter(s?.toString() ?: "")
            }

            4 -> {
                val activity = target as PieceRateCatalogActivity
                activity.applySearchFilter(s?.toString().orEmpty())
            }

            // Kinds 0, 1 and 5 are handled in onTextChanged; this empty branch keeps them from
            // reaching the callback branch.
            0, 1, 5 -> {}

            // A callback watcher hands the text on.
            else -> @Suppress("UNCHECKED_CAST") (target as (Editable?) -> Unit)(s)
        }
    }
}
