/*
 * A click handler made per seat row. On a tap it looks up the row's detail, works out the stock
 * state, inflates the menu layout and fills in the image and name. It then binds five menu items,
 * whose visibility comes from the adapter's permissions and the stock. The companion's openSheet
 * is shared by every instance: it is set when a sheet opens and cleared when that sheet is
 * dismissed, which stops a second sheet.
 */
package app.ledger.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.ExpenseReportUtils
import com.my.carocushion.data.response.imageCacheKey
import com.my.carocushion.data.response.listImageUrl

/**
 * A seat card's menu (its change-status button, through AppUtils.runDelayed): a bottom sheet with the
 * cover's image and name, and edit, mark out of stock (at one set left), mark in stock (when out),
 * duplicate and delete, each as the adapter allows; an item closes the sheet and runs its
 * SeatActionTask. One sheet at a time. The written form of the first commit's DaoActionFunction
 * seat menu case (pending).
 */
class SeatMenuSheet(private val adapter: SeatAdapter, private val holder: AbstractViewHolder) : (View) -> Unit {

    override fun invoke(clicked: View) {
        // Returns when the holder no longer maps to a detail, so a stale tap opens nothing.
        val detail = adapter.getDetailAt(holder) ?: return
        val stock = detail.availableStock ?: 0
        // A null stock counts as 0. Out of stock means stock 0 or that status text, so stock 5
        // with status out_of_stock still counts as out.
        val outOfStock = stock == 0 || detail.stockStatus == "out_of_stock"
        val context = adapter.context
        // A tracked sheet blocks a new one only while it is showing and its activity is alive; a
        // sheet left over from a destroyed activity is replaced.
        if (openSheet?.let { it.isShowing && it.isLive() } == true) return
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_seat_menu, null)
        val imageView = view.requireViewById<ImageView>(R.id.seat_menu_product_image)
        val imageUrl = detail.listImageUrl()
        if (!imageUrl.isNullOrBlank()) {
            // The signature adds the detail's thumbnail cache key to Glide's cache key, so a
            // changed key loads the image again even when the URL is the same.
            Glide.with(context).load(imageUrl).centerCrop().signature(ObjectKey(detail.imageCacheKey("thumbnail")))
                .error(R.drawable.error_img).into(imageView)
        } else {
            imageView.setImageResource(R.drawable.error_img)
        }
        view.requireViewById<TextView>(R.id.seat_menu_product_name).text = detail.name.orEmpty()
        view.requireViewById<TextView>(R.id.seat_menu_product_category).text = context.getString(R.string.seat_cover_label)
        val dialog = BottomSheetDialog(context)
        dialog.setContentView(view)
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // Cleared only while it still holds this dialog, so an old sheet's dismissal cannot wipe a
        // newer sheet's reference.
        dialog.setOnDismissListener { if (openSheet === dialog) openSheet = null }
        openSheet = dialog
        view.requireViewById<View>(R.id.seat_menu_close).setOnClickListener { dialog.dismiss() }
        view.requireViewById<View>(R.id.seat_menu_cancel).setOnClickListener { dialog.dismiss() }
        val primary = context.getColor(R.color.seat_text_primary)
        // Local helper that resolves the tint, title and subtitle resources and binds a click that
        // dismisses the sheet before running the task.
        fun item(id: Int, visible: Boolean, background: Int, icon: Int, tint: Int, title: Int, subtitle: Int, titleColor: Int, task: SeatActionTask) =
            ExpenseReportUtils.bindMenuItem(
                view.requireViewById(id), visible, background, icon, context.getColor(tint), context.getString(title),
                context.getString(subtitle), titleColor
            ) { dialog.dismiss(); task.invoke() }
        // Each task gets the same detail and a kind from 0 to 4, in the order of these five items.
        item(R.id.seat_menu_edit, adapter.canEdit, R.drawable.seat_menu_icon_purple_bg, R.drawable.ic_menu_edit_20,
            R.color.brand_menu_edit_icon, R.string.seat_menu_edit, R.string.seat_menu_edit_sub, primary, SeatActionTask(adapter, detail, 0))
        // Mark out of stock only at exactly one set left; mark in stock whenever it is out.
        item(R.id.seat_menu_mark_out, adapter.canManageStock && !outOfStock && stock == 1, R.drawable.seat_menu_icon_red_bg,
            R.drawable.ic_block_red_18, R.color.seat_stock_red, R.string.seat_menu_mark_out, R.string.seat_menu_mark_out_sub, primary,
            SeatActionTask(adapter, detail, 1))
        // Examples: stock 1 while in stock shows only mark out; stock 3 shows neither mark item; a
        // null or 0 stock shows only mark in.
        item(R.id.seat_menu_mark_in, adapter.canManageStock && outOfStock, R.drawable.seat_menu_icon_green_bg, R.drawable.ic_check_small,
            R.color.seat_stock_green, R.string.seat_menu_mark_in, R.string.seat_menu_mark_in_sub, primary, SeatActionTask(adapter, detail, 2))
        item(R.id.seat_menu_duplicate, adapter.canDuplicate, R.drawable.seat_menu_icon_orange_bg, R.drawable.ic_duplicate_20,
            R.color.seat_stock_orange, R.string.seat_menu_duplicate, R.string.seat_menu_duplicate_sub, primary, SeatActionTask(adapter, detail, 3))
        // Only delete colours its title with its icon colour; the others use the primary text
        // colour.
        item(R.id.seat_menu_delete, adapter.canDelete, R.drawable.seat_menu_icon_purple_bg, R.drawable.ic_menu_delete_20,
            R.color.brand_menu_delete_icon, R.string.seat_menu_delete, R.string.seat_menu_delete_sub,
            context.getColor(R.color.brand_menu_delete_icon), SeatActionTask(adapter, detail, 4))
        // The sheet is shown only after openSheet holds it, so it is tracked from the moment it
        // appears.
        dialog.show()
    }

    companion object {
        /** The sheet on screen, so that a second tap opens no second one. */
        var openSheet: Dialog? = null

        /** False once the activity the sheet was shown in has been destroyed. */
        private fun Dialog.isLive(): Boolean {
            // A dialog's context is often a wrapper around the activity, so the loop unwraps base
            // contexts until it reaches one.
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return !c.isDestroyed
                c = c.baseContext
            }
            // When the chain holds no activity, the sheet counts as live.
            return true
        }
    }
}
