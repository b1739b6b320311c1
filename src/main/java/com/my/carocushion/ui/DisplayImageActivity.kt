package com.my.carocushion.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityDisplayImageBinding
import app.language.LocalizedStrings
import app.ledger.ui.PhotoPagerAdapter
import app.viewmodel.SeatCoverViewModel
import com.bumptech.glide.Glide
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.DemoAccountGuard
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.data.response.SeatData
import com.my.carocushion.data.response.SeatDetail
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
 * leaf load from the server behind the pager); the shown cover is shared labelled
 * "name-category" or saved to the gallery.
 */
@AndroidEntryPoint
class DisplayImageActivity : Hilt_DisplayImageActivity() {

    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    @Inject
    lateinit var demoAccountGuard: DemoAccountGuard

    @Inject
    lateinit var tenantConfigProvider: FeatureGate

    @Inject
    lateinit var appLanguageManager: LocalizedStrings

    private val carDataViewModel: SeatCoverViewModel by viewModels()

    private lateinit var binding: ActivityDisplayImageBinding
    private lateinit var pagerAdapter: PhotoPagerAdapter
    private val pagerSeats = ArrayList<SeatDetail>()

    var carModelId = ""
    var pagerCurrentPage = 1
    var pagerHasMore = false
    var pagerPerPage = 20
    var pagerSearch: String? = null
    var pagerCategory: String? = null
    var pagerStockStatus: String? = null

    companion object {
        const val EXTRA_SEATS = "extra_seats"
        const val EXTRA_POSITION = "extra_position"
        const val EXTRA_MODEL_ID = "extra_model_id"
        const val EXTRA_PAGE = "extra_page"
        const val EXTRA_HAS_MORE = "extra_has_more"
        const val EXTRA_SEARCH = "extra_search"
        const val EXTRA_STOCK_STATUS = "extra_stock_status"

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
        ): File? = withContext(Dispatchers.IO) {
            val url = seat.detailImageUrl() ?: return@withContext null
            val bitmap = loadBitmapFromUrl(context, url) ?: return@withContext null
            val labelled = AppUtils.addCaption(context, bitmap, String.format("%1s-%2s", seat.name.toString(), seat.categoryName.toString()))
            val file = File(dir.apply { mkdirs() }, name)
            FileOutputStream(file).use { labelled.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            file
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDisplayImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        IntentCompat.getParcelableArrayListExtra(intent, EXTRA_SEATS, SeatDetail::class.java)?.let { pagerSeats.addAll(it) }
        carModelId = intent.getStringExtra(EXTRA_MODEL_ID).orEmpty()
        pagerCurrentPage = intent.getIntExtra(EXTRA_PAGE, 1)
        pagerHasMore = intent.getBooleanExtra(EXTRA_HAS_MORE, false)
        pagerSearch = intent.getStringExtra(EXTRA_SEARCH)
        pagerStockStatus = intent.getStringExtra(EXTRA_STOCK_STATUS)

        // While a photo is zoomed the pager does not swipe, so panning stays in the photo.
        pagerAdapter = PhotoPagerAdapter(this, ArrayList(pagerSeats)) { zoomed: Boolean ->
            binding.photoPager.isUserInputEnabled = !zoomed
        }
        binding.photoPager.adapter = pagerAdapter
        binding.photoPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showTitle(position)
        })
        binding.photoPager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
        showTitle(binding.photoPager.currentItem)

        binding.backBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.shareBtn.setOnClickListener { currentSeat()?.let(::shareSeat) }
        binding.downloadBtn.setOnClickListener { currentSeat()?.let(::downloadSeat) }
        if (carModelId.isNotEmpty()) loadRemainingPages()
    }

    private fun currentSeat(): SeatDetail? = pagerSeats.getOrNull(binding.photoPager.currentItem)

    private fun showTitle(position: Int) {
        val seat = pagerSeats.getOrNull(position)
        binding.imageTitle.text = listOfNotNull(seat?.name, seat?.categoryName).joinToString(" - ")
    }

    /** Keeps loading the leaf's further pages while more exist, adding them behind the pager. */
    private fun loadRemainingPages() {
        lifecycleScope.launch {
            while (isActive && pagerHasMore) {
                val nextPage = pagerCurrentPage + 1
                val result = carDataViewModel.repository.fetchSeatPageForPager(
                    carModelId, nextPage, pagerPerPage, pagerSearch, pagerCategory, pagerStockStatus
                ) ?: break
                appendPagerSeats(flattenSeatPage(result))
                pagerCurrentPage = result.pagination?.currentPage ?: nextPage
                pagerHasMore = result.pagination?.hasMore == true
            }
        }
    }

    private fun flattenSeatPage(page: SeatData): List<SeatDetail> = page.seatData.flatMap { it.seatCovers }

    /** Adds the covers not yet in the pager; returns how many were added. */
    private fun appendPagerSeats(seats: List<SeatDetail>): Int {
        val known = pagerSeats.mapNotNull { it.id }.toHashSet()
        val added = seats.filter { it.id == null || known.add(it.id) }
        if (added.isEmpty()) return 0
        pagerSeats.addAll(added)
        pagerAdapter.setData(pagerSeats)
        return added.size
    }

    private suspend fun labelledImageFile(seat: SeatDetail): File? = labelledImageFile(this, seat)

    private fun shareSeat(seat: SeatDetail) {
        lifecycleScope.launch {
            val file = labelledImageFile(seat)
            if (file == null) {
                Toast.makeText(this@DisplayImageActivity, R.string.toast_image_share_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // The authority is the FileProvider declared as packageName + ".provider".
            val uri = FileProvider.getUriForFile(this@DisplayImageActivity, "$packageName.provider", file)
            val intent = Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, "Share Images"))
        }
    }

    /** Saves the labelled image to the gallery (Pictures). */
    private fun downloadSeat(seat: SeatDetail) {
        lifecycleScope.launch {
            val file = labelledImageFile(seat)
            val saved = file != null && withContext(Dispatchers.IO) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                }
                val target = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                target != null && contentResolver.openOutputStream(target)?.use { out -> file.inputStream().use { it.copyTo(out) } } != null
            }
            Toast.makeText(
                this@DisplayImageActivity,
                if (saved) R.string.catalog_image_saved else R.string.catalog_image_save_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
