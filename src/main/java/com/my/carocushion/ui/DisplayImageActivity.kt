/*
 * Shows a swipeable pager of seat covers handed in through intent extras, then extends it in the
 * background with further server pages. The covers live in the dashboard view model, so every
 * change (delete, stock, edit, duplicate, append) goes through setPagerSeats and comes back
 * through the dataList observer into pagerSeats. Companion entries receive the activity from small
 * listener, runnable and observer objects, each picking its branch by an index. A request that
 * changes a cover first records a pending id or mode. The matching result handler ignores results
 * while nothing is pending, waits past Loading and Idle, then clears the marker and patches the
 * list. Images for sharing, saving and opening are rendered to JPEG files in the cache and handed
 * out through the app's FileProvider.
 */
package com.my.carocushion.ui

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityDisplayImageBinding
import app.binding.DialogDisplayImageEditBinding
import app.binding.SheetDisplayImageDetailBinding
import app.binding.SheetDisplayImageSourceBinding
import app.http2.ActionTask
import app.language.LocalizedStrings
import app.ledger.ui.PhotoPagerAdapter
import app.ledger.ui.PhotoViewHolder
import app.listeners.DisplayImageButtonClickListener
import app.listeners.DisplayImageClickListener
import app.listeners.DisplayImageDismissListener
import app.listeners.DisplayImageObserver
import app.listeners.DisplayImageResultListener
import app.listeners.DisplayImageRunnable
import app.listeners.DisplayImageSupplier
import app.listeners.DisplayImageSupplier2
import app.listeners.DisplayImageToggleClickListener
import app.listeners.ItemClickListener
import app.listeners.ShareImageCoroutine
import app.viewmodel.DashboardViewModel
import app.viewmodel.SeatCoverViewModel
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.DemoAccountGuard
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.data.response.AddEditSeatModel
import com.my.carocushion.data.response.CategoryDataModel
import com.my.carocushion.data.response.CategoryResModel
import com.my.carocushion.data.response.ManufactureItem
import com.my.carocushion.data.response.SeatData
import com.my.carocushion.data.response.SeatDetail
import com.my.carocushion.data.response.StockChangeResModel
import com.my.carocushion.data.response.detailImageUrl
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Full-screen seat cover images of one catalog leaf, swiped page by page (further pages of the
 * leaf load from the server behind the pager). The shown cover can be rotated and zoomed, deleted,
 * shared, saved to the gallery or opened in another app (labelled "name-category"); its detail
 * sheet edits it (name, category, manufacturer, a new image from the gallery or the camera),
 * marks it in or out of stock or duplicates it. Buttons, dialogs, results and observers go through
 * the first commit's DisplayImage* pieces, ItemClickListener, ActionTask and ShareImageCoroutine.
 */
@AndroidEntryPoint
class DisplayImageActivity : Hilt_DisplayImageActivity() {

    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    /**
     * Checked before every change sent to the server (stock, duplicate, delete, edit save); when
     * blockIfReadOnly returns true the action stops there.
     */
    @Inject
    lateinit var demoAccountGuard: DemoAccountGuard

    @Inject
    lateinit var tenantConfigProvider: FeatureGate

    @Inject
    lateinit var appLanguageManager: LocalizedStrings

    /**
     * Sends the seat cover requests and, through its repository, exposes the LiveData results
     * observed in onCreate.
     */
    private val carDataViewModel: SeatCoverViewModel by viewModels()

    /** Holds the pager's covers (dataList), so they outlive the activity's view. */
    private val masterViewModel: DashboardViewModel by viewModels()

    private lateinit var binding: ActivityDisplayImageBinding
    private lateinit var pagerAdapter: PhotoPagerAdapter
    /**
     * The covers as last delivered by dataList. currentSeat, showTitle and the result handlers
     * index into it, so it must match the pager's positions.
     */
    private val pagerSeats = ArrayList<SeatDetail>()
    /**
     * The list most recently handed to the view model, which may not have come back through the
     * observer yet. appendPagerSeats builds on it so that pages appended in quick succession are
     * not lost to an older pagerSeats.
     */
    private var latestPagerSeats: List<SeatDetail>? = null

    /**
     * Paging state for loadRemainingPages, seeded from the intent extras; pagerCategory has no
     * extra, so it starts null.
     */
    var carModelId = ""
    var pagerCurrentPage = 1
    var pagerHasMore = false
    /**
     * Page size sent with every fetch.
     */
    var pagerPerPage = 20
    var pagerSearch: String? = null
    var pagerCategory: String? = null
    var pagerStockStatus: String? = null
    /**
     * Index from EXTRA_POSITION, applied once by runFirstTask after the adapter is set.
     */
    private var startPosition = 0

    /** The busy dialog while an image is prepared (ShareImageCoroutine hides it). */
    @JvmField var loader: AlertDialog? = null
    /**
     * Kotlin lazy values: the busy dialog and the capture File are created only on the first
     * .value, by initPrimaryState (index 0) and initSecondaryState (index 1).
     */
    private val loaderState = lazy(DisplayImageSupplier2(this, 0))
    /**
     * The same path is used for every camera shot, so each new photo overwrites the previous one.
     */
    private val captureFileState = lazy(DisplayImageSupplier2(this, 1))

    /** The edit dialog's image views (ShareImageCoroutine shows a picked image in them) and the picked file. */
    @JvmField var dialogSeatImage: ImageView? = null
    @JvmField var dialogSeatImageDefault: LinearLayout? = null
    /**
     * Reset to null each time the edit dialog opens, so an image picked in an earlier dialog is
     * not sent with a later save.
     */
    var imageFile: File? = null
    private var imageDialog: AlertDialog? = null
    private var editForm: DialogDisplayImageEditBinding? = null
    private var optionsSheet: BottomSheetDialog? = null
    /**
     * Filled from the categories result. A dropdown position maps to an entry here, so the
     * adapters must be built from these same lists.
     */
    private var categories: List<CategoryDataModel> = emptyList()
    private var manufacturers: List<ManufactureItem> = emptyList()
    /**
     * Sent with the save. It is null when the cover's category name matches no known category and
     * nothing has been picked.
     */
    private var selectedCategoryId: Int? = null
    private var selectedManufacturerId: Int? = null
    /**
     * The content URI the camera writes to; handleActivityResult ignores the result while this is
     * null.
     */
    private var cameraUri: Uri? = null

    /** The cover a delete, stock change or save was sent for; results for others are not ours. */
    private var pendingDeleteId: String? = null
    private var pendingStockId: Int? = null
    /**
     * Either "edit" or "duplicate"; it tells onThirdStateChanged whether to replace the saved
     * cover or insert it.
     */
    private var pendingSave: String? = null
    /**
     * For a duplicate, the source cover after which the copy is inserted.
     */
    private var pendingSaveId: Int? = null

    /**
     * The launchers are registered as fields because registering after the activity has started
     * throws. Index 2 leads to handlePickedUri, 1 to handlePermissionResult and 0 to
     * handleActivityResult.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent(), DisplayImageResultListener(this, 2) as ActivityResultCallback<Uri?>)
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), DisplayImageResultListener(this, 1) as ActivityResultCallback<Boolean>)
    /**
     * A generic StartActivityForResult, so that it can carry the ACTION_IMAGE_CAPTURE intent built
     * in handlePermissionResult.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DisplayImageResultListener(this, 0) as ActivityResultCallback<ActivityResult>)

    companion object {
        // Intent keys a caller uses to open the viewer on a list of covers and its paging state.
        const val EXTRA_SEATS = "extra_seats"
        const val EXTRA_POSITION = "extra_position"
        const val EXTRA_MODEL_ID = "extra_model_id"
        const val EXTRA_PAGE = "extra_page"
        const val EXTRA_HAS_MORE = "extra_has_more"
        const val EXTRA_SEARCH = "extra_search"
        const val EXTRA_STOCK_STATUS = "extra_stock_status"

        // Blocks on Glide's future with get(), so it must run off the main thread (imageFile calls
        // it on IO). Any failure, a bad URL included, is logged and yields null.
        fun loadBitmapFromUrl(context: Context, url: String): Bitmap? = try {
            Glide.with(context).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            Log.e("Display Image Activity", "loadBitmapFromUrl: ${e.message}")
            null
        }

        /**
         * The cover's image with "name-category" written on it, as a JPEG in the cache folder (or [dir]
         * in it, as the seat covers list shares its selection).
         */
        suspend fun labelledImageFile(
            context: Context, seat: SeatDetail, dir: File = context.cacheDir, name: String = "seat_" + System.currentTimeMillis() + ".jpg"
        ): File? = imageFile(context, seat, true, dir, name)

        /** The cover's image as a JPEG, labelled "name-category" when [labelled]. */
        suspend fun imageFile(
            context: Context, seat: SeatDetail, labelled: Boolean, dir: File = context.cacheDir,
            name: String = "seat_" + System.currentTimeMillis() + ".jpg"
        ): File? = withContext(Dispatchers.IO) {
            // A cover with no detail image URL, or whose image fails to load, yields null, and
            // each caller turns that into its failure toast.
            val url = seat.detailImageUrl() ?: return@withContext null
            val bitmap = loadBitmapFromUrl(context, url) ?: return@withContext null
            // In %1s and %2s the numbers are widths too small to pad anything, so name "Alto" and
            // category "Front" give "Alto-Front". A null name goes through toString and prints as
            // "null".
            val image = if (labelled) AppUtils.addCaption(context, bitmap, String.format("%1s-%2s", seat.name.toString(), seat.categoryName.toString())) else bitmap
            // mkdirs creates [dir] when it does not exist yet, as for a subfolder of the cache.
            val file = File(dir.apply { mkdirs() }, name)
            // Quality 100 keeps full JPEG quality. use closes the stream even if compress throws.
            FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file
        }

        // ── Entries named by the first commit's pieces ─────────────────────

        /** DisplayImageButtonClickListener 0-5: back, rotate, zoom in, zoom out, reset zoom, delete. */
        @JvmStatic
        fun onBackClick(activity: DisplayImageActivity, view: View?) = activity.onBackPressedDispatcher.onBackPressed()

        @JvmStatic
        fun onRotateClick(activity: DisplayImageActivity, view: View?) {
            // Each press adds 90 degrees to whatever rotation the photo already has.
            activity.currentPhotoView()?.setRotationBy(90f)
        }

        @JvmStatic
        fun onZoomInClick(activity: DisplayImageActivity, view: View?) {
            val photo = activity.currentPhotoView() ?: return
            // Zooms in two steps. Below medium it jumps to medium, otherwise to maximum; with
            // levels 1, 1.75 and 3, a scale of 1 goes to 1.75 and then to 3.
            photo.setScale(if (photo.scale < photo.mediumScale) photo.mediumScale else photo.maximumScale, true)
        }

        @JvmStatic
        fun onZoomOutClick(activity: DisplayImageActivity, view: View?) {
            val photo = activity.currentPhotoView() ?: return
            // The mirror of zoom in: above medium it drops to medium, otherwise to minimum.
            photo.setScale(if (photo.scale > photo.mediumScale) photo.mediumScale else photo.minimumScale, true)
        }

        @JvmStatic
        fun onResetZoomClick(activity: DisplayImageActivity, view: View?) {
            val photo = activity.currentPhotoView() ?: return
            // Undoes both the rotate and the zoom buttons, animating the scale back to minimum.
            photo.setRotationTo(0f)
            photo.setScale(photo.minimumScale, true)
        }

        @JvmStatic
        fun onDeleteClick(activity: DisplayImageActivity, view: View?) {
            // Goes through the same demo-account check and confirmation as the detail sheet's
            // delete.
            activity.currentSeat()?.let(activity::confirmDelete)
        }

        /** DisplayImageToggleClickListener 0-2; labelled: the image goes out with its "name-category" label. */
        @JvmStatic
        fun onShareClick(labelled: Boolean, activity: DisplayImageActivity, view: View?) {
            // Does nothing when the pager is empty or its position lies past the list.
            activity.currentSeat()?.let { activity.shareSeat(it, labelled) }
        }

        @JvmStatic
        fun onDownloadClick(labelled: Boolean, activity: DisplayImageActivity, view: View?) {
            activity.currentSeat()?.let { activity.downloadSeat(it, labelled) }
        }

        @JvmStatic
        fun onOpenExternalClick(labelled: Boolean, activity: DisplayImageActivity, view: View?) {
            activity.currentSeat()?.let { activity.openSeatExternally(it, labelled) }
        }

        /** ActionTask kind 1: the confirmed delete of the cover (seat id) shown at position. */
        @JvmStatic
        fun onImageAction(activity: DisplayImageActivity, seatId: String, position: Int): Any {
            // Recorded before the request so that onFirstStateChanged accepts only this delete's
            // result.
            activity.pendingDeleteId = seatId
            // syncSeatCovers takes a list of ids; here it holds only this cover's id.
            activity.carDataViewModel.syncSeatCovers("full", null, arrayListOf(seatId))
            return Unit
        }

        /** The detail sheet of a cover (DisplayImageSupplier's four actions on it). */
        @JvmStatic
        fun showSeatDetail(activity: DisplayImageActivity, seat: SeatDetail) {
            // Any open sheet is dismissed first, so optionsSheet tracks only one sheet at a time.
            activity.optionsSheet?.dismiss()
            val sheet = BottomSheetDialog(activity)
            val detail = SheetDisplayImageDetailBinding.inflate(activity.layoutInflater)
            detail.detailSeatName.text = seat.name.orEmpty()
            detail.detailSeatCategory.text = seat.categoryName.orEmpty()
            // A null stock is shown as 0.
            detail.detailSeatStock.text = activity.getString(R.string.display_image_stock, seat.availableStock ?: 0)
            // Only the exact status "out_of_stock" counts as out of stock; any other value offers
            // "mark out of stock".
            val outOfStock = seat.stockStatus == "out_of_stock"
            // Each row's index in this list is the kind passed to DisplayImageSupplier, so the
            // order must stay edit, stock, duplicate, delete.
            val actions = listOf(
                Triple(detail.detailEditBtn, R.drawable.ic_menu_edit_20, R.string.display_image_edit),
                Triple(detail.detailStockBtn, if (outOfStock) R.drawable.ic_check_small else R.drawable.ic_block_red_18,
                    if (outOfStock) R.string.seat_mark_in_stock else R.string.seat_mark_out_of_stock),
                Triple(detail.detailDuplicateBtn, R.drawable.ic_duplicate_20, R.string.seat_menu_duplicate),
                Triple(detail.detailDeleteBtn, R.drawable.ic_menu_delete_20, R.string.seat_menu_delete)
            )
            // Each action row (SeatDetailActionBinding: its icon and label) closes the sheet and runs its DisplayImageSupplier.
            actions.forEachIndexed { kind, (row, icon, label) ->
                row.actionIcon.setImageResource(icon)
                row.actionLabel.setText(label)
                // The sheet closes before the action runs, so a dialog the action opens does not
                // sit under the sheet.
                row.rootView.setOnClickListener { sheet.dismiss(); DisplayImageSupplier(activity, seat, kind).invoke() }
            }
            sheet.setContentView(detail.root)
            // Index 1 leads to onOptionsDialogDismissed.
            sheet.setOnDismissListener(DisplayImageDismissListener(activity, 1))
            activity.optionsSheet = sheet
            sheet.show()
        }

        /** DisplayImageSupplier 0-3: edit, mark in/out of stock, duplicate, delete. */
        @JvmStatic
        fun onFirstSeatDetailAction(activity: DisplayImageActivity, seat: SeatDetail): Any {
            activity.showImageDialog(seat)
            return Unit
        }

        @JvmStatic
        fun onSecondSeatDetailAction(activity: DisplayImageActivity, seat: SeatDetail): Any {
            // A cover without an id is ignored, and so is any request blockIfReadOnly refuses.
            val id = seat.id ?: return Unit
            if (activity.demoAccountGuard.blockIfReadOnly(activity)) return Unit
            // Recorded so that only this change's result patches the pager.
            activity.pendingStockId = id
            // Flips the status: "out_of_stock" becomes "in_stock", and anything else becomes
            // "out_of_stock".
            activity.carDataViewModel.updateSeatCoverStatus(id.toString(), if (seat.stockStatus == "out_of_stock") "in_stock" else "out_of_stock")
            return Unit
        }

        @JvmStatic
        fun onThirdSeatDetailAction(activity: DisplayImageActivity, seat: SeatDetail): Any {
            val id = seat.id ?: return Unit
            if (activity.demoAccountGuard.blockIfReadOnly(activity)) return Unit
            // The mode tells onThirdStateChanged to insert the copy after its source instead of
            // replacing a cover.
            activity.pendingSave = "duplicate"
            activity.pendingSaveId = id
            activity.carDataViewModel.duplicateSeatCover(id.toString())
            return Unit
        }

        @JvmStatic
        fun onFourthSeatDetailAction(activity: DisplayImageActivity, seat: SeatDetail): Any {
            activity.confirmDelete(seat)
            return Unit
        }

        /** DisplayImageSupplier2: the busy dialog (0) and the camera's output file (1), made on first use. */
        @JvmStatic
        fun initPrimaryState(activity: DisplayImageActivity): Any = AppUtils.createLoaderDialog(activity)

        // A fixed path in the cache folder. getUriForFile accepts it only if the FileProvider's
        // paths include the cache folder.
        @JvmStatic
        fun initSecondaryState(activity: DisplayImageActivity): Any = File(activity.cacheDir, "seat_capture.jpg")

        /** DisplayImageRunnable: 0 opens the pager at the tapped cover, 1 starts loading the leaf's further pages. */
        @JvmStatic
        fun runFirstTask(activity: DisplayImageActivity) {
            // Jumps without animation so the viewer opens straight on the tapped cover. The title
            // is set here as well, because showing this page may dispatch no page change.
            activity.binding.photoPager.setCurrentItem(activity.startPosition, false)
            activity.showTitle(activity.binding.photoPager.currentItem)
        }

        @JvmStatic
        fun runSecondTask(activity: DisplayImageActivity) {
            // Without a model id no page request can be built, so the viewer keeps only the covers
            // it was handed.
            if (activity.carModelId.isNotEmpty()) activity.loadRemainingPages()
        }

        /** DisplayImageDismissListener: 0 the edit dialog, 1 the detail sheet. */
        @JvmStatic
        fun onImageDialogDismissed(activity: DisplayImageActivity, dialog: DialogInterface) {
            // With these cleared, later category and manufacturer results skip the closed form,
            // because editForm?. calls do nothing on null.
            activity.imageDialog = null
            activity.editForm = null
            activity.dialogSeatImage = null
            activity.dialogSeatImageDefault = null
        }

        @JvmStatic
        fun onOptionsDialogDismissed(activity: DisplayImageActivity, dialog: DialogInterface) {
            // A dismissed sheet reports back after showSeatDetail may already have stored a new
            // one. The identity check keeps that newer sheet from being forgotten.
            if (activity.optionsSheet === dialog) activity.optionsSheet = null
        }

        /** DisplayImageClickListener on the image source sheet: 0 the gallery, 1 the camera. */
        @JvmStatic
        fun `loadSilent$lambda$1`(sheet: BottomSheetDialog, activity: DisplayImageActivity, view: View?) {
            sheet.dismiss()
            // Limits the picker to image types; a cancelled pick delivers null to handlePickedUri.
            activity.pickImage.launch("image/*")
        }

        @JvmStatic
        fun `loadProfile$lambda$5`(sheet: BottomSheetDialog, activity: DisplayImageActivity, view: View?) {
            sheet.dismiss()
            // Only the permission is asked for here; the capture starts in handlePermissionResult,
            // and only when permission is granted.
            activity.cameraPermission.launch(Manifest.permission.CAMERA)
        }

        /** DisplayImageResultListener: 0 the camera's result, 1 the camera permission, 2 a picked image. */
        @JvmStatic
        fun handleActivityResult(activity: DisplayImageActivity, result: ActivityResult) {
            // The camera reports only a result code; the photo is read back from cameraUri, which
            // handlePermissionResult set.
            val uri = activity.cameraUri ?: return
            if (result.resultCode == Activity.RESULT_OK) handlePickedUri(activity, uri)
        }

        @JvmStatic
        fun handlePermissionResult(activity: DisplayImageActivity, granted: Boolean) {
            if (!granted) return
            val file = activity.captureFileState.value as File
            // The authority must match the provider declared as packageName + ".provider"; the
            // write grant below lets the camera app write to this URI.
            val uri = FileProvider.getUriForFile(activity, activity.packageName + ".provider", file)
            activity.cameraUri = uri
            activity.takePicture.launch(
                Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            )
        }

        /** The picked image becomes the cover's new image: copied to a file, then shown in the edit dialog. */
        @JvmStatic
        fun handlePickedUri(activity: DisplayImageActivity, uri: Uri?) {
            // A cancelled gallery pick arrives as null and changes nothing.
            if (uri == null) return
            activity.lifecycleScope.launch {
                // The copy runs on IO and is assigned before ShareImageCoroutine kind 1 shows the
                // picture. If the copy fails, imageFile is null and a later save passes null.
                activity.imageFile = withContext(Dispatchers.IO) { activity.uriToFile(uri) }
                ShareImageCoroutine(activity, uri, null, 1).invokeSuspend(Unit)
            }
        }

        /** ItemClickListener 0 and 1: the edit dialog's category and manufacturer picks. */
        @JvmStatic
        fun onPrimaryListItemClick(activity: DisplayImageActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // position indexes the adapter built from categories; getOrNull turns an out-of-range
            // position into null instead of throwing.
            activity.selectedCategoryId = activity.categories.getOrNull(position)?.id
        }

        @JvmStatic
        fun onSecondaryListItemClick(activity: DisplayImageActivity, parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            activity.selectedManufacturerId = activity.manufacturers.getOrNull(position)?.manufactureId
        }

        /**
         * DisplayImageObserver 0-4 (lists): 0 the pager's covers (the master view model's list);
         * 1 and 2 the edit dialog's categories and manufacturers; 3 covers gone elsewhere; 4 covers
         * added elsewhere. Only list 0 has a stream in the viewer's view models; 1 and 2 are fed by
         * the categories result, 3 and 4 by nothing here.
         */
        @JvmStatic
        fun onFirstListChanged(activity: DisplayImageActivity, list: ArrayList<*>) {
            // Entries of other types are dropped. The equality check skips the adapter reset when
            // the same covers are delivered again, for example when observe replays the last value
            // after the activity is recreated.
            val seats = list.filterIsInstance<SeatDetail>()
            if (seats == activity.pagerSeats) return
            activity.pagerSeats.clear()
            activity.pagerSeats.addAll(seats)
            activity.pagerAdapter.setData(activity.pagerSeats)
            // The title is refreshed because the cover at the current position may have changed,
            // for example after a delete moves the next cover into place.
            activity.showTitle(activity.binding.photoPager.currentItem)
        }

        @JvmStatic
        fun onSecondListChanged(activity: DisplayImageActivity, list: ArrayList<*>) {
            // When no edit dialog is open, editForm is null and only the list is kept, ready for
            // the next dialog.
            activity.categories = list.filterIsInstance<CategoryDataModel>()
            activity.editForm?.editSeatCategory?.setAdapter(
                ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.categories.map { it.name.orEmpty() })
            )
        }

        @JvmStatic
        fun onThirdListChanged(activity: DisplayImageActivity, list: ArrayList<*>) {
            activity.manufacturers = list.filterIsInstance<ManufactureItem>()
            activity.editForm?.editSeatManufacturer?.setAdapter(
                ArrayAdapter(activity, android.R.layout.simple_list_item_1, activity.manufacturers.map { it.manufactureName.orEmpty() })
            )
        }

        @JvmStatic
        fun onFourthListChanged(activity: DisplayImageActivity, list: ArrayList<*>) {
            // Covers are matched by id; a cover with no id cannot match and stays.
            val gone = list.filterIsInstance<SeatDetail>().mapNotNull { it.id }.toSet()
            activity.setPagerSeats(activity.pagerSeats.filter { it.id !in gone })
        }

        @JvmStatic
        fun onFifthListChanged(activity: DisplayImageActivity, list: ArrayList<*>) {
            // Goes through the same duplicate check as the background paging.
            activity.appendPagerSeats(list.filterIsInstance<SeatDetail>())
        }

        /**
         * DisplayImageObserver 5-10 (results): 5 delete, 6 stock change, 7 save or duplicate,
         * 8 categories and manufacturers; 9 and 10 (a cover's detail, a quantity change) refresh
         * its detail sheet and are not observed here.
         */
        @JvmStatic
        fun onFirstStateChanged(activity: DisplayImageActivity, result: ApiResult<*>) {
            // With no delete pending, the result is not for a delete sent here and is ignored.
            val id = activity.pendingDeleteId ?: return
            // Loading and Idle keep the marker, so the final result is still caught.
            if (result is ApiResult.Loading || result is ApiResult.Idle) return
            activity.pendingDeleteId = null
            // The server message is shown on success and failure alike; toast skips a blank one.
            activity.toast(result.message)
            if (result !is ApiResult.Success) return
            // Compared as strings because the pending id was kept as the request's text.
            activity.setPagerSeats(activity.pagerSeats.filter { it.id?.toString() != id })
            // Deleting the last remaining cover closes the viewer.
            if (activity.pagerSeats.isEmpty()) activity.finish()
        }

        @JvmStatic
        fun onSecondStateChanged(activity: DisplayImageActivity, result: ApiResult<*>) {
            val id = activity.pendingStockId ?: return
            if (result is ApiResult.Loading || result is ApiResult.Idle) return
            activity.pendingStockId = null
            activity.toast(result.message)
            // A response without stock data leaves the pager as it is; only the stock count and
            // status are copied into the cover.
            val info = (result.data as? StockChangeResModel)?.data ?: return
            if (result !is ApiResult.Success) return
            activity.setPagerSeats(activity.pagerSeats.map {
                if (it.id == id) it.copy(availableStock = info.availableStock, stockStatus = info.stockStatus) else it
            })
        }

        @JvmStatic
        fun onThirdStateChanged(activity: DisplayImageActivity, result: ApiResult<*>) {
            val mode = activity.pendingSave ?: return
            if (result is ApiResult.Loading || result is ApiResult.Idle) return
            // For an edit, the saved cover's own id is used below; this one places a duplicate.
            val id = activity.pendingSaveId
            activity.pendingSave = null
            activity.toast(result.message)
            if (result !is ApiResult.Success) return
            val saved = (result.data as? AddEditSeatModel)?.data ?: return
            if (mode == "duplicate") {
                val seats = ArrayList(activity.pagerSeats)
                // The copy goes right after its source: a source at index 2 puts it at index 3.
                // When the source is gone, indexOfFirst gives -1 and the copy goes to index 0.
                seats.add(seats.indexOfFirst { it.id == id } + 1, saved)
                activity.setPagerSeats(seats)
            } else {
                // A successful edit closes the dialog, whose dismiss listener then drops the form
                // references.
                activity.imageDialog?.dismiss()
                activity.setPagerSeats(activity.pagerSeats.map { if (it.id == saved.id) saved else it })
            }
        }

        @JvmStatic
        fun onFourthStateChanged(activity: DisplayImageActivity, result: ApiResult<*>) {
            // Both dropdown lists come from one response; a result with no such data (Loading, for
            // example) changes nothing.
            val master = (result.data as? CategoryResModel)?.categoryManufactureData ?: return
            onSecondListChanged(activity, master.categoryAryData)
            onThirdListChanged(activity, master.manufactureAryData)
        }

        @JvmStatic
        fun onFifthStateChanged(activity: DisplayImageActivity, result: ApiResult<*>) {
            // Redraws the detail sheet for the cover now on screen, and only while a sheet is
            // open, so a new stock count shows without reopening it.
            if (result is ApiResult.Success) activity.currentSeat()?.let { if (activity.optionsSheet != null) showSeatDetail(activity, it) }
        }

        @JvmStatic
        fun onSixthStateChanged(activity: DisplayImageActivity, result: ApiResult<*>) = onFifthStateChanged(activity, result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisplayImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reading the lazy value here creates the busy dialog up front, so loader is set before
        // any share starts.
        loader = loaderState.value as AlertDialog

        // Covers passed in by the caller; a missing extra leaves the list empty.
        IntentCompat.getParcelableArrayListExtra(intent, EXTRA_SEATS, SeatDetail::class.java)?.let { pagerSeats.addAll(it) }
        carModelId = intent.getStringExtra(EXTRA_MODEL_ID).orEmpty()
        // The page the caller already loaded; loadRemainingPages continues from the next one.
        pagerCurrentPage = intent.getIntExtra(EXTRA_PAGE, 1)
        pagerHasMore = intent.getBooleanExtra(EXTRA_HAS_MORE, false)
        pagerSearch = intent.getStringExtra(EXTRA_SEARCH)
        pagerStockStatus = intent.getStringExtra(EXTRA_STOCK_STATUS)
        startPosition = intent.getIntExtra(EXTRA_POSITION, 0)

        // While a photo is zoomed the pager does not swipe, so panning stays in the photo.
        pagerAdapter = PhotoPagerAdapter(this, ArrayList(pagerSeats)) { zoomed: Boolean ->
            binding.photoPager.isUserInputEnabled = !zoomed
        }
        // The adapter starts from a copy of the intent list; later changes reach it through
        // setData in onFirstListChanged.
        binding.photoPager.adapter = pagerAdapter
        binding.photoPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Every swipe updates the title from pagerSeats at the new position.
            override fun onPageSelected(position: Int) = showTitle(position)
        })
        // Runs only after the adapter is set, so the start position exists in the pager.
        DisplayImageRunnable(this, 0).run()

        binding.backBtn.setOnClickListener(DisplayImageButtonClickListener(this, 0))
        binding.rotateBtn.setOnClickListener(DisplayImageButtonClickListener(this, 1))
        binding.zoomInBtn.setOnClickListener(DisplayImageButtonClickListener(this, 2))
        binding.zoomOutBtn.setOnClickListener(DisplayImageButtonClickListener(this, 3))
        binding.resetZoomBtn.setOnClickListener(DisplayImageButtonClickListener(this, 4))
        binding.deleteBtn.setOnClickListener(DisplayImageButtonClickListener(this, 5))
        // Shared, saved and opened images carry the cover's "name-category" label.
        val labelled = true
        // The index picks share (0), save to gallery (1) or open in another app (2).
        binding.shareBtn.setOnClickListener(DisplayImageToggleClickListener(labelled, this, 0))
        binding.downloadBtn.setOnClickListener(DisplayImageToggleClickListener(labelled, this, 1))
        binding.openBtn.setOnClickListener(DisplayImageToggleClickListener(labelled, this, 2))
        // Opens the sheet only when a cover is on screen.
        binding.detailBtn.setOnClickListener { currentSeat()?.let { showSeatDetail(this, it) } }

        val repository = carDataViewModel.repository
        // Each observer index selects a companion handler and is bound to this activity's
        // lifecycle. Results arrive from the start, and the handlers drop any that come while no
        // marker is pending.
        masterViewModel.dataList.observe(this, DisplayImageObserver(this, 0))
        repository.bulkDeleteLiveData.observe(this, DisplayImageObserver(this, 5))
        repository.stockChangeLiveData.observe(this, DisplayImageObserver(this, 6))
        repository.addEditSeatLiveData.observe(this, DisplayImageObserver(this, 7))
        // Carries the category and manufacturer lists requested by fetchSeatDetail when the edit
        // dialog opens.
        repository._seatDetailResponseLiveData.observe(this, DisplayImageObserver(this, 8))
        // post queues the start of background paging on the pager's message queue, so it runs
        // after onCreate has returned.
        binding.photoPager.post(DisplayImageRunnable(this, 1))
    }

    /**
     * Null when the pager is empty or its position lies beyond the list.
     */
    private fun currentSeat(): SeatDetail? = pagerSeats.getOrNull(binding.photoPager.currentItem)

    /** The PhotoView of the page on screen. */
    private fun currentPhotoView(): PhotoView? {
        // ViewPager2 keeps its pages in a RecyclerView as its first child. A holder is found only
        // for a page that is laid out; otherwise the result is null and the zoom buttons do
        // nothing.
        val pages = binding.photoPager.getChildAt(0) as? RecyclerView ?: return null
        return (pages.findViewHolderForAdapterPosition(binding.photoPager.currentItem) as? PhotoViewHolder)?.photoView
    }

    private fun showTitle(position: Int) {
        val seat = pagerSeats.getOrNull(position)
        // Missing parts are skipped: name "Alto" with no category shows just "Alto", and no cover
        // shows an empty title.
        binding.imageTitle.text = listOfNotNull(seat?.name, seat?.categoryName).joinToString(" - ")
    }

    private fun toast(message: String?) {
        // Null or blank messages show nothing.
        message?.takeIf { it.isNotBlank() }?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    /** Keeps loading the leaf's further pages while more exist, adding them behind the pager. */
    private fun loadRemainingPages() {
        lifecycleScope.launch {
            // isActive ends the loop once lifecycleScope is cancelled on destroy. A null page
            // breaks out, and nothing here starts the loading again.
            while (isActive && pagerHasMore) {
                val nextPage = pagerCurrentPage + 1
                val result = carDataViewModel.repository.fetchSeatPageForPager(
                    carModelId, nextPage, pagerPerPage, pagerSearch, pagerCategory, pagerStockStatus
                ) ?: break
                appendPagerSeats(flattenSeatPage(result))
                // Falls back to nextPage when the response has no pagination; hasMore is then
                // false, so the loop stops.
                pagerCurrentPage = result.pagination?.currentPage ?: nextPage
                pagerHasMore = result.pagination?.hasMore == true
            }
        }
    }

    /**
     * A page groups covers into sections; they are joined in section order.
     */
    private fun flattenSeatPage(page: SeatData): List<SeatDetail> = page.seatData.flatMap { it.seatCovers }

    /** Adds the covers not yet in the pager; returns how many were added. */
    private fun appendPagerSeats(seats: List<SeatDetail>): Int {
        // Builds on the list last sent rather than the last one received, so that back-to-back
        // pages each see the other's covers.
        val current = latestPagerSeats ?: pagerSeats
        val known = current.mapNotNull { it.id }.toHashSet()
        // add returns false for a known id, so covers repeated across pages or within a batch are
        // dropped, while covers with no id are always kept. With known ids {1, 2} and incoming [2,
        // 3, null], only [3, null] is added.
        val added = seats.filter { it.id == null || known.add(it.id) }
        if (added.isEmpty()) return 0
        // The earlier covers stay in front and the new ones follow.
        setPagerSeats(current + added)
        return added.size
    }

    /** The pager's covers go to the master view model's list, which the pager observes. */
    private fun setPagerSeats(seats: List<SeatDetail>) {
        // Recorded before dataList delivers the list to onFirstListChanged, so appendPagerSeats
        // can build on it immediately.
        latestPagerSeats = seats
        // Copied into a new ArrayList<Any>, the element type dataList holds.
        masterViewModel.setDataList(ArrayList<Any>(seats))
    }

    /** Asks before deleting the cover (ActionTask does it); a read-only demo account is stopped first. */
    private fun confirmDelete(seat: SeatDetail) {
        // A cover with no id cannot be deleted, so no dialog is shown.
        val id = seat.id ?: return
        if (demoAccountGuard.blockIfReadOnly(this)) return
        AlertDialogHelper.showConfirmation(
            this,
            getString(R.string.delete_confirm_title),
            getString(R.string.display_image_delete_message, seat.name.orEmpty()),
            getString(R.string.delete),
            getString(R.string.cancel),
            R.raw.delete,
            R.drawable.dialog_icon_bg_error,
            R.color.brand_orange,
            ActionTask(this, id.toString(), pagerSeats.indexOf(seat)),
            null
        )
    }

    /** The edit dialog: name, category and manufacturer from the master lists, and a new image. */
    private fun showImageDialog(seat: SeatDetail) {
        val id = seat.id ?: return
        val form = DialogDisplayImageEditBinding.inflate(layoutInflater)
        editForm = form
        // Cleared so that an image picked for another cover is not sent with this one.
        imageFile = null
        dialogSeatImage = form.dialogSeatImage
        dialogSeatImageDefault = form.dialogSeatImageDefault
        Glide.with(this).load(seat.detailImageUrl()).error(R.drawable.error_img).into(form.dialogSeatImage)
        form.editSeatName.setText(seat.name.orEmpty())
        form.editSeatCategory.setText(seat.categoryName.orEmpty(), false)
        // The category is matched by name against the lists held now; until the categories arrive
        // it stays null.
        selectedCategoryId = categories.firstOrNull { it.name == seat.categoryName }?.id
        // No manufacturer is preselected, so a save without a pick sends null for it.
        selectedManufacturerId = null
        form.editSeatCategory.onItemClickListener = ItemClickListener(this, 0)
        form.editSeatManufacturer.onItemClickListener = ItemClickListener(this, 1)
        // Fills the dropdowns at once from the lists already held; they are filled again when
        // fetchSeatDetail's result comes in.
        onSecondListChanged(this, ArrayList(categories))
        onThirdListChanged(this, ArrayList(manufacturers))
        carDataViewModel.fetchSeatDetail(false)
        form.editSeatImagePicker.setOnClickListener { showImageSourceSheet() }
        form.editSeatSave.setOnClickListener {
            val name = form.editSeatName.text?.toString()?.trim().orEmpty()
            // A blank name (spaces only, after trim) is refused before anything is sent.
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.emptyTextField, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (demoAccountGuard.blockIfReadOnly(this)) return@setOnClickListener
            // Set only after validation and the demo check, so a refused save leaves nothing
            // pending.
            pendingSave = "edit"
            pendingSaveId = id
            // Sends the cover's own id last and carModelId as the model; imageFile is null unless
            // a new image was picked.
            carDataViewModel.createSeatCover(
                name, selectedCategoryId?.toString(), "", null, carModelId, imageFile,
                selectedManufacturerId?.toString(), "", id.toString()
            )
        }
        imageDialog = MaterialAlertDialogBuilder(this).setView(form.root).create().apply {
            // Index 0 leads to onImageDialogDismissed, which drops the form references.
            setOnDismissListener(DisplayImageDismissListener(this@DisplayImageActivity, 0))
            show()
        }
    }

    /** Gallery or camera for the cover's new image. */
    private fun showImageSourceSheet() {
        val sheet = BottomSheetDialog(this)
        val source = SheetDisplayImageSourceBinding.inflate(layoutInflater)
        // The listener gets the sheet too, so each choice closes it before launching.
        source.sourceGalleryBtn.setOnClickListener(DisplayImageClickListener(sheet, this, 0))
        source.sourceCameraBtn.setOnClickListener(DisplayImageClickListener(sheet, this, 1))
        sheet.setContentView(source.root)
        sheet.show()
    }

    /** The picked image copied into the cache folder (the upload needs a file). */
    private fun uriToFile(uri: Uri): File? = runCatching {
        val file = File(cacheDir, "seat_pick_" + System.currentTimeMillis() + ".jpg")
        // A null input stream makes uriToFile return null at once, since runCatching is inline;
        // any exception during the copy also yields null.
        contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } } ?: return null
        file
    }.getOrNull()

    /** Shares the image: prepared with the busy dialog up, then ShareImageCoroutine hides it and opens the share sheet. */
    private fun shareSeat(seat: SeatDetail, labelled: Boolean) {
        // The busy dialog stays up until ShareImageCoroutine kind 0 takes over; when the file
        // cannot be made it is hidden here.
        val busy = loader
        if (busy != null) AppUtils.showLoader(this, busy)
        lifecycleScope.launch {
            val file = imageFile(this@DisplayImageActivity, seat, labelled)
            if (file == null) {
                if (busy != null) AppUtils.hideLoader(this@DisplayImageActivity, busy)
                Toast.makeText(this@DisplayImageActivity, R.string.toast_image_share_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // The authority is the FileProvider declared as packageName + ".provider".
            val uri = FileProvider.getUriForFile(this@DisplayImageActivity, "$packageName.provider", file)
            // Kind 0 hides the busy dialog and opens the share sheet for this URI.
            ShareImageCoroutine(this@DisplayImageActivity, uri, null, 0).invokeSuspend(Unit)
        }
    }

    /** Saves the image to the gallery (Pictures). */
    private fun downloadSeat(seat: SeatDetail, labelled: Boolean) {
        lifecycleScope.launch {
            val file = imageFile(this@DisplayImageActivity, seat, labelled)
            // The && short-circuits, so no gallery entry is created when the image file could not
            // be made.
            val saved = file != null && withContext(Dispatchers.IO) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                // insert returns null when the media store refuses the entry, and that counts as a
                // failure.
                val target = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // use returns copyTo's byte count, which is not null once the copy has run; a null
                // output stream counts as a failure.
                target != null && contentResolver.openOutputStream(target)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
            }
            Toast.makeText(
                this@DisplayImageActivity,
                if (saved) R.string.catalog_image_saved else R.string.catalog_image_save_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** Opens the image in another app (an image viewer). */
    private fun openSeatExternally(seat: SeatDetail, labelled: Boolean) {
        lifecycleScope.launch {
            val file = imageFile(this@DisplayImageActivity, seat, labelled)
            if (file == null) {
                Toast.makeText(this@DisplayImageActivity, R.string.display_image_open_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            val uri = FileProvider.getUriForFile(this@DisplayImageActivity, "$packageName.provider", file)
            // The read grant lets the receiving app open the cache file through the content URI.
            val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                // When no app can show images, the failure toast is shown and the activity keeps
                // running.
                startActivity(view)
            } catch (e: android.content.ActivityNotFoundException) {
                Toast.makeText(this@DisplayImageActivity, R.string.display_image_open_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroy() {
        // Open dialogs are dismissed before destruction so their windows are not leaked.
        imageDialog?.dismiss()
        optionsSheet?.dismiss()
        loader?.dismiss()
        super.onDestroy()
    }
}
