package com.my.carocushion.Utils

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.PopupMenu
import com.my.carocushion.R
import java.io.File

/**
 * Copies a picked image (content or file uri) into the app's cache so it can be uploaded as a
 * file; null when the uri can't be read.
 */
fun copyUriToCacheFile(context: Context, uri: Uri): File? {
    return try {
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        val file = File(context.cacheDir, "upload_${System.currentTimeMillis()}.$extension")
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        file
    } catch (e: Exception) {
        null
    }
}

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
    if (actions.isEmpty()) return
    popup.setOnMenuItemClickListener { item ->
        actions[item.itemId]?.invoke()
        true
    }
    popup.show()
}
