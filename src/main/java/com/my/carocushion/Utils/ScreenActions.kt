/*
 * Builds a row's popup menu from flags, always in the order edit, reminders, company select,
 * delete. Each shown item's id maps to its callback.
 */
package com.my.carocushion.Utils

import android.content.Context
import android.view.View
import android.widget.PopupMenu
import com.my.carocushion.R

/**
 * The overflow menu of a list row: only the actions whose flag is set are offered; a chosen
 * action runs its callback after the menu closes.
 */
fun showOverflowMenuWithActions(
    anchor: View,
    showEdit: Boolean,
    showDelete: Boolean,
    showReminders: Boolean,
    showCompanySelect: Boolean,
    onEdit: (() -> Unit)?,
    onDelete: (() -> Unit)?,
    onReminders: (() -> Unit)?,
    onCompanySelect: (() -> Unit)?,
) {
    val popup = PopupMenu(anchor.context, anchor)
    val actions = mutableMapOf<Int, (() -> Unit)?>()
    // Ids count up from 1 over shown actions only, and each id is also the item's order. Example:
    // with only edit and delete shown, they get ids 1 and 2.
    fun add(show: Boolean, label: Int, action: (() -> Unit)?) {
        if (!show) return
        val id = actions.size + 1
        popup.menu.add(0, id, id, label)
        actions[id] = action
    }
    add(showEdit, R.string.manage_payment_edit, onEdit)
    add(showReminders, R.string.menu_reminders, onReminders)
    add(showCompanySelect, R.string.menu_select_company, onCompanySelect)
    add(showDelete, R.string.delete, onDelete)
    // When no action is shown, no popup appears at all.
    if (actions.isEmpty()) return
    // A null callback is allowed: its item still shows, and a click on it runs nothing.
    popup.setOnMenuItemClickListener { item ->
        actions[item.itemId]?.invoke()
        true
    }
    popup.show()
}
