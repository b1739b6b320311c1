/*
 * Runs the home screen: the company header, the toolbar menu, the module buttons, the two-column
 * brand grid with its add and edit sheet, the settings list, app updates and the sign-out dialog.
 * onCreate wires the views and observes four repository LiveData streams. It shows any cached
 * brands at once and starts a brand warm-up, the branding refresh and a posted task. Click,
 * observer, dialog and result callbacks reach the activity through companion functions that take
 * the activity as an argument. Shared state covers the brands list, which the adapter also holds,
 * plus the open brand sheet and its picked logo file, the logout dialog and the loggingOut flag.
 */
package com.my.carocushion.ui

import android.Manifest
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.SettingsScreenBinding
import app.coroutine.MattingCallbacks
import app.ledger.ui.BrandAdapter
import app.ledger.ui.BrandSkeletonAdapter
import app.listeners.ActivityResultHandler
import app.listeners.BillingHistoryNavigator
import app.listeners.BrandsWarmUpCoroutine
import app.listeners.MainActivityAnimatorListener
import app.listeners.MainActivityCallback
import app.listeners.MainActivityClickListener
import app.listeners.MainActivityClickListener2
import app.listeners.MainActivityConfigProvider
import app.listeners.MainActivityTask
import app.listeners.MainClickListener
import app.listeners.MainDismissListener
import app.listeners.MainObserver
import app.listeners.MainViewModelProvider
import app.listeners.MultiActionClickListener
import app.listeners.ViewActionRunnable
import app.listeners.checkAppUpdate
import app.listeners.refreshBrandingAsync
import app.syvodex.ListResultObserver
import app.syvodex.MattingCategoryController
import app.update.AppUpdateManager
import app.update.AppUpdateResult
import app.viewmodel.SeatCoverViewModel
import app.viewmodel.UserViewModel
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.BrandingCache
import com.my.carocushion.Utils.ClickActionListener
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.refreshMainActivity
import com.my.carocushion.data.response.AppUpdateConfig
import com.my.carocushion.data.response.BrandData
import com.my.carocushion.databinding.ActivityMainBinding
import com.my.carocushion.lock.AppLockPinActivity
import com.my.carocushion.lock.AppLockPinSuccessActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lock.otp.AppLockCoordinator
import lock.otp.PinStore
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.jvm.internal.Ref
import java.io.File
import javax.inject.Inject

/**
 * The home screen: the company header, the modules the company may use and its brand grid (open,
 * add, edit, delete a brand), the settings and the sign-out. Its listeners, observers and tasks
 * are the classes in app/listeners named after it; they call the members below.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var appUpdateChecker: AppUpdateManager

    /**
     * Its settings hold branding_app_logo_url, which refreshBrandsHeader reads.
     */
    @Inject
    lateinit var appBrandingManager: BrandingCache

    /**
     * Supplies the company name and the company model flags that control the subscription and app
     * lock entries in settings.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    /**
     * Answers the permission keys checked by applyBrandPermissions and applyMasterMenuVisibility.
     */
    @Inject
    lateinit var permissionCache: PermissionCache

    /** The tenant config's module switches (a switched-off manufacturer module hides its master list). */
    @Inject
    lateinit var tenantConfigProvider: FeatureGate

    /**
     * Cleared when the user turns the app lock off.
     */
    @Inject
    lateinit var pinStore: PinStore

    /**
     * Decides whether the settings list offers turning the app lock on or off.
     */
    @Inject
    lateinit var appLockCoordinator: AppLockCoordinator

    lateinit var binding: ActivityMainBinding

    val carDataViewModel: SeatCoverViewModel by viewModels()

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Built in onCreate around the same brands list. Touching it earlier throws.
     */
    lateinit var adapter: BrandAdapter

    /** Shimmering cards shown in the grid until the first brands arrive. */
    private val skeletonAdapter = BrandSkeletonAdapter()

    /** The grid's list; the adapter holds this same list. */
    val brands = ArrayList<BrandData>()

    /** Set once the first brands answer (or the cache) has been shown. */
    var hasCompletedInitialBrandsLoad = false

    // The brand sheet's image views and the logo picked for it.
    var dialogBrandImage: ImageView? = null
    var dialogBrandImageDefault: View? = null
    /**
     * Set on the IO dispatcher by onFilePicked and read by saveBrand. It is reset to null each
     * time a brand sheet opens, so a logo picked for an earlier sheet is never sent.
     */
    var imageFile: File? = null
    /**
     * Non-null while a brand sheet is open. It is used to refuse a second sheet and to dismiss the
     * sheet after a save, and it is cleared when the sheet is dismissed.
     */
    private var brandSheet: BottomSheetDialog? = null
    /**
     * Non-null while the logout dialog is up. showLogoutDialog uses it to refuse opening the
     * dialog twice.
     */
    private var logoutDialog: AlertDialog? = null
    /**
     * Once true, the confirm and cancel buttons of the logout dialog do nothing more, and the
     * dialog cannot be opened again.
     */
    private var loggingOut = false

    // ActivityResultHandler is one raw callback class for the four launchers; which picks the handler.
    @Suppress("UNCHECKED_CAST")
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent(), ActivityResultHandler(this, 3) as ActivityResultCallback<Uri?>)
    /**
     * Launchers must be registered before the activity starts, which is why they are created as
     * fields here and not after a click.
     */
    @Suppress("UNCHECKED_CAST")
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0) as ActivityResultCallback<ActivityResult>)
    @Suppress("UNCHECKED_CAST")
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 1) as ActivityResultCallback<Boolean>)
    @Suppress("UNCHECKED_CAST")
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.companyName.text = tenantSessionManager.getCompanyName()
        binding.toolbar.inflateMenu(R.menu.menu_main)
        // The matting entry appears only when the tenant config enables the matting module.
        binding.toolbar.menu.findItem(R.id.action_matting).isVisible = tenantConfigProvider.isModuleEnabled("matting")
        // Every toolbar item counts as handled, including ids not listed here.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_search -> startActivity(Intent(this, CatalogSearchActivity::class.java))
                R.id.action_categories -> openMasterList("category")
                R.id.action_manufacturers -> openMasterList("manufacturer")
                R.id.action_matting -> openMattingCategories()
            }
            true
        }

        // The four callbacks are the same handler class with indices 0 to 3, one for each grid
        // action.
        adapter = BrandAdapter(
            brands, this,
            MainActivityCallback(this, 0), MainActivityCallback(this, 1),
            MainActivityCallback(this, 2), MainActivityCallback(this, 3)
        )
        // A two-column grid. visibleBrandImageLoadEnd counts rows by this span.
        binding.brandsRecycler.layoutManager = GridLayoutManager(this, 2)
        binding.brandsRecycler.adapter = adapter
        setupListeners()

        // Index 2 of MainObserver is not used for any of these four streams.
        carDataViewModel.repository.brandsLiveData.observe(this, MainObserver(this, 0))
        carDataViewModel.repository.addBrandLiveData.observe(this, MainObserver(this, 1))
        carDataViewModel.repository.deleteBrandLiveData.observe(this, MainObserver(this, 3))
        carDataViewModel.repository.permissionsLiveData.observe(this, MainObserver(this, 4))

        // The cached grid shows at once; the server is asked when the cache is old.
        carDataViewModel.repository.getCachedBrandsHome()?.let { showBrands(it.brands) }
        // A non-forced warm-up. startBrandsRefresh(true) is the forced form used by pull to
        // refresh.
        lifecycleScope.launch { BrandsWarmUpCoroutine(this@MainActivity, false, false).invoke() }
        lifecycleScope.launch { refreshMainActivity(this@MainActivity, false) }
        lifecycleScope.launch { refreshBrandingAsync() }
        // Runs after the first layout pass, not during onCreate.
        binding.root.post(MainActivityTask(this, 2))
        // The notification permission exists only from API 33, so older devices are never asked.
        if (Build.VERSION.SDK_INT >= 33) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Each module button calls MainActivityCallback with its own index, and the add-brand button
     * uses -1. The header logo and the company name use MainClickListener instead.
     */
    private fun setupListeners() {
        binding.profileButton.setOnClickListener { MainActivityCallback(this, 4).invoke(it) }
        binding.employeesButton.setOnClickListener { MainActivityCallback(this, 6).invoke(it) }
        binding.salesButton.setOnClickListener { MainActivityCallback(this, 7).invoke(it) }
        binding.expensesButton.setOnClickListener { MainActivityCallback(this, 8).invoke(it) }
        binding.retailersButton.setOnClickListener { MainActivityCallback(this, 9).invoke(it) }
        binding.ledgerButton.setOnClickListener { MainActivityCallback(this, 10).invoke(it) }
        binding.pieceRatesButton.setOnClickListener { MainActivityCallback(this, 11).invoke(it) }
        binding.seatCoversButton.setOnClickListener { MainActivityCallback(this, 12).invoke(it) }
        binding.paymentsButton.setOnClickListener { MainActivityCallback(this, 13).invoke(it) }
        binding.settingsButton.setOnClickListener { MainActivityCallback(this, 14).invoke(it) }
        binding.logoutButton.setOnClickListener { MainActivityCallback(this, 15).invoke(it) }
        binding.addBrandButton.setOnClickListener { MainActivityCallback(this, -1).invoke(it) }
        binding.brandsHeaderLogo.setOnClickListener(MainClickListener(this, 0))
        binding.companyName.setOnClickListener(MainClickListener(this, 1))
        // Pull to refresh always forces a brand reload.
        binding.swipeRefresh.setOnRefreshListener { startBrandsRefresh(true) }
        binding.brandsRecycler.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // The same task that showBrands posts runs on every scroll step, so it runs again
                // as new rows come into view.
                MainActivityTask(this@MainActivity, 3).run()
            }
        })
    }

    /** The user's choice for this company goes off and the PIN is forgotten. */
    private fun turnOffAppLock() {
        // This stores the user's choice for the company and then deletes the saved PIN, so turning
        // the lock on again asks for a new PIN.
        TenantSessionManager.setAppLockByUser(tenantSessionManager, false)
        pinStore.clearPin()
    }

    private fun startBrandsRefresh(force: Boolean) {
        lifecycleScope.launch { BrandsWarmUpCoroutine(this@MainActivity, force, false).invoke() }
    }

    /**
     * The opened list reads master_type, which is "category" or "manufacturer" here.
     */
    private fun openMasterList(type: String) {
        startActivity(Intent(this, SeatCoverMasterListActivity::class.java).putExtra("master_type", type))
    }

    /**
     * The contents are replaced in place because the adapter holds this same list object.
     * Replacing the list variable would leave the grid showing the old data.
     */
    private fun showBrands(list: List<BrandData>) {
        brands.clear()
        brands.addAll(list)
        // Any brand selected in the old list is cleared, since its position may point to a
        // different brand now.
        adapter.selectedPosition = -1
        adapter.notifyDataSetChanged()
        // This is set before the empty check, so an empty answer does show the empty text.
        hasCompletedInitialBrandsLoad = true
        updateBrandsEmptyState()
        // Posted so that it runs once the grid has laid out the new rows.
        binding.brandsRecycler.post(MainActivityTask(this, 3))
    }

    /**
     * The placeholder and the real grid are shown by swapping the adapter, not by showing both at
     * once.
     */
    private fun setBrandsSkeletonVisible(visible: Boolean) {
        skeletonAdapter.loading = visible
        binding.brandsRecycler.adapter = if (visible) skeletonAdapter else adapter
    }

    /** The last grid position whose logo may load now: what is on screen and one row more. */
    fun visibleBrandImageLoadEnd(): Int {
        // Without a grid layout manager, every brand counts as loadable.
        val manager = binding.brandsRecycler.layoutManager as? GridLayoutManager ?: return brands.size
        val last = manager.findLastVisibleItemPosition()
        // Nothing laid out yet (-1) gives four rows of spans. For example, with 2 columns this is
        // 8. Otherwise one row past the last visible position: last visible 7 with 2 columns gives
        // 10.
        return if (last < 0) manager.spanCount * 4 else last + 1 + manager.spanCount
    }

    /** Add, edit and delete follow the user's brand permissions from the server. */
    fun applyBrandPermissions() {
        val permissions = permissionCache
        // Each flag comes from its own permission key. The add button is hidden, rather than
        // disabled, without car_brand.create.
        binding.addBrandButton.isVisible = permissions.hasPermission("car_brand.create")
        adapter.canEdit = permissions.hasPermission("car_brand.edit")
        adapter.canDelete = permissions.hasPermission("car_brand.delete")
        // Rows are selectable only if at least one of the actions edit or delete is allowed.
        adapter.selectable = adapter.canEdit || adapter.canDelete
        adapter.notifyDataSetChanged()
    }

    /** The matting categories sheet, made and observed once; each open asks the server for the list, whose answer shows it. */
    private var mattingCategories: MattingCategoryController? = null

    fun openMattingCategories() {
        val repository = carDataViewModel.repository
        // The controller and both observers are made on the first call only. Later calls only ask
        // for the list again.
        if (mattingCategories == null) {
            // A saved category reloads the list, which refreshes the open sheet.
            val controller = MattingCategoryController(this, carDataViewModel, this, MattingCallbacks { openMattingCategories() })
            // What an earlier screen was answered is not shown again.
            repository.mattingCategoriesLiveData.value = ApiResult.Idle()
            // LiveData gives its last value to a new observer, so both streams are reset to Idle
            // before observing.
            repository.mattingCategorySaveLiveData.value = ApiResult.Idle()
            repository.mattingCategoriesLiveData.observe(this, ListResultObserver(controller, 0))
            repository.mattingCategorySaveLiveData.observe(this, ListResultObserver(controller, 1))
            mattingCategories = controller
        }
        // Each open forces a fresh fetch. The answer reaches the controller through the observer
        // above.
        lifecycleScope.launch { repository.fetchMattingCategories(true) }
    }

    /** The category and manufacturer lists are offered only to those who may manage seat covers. */
    fun applyMasterMenuVisibility(toolbar: Toolbar) {
        val canManage = permissionCache.hasPermission("seat_cover.manage")
        toolbar.menu.findItem(R.id.action_categories)?.isVisible = canManage
        // Manufacturers need the same permission and also the manufacturer module enabled in the
        // tenant config.
        toolbar.menu.findItem(R.id.action_manufacturers)?.isVisible = canManage && tenantConfigProvider.isModuleEnabled("manufacturer")
    }

    fun updateBrandsEmptyState() {
        // The grid counts as empty only after the first answer, so no empty text flashes before
        // the data arrives.
        val empty = hasCompletedInitialBrandsLoad && brands.isEmpty()
        val text = binding.brandsEmptyText
        // When the wanted state is already on screen, nothing is animated.
        if (empty == text.isVisible) return
        // The text is made visible first so that a fade-in can be seen. Going to empty fades from
        // 0 to 1 over 200 ms, and going back fades from 1 to 0 with listener index 1.
        text.isVisible = true
        ValueAnimator.ofFloat(if (empty) 0f else 1f, if (empty) 1f else 0f).apply {
            duration = 200
            addUpdateListener(MainActivityAnimatorListener(text, if (empty) 0 else 1))
            start()
        }
    }

    /** The header logo: the company's branding logo when it has one, else the app's. */
    fun refreshBrandsHeader(applyLoadedLogo: Boolean) {
        binding.companyName.text = tenantSessionManager.getCompanyName()
        // A missing or blank URL keeps whatever logo the header already shows.
        val logo = appBrandingManager.settings.getString("branding_app_logo_url", null)
        // When applyLoadedLogo is false, as after returning from settings, only the company name
        // is refreshed.
        if (applyLoadedLogo && !logo.isNullOrBlank()) {
            Glide.with(this).load(logo).placeholder(R.drawable.caro_cushion_logo)
                .error(R.drawable.caro_cushion_logo).into(binding.brandsHeaderLogo)
        }
    }

    fun showUpdateDialog(result: AppUpdateResult.OptionalUpdate, fromUserAction: Boolean) {
        // Automatic checks are dropped while the activity is finishing or destroyed. A check the
        // user asked for always shows the dialog.
        if (!fromUserAction && (isFinishing || isDestroyed)) return
        showSoftUpdateDialog(result.config)
    }

    fun showSoftUpdateDialog(config: AppUpdateConfig) {
        // The server's message is used when there is one. Otherwise the default text names
        // latestVersionName. Update and later go to MainActivityConfigProvider with indices 0 and
        // 1.
        AlertDialogHelper.showConfirmation(
            this,
            getString(R.string.main_update_title),
            config.updateMessage ?: getString(R.string.main_update_message, config.latestVersionName.orEmpty()),
            getString(R.string.main_update_now),
            getString(R.string.main_update_later),
            R.raw.warning,
            R.drawable.dialog_icon_bg_warning,
            R.color.brand_orange,
            MainActivityConfigProvider(this, config, 0),
            MainActivityConfigProvider(this, config, 1)
        )
    }

    /**
     * A null brand opens the sheet for adding and a given brand opens it for editing, with its
     * name and logo filled in.
     */
    private fun showBrandInputSheet(brand: BrandData?) {
        // A second tap while a sheet is open does nothing.
        if (brandSheet?.isShowing == true) return
        val sheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_brand_input, null)
        sheet.setContentView(view)
        imageFile = null
        view.requireViewById<TextView>(R.id.brandSheetTitle).setText(
            if (brand == null) R.string.main_add_brand else R.string.main_edit_brand
        )
        val nameInput = view.requireViewById<TextInputEditText>(R.id.brandNameInput)
        nameInput.setText(brand?.brandName.orEmpty())
        // These views are kept so that a logo picked later can be shown in this sheet. The dismiss
        // listener clears them again.
        dialogBrandImage = view.findViewById(R.id.dialogBrandImage)
        dialogBrandImageDefault = view.findViewById(R.id.dialogBrandImageDefault)
        // Only a brand with a non-blank image URL shows its logo. Otherwise the default
        // placeholder stays visible.
        if (!brand?.brandImage.isNullOrBlank()) {
            updateMainDialogImage(brand!!.brandImage!!)
        }
        view.requireViewById<View>(R.id.brandImagePicker).setOnClickListener(MainActivityClickListener(sheet, this, 0))
        // The save listener carries the name field and the brand being edited, which may be null.
        // It ends in onBrandSheetSaveClick.
        view.requireViewById<View>(R.id.brandSaveButton).setOnClickListener(ClickActionListener(nameInput, this, brand, 12))
        sheet.setOnDismissListener(MainDismissListener(this, 0))
        brandSheet = sheet
        sheet.show()
    }

    /** The sheet shows the brand's logo (its URL, or the picked file's Uri) in place of the placeholder. */
    fun updateMainDialogImage(model: Any) {
        // When no sheet is open, both views are null and nothing changes.
        dialogBrandImage?.let { image ->
            AppUtils.showView(image)
            Glide.with(this).load(model).placeholder(R.drawable.error_img).error(R.drawable.error_img).into(image)
        }
        dialogBrandImageDefault?.let { AppUtils.hide(it) }
    }

    /**
     * The picked logo as a file of at most 2 MB: PNG when the image has transparency (by MIME type
     * or by sampling its pixels), shrunk by 15 % a step down to 64 px; else JPEG at most 800 px,
     * its quality lowered from 100 by 5 until it fits (25 at the lowest).
     */
    fun prepareBrandLogo(uri: Uri): File {
        // The bitmap is loaded with its orientation applied, so the stored logo is upright.
        val bitmap = AppUtils.loadOrientedBitmap(this, uri)
        // An unknown MIME type becomes an empty string, which matches none of the formats below.
        val mimeType = contentResolver.getType(uri)?.lowercase(Locale.ROOT) ?: ""
        // PNG, WebP and GIF always keep transparency, without checking any pixels.
        var keepTransparency = mimeType.contains("png") || mimeType.contains("webp") || mimeType.contains("gif")
        if (!keepTransparency && bitmap.hasAlpha()) {
            // Sampling is done on a grid of about 24 steps along the shorter side. For example, a
            // 480×240 image gives a step of 10, which means 24 rows of 48 samples. An image under
            // 24 px uses a step of 1.
            val step = max(1, min(bitmap.width, bitmap.height) / 24)
            scan@ for (y in 0 until bitmap.height step step) {
                for (x in 0 until bitmap.width step step) {
                    // Any sampled pixel that is not fully opaque is enough to switch to PNG and
                    // stop the scan.
                    if (Color.alpha(bitmap.getPixel(x, y)) < 255) {
                        keepTransparency = true
                        break@scan
                    }
                }
            }
        }
        var file: File
        if (!keepTransparency) {
            // Opaque logos are scaled so the longest side is at most 800 px and then saved as
            // JPEG.
            val scaled = AppUtils.scaleBitmapDown(bitmap, 800)
            var quality = 100
            do {
                val buffer = ByteArrayOutputStream()
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, buffer)
                // Each pass writes a new timestamped file, and only the last one is returned.
                file = File(cacheDir, "brand_logo_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { it.write(buffer.toByteArray()) }
                // Quality goes 100, 95, … 25. After the pass at 25, quality drops to 20 and the
                // loop ends, whatever the size.
                quality -= 5
            } while (file.length() > 2097152 && quality > 20)
        } else {
            // For example, a 1000×600 image starts at 800. A 500×300 image starts at 500 and is
            // used as it is on the first pass.
            var maxSize = min(max(bitmap.width, bitmap.height), 800)
            do {
                // Below 64 px, the image is saved at 64 px whatever its size, so the loop always
                // ends.
                if (maxSize < 64) {
                    file = File(cacheDir, "brand_logo_" + System.currentTimeMillis() + ".png")
                    FileOutputStream(file).use { AppUtils.scaleBitmapDown(bitmap, 64).compress(Bitmap.CompressFormat.PNG, 100, it) }
                    break
                }
                val candidate = if (max(bitmap.width, bitmap.height) <= maxSize) bitmap else AppUtils.scaleBitmapDown(bitmap, maxSize)
                file = File(cacheDir, "brand_logo_" + System.currentTimeMillis() + ".png")
                FileOutputStream(file).use { candidate.compress(Bitmap.CompressFormat.PNG, 100, it) }
                val fits = file.length() <= 2097152
                // Each pass that does not fit cuts the size to 85 %. For example, 800 goes to 680,
                // then 578, then 491.
                if (!fits) maxSize = (maxSize * 0.85f).toInt()
            } while (!fits)
        }
        return file
    }

    /**
     * imageFile is read before the coroutine starts, so a later pick cannot change what this save
     * sends. A brand without an id is saved with a null id.
     */
    private fun saveBrand(brand: BrandData?, name: String) {
        val file = imageFile
        lifecycleScope.launch {
            carDataViewModel.repository.saveBrand(brand?.brandId?.toString(), name, file)
        }
    }

    private fun showLogoutDialog() {
        // Does nothing while a sign-out is running or the dialog is already up.
        if (loggingOut || logoutDialog?.isShowing == true) return
        val view = layoutInflater.inflate(R.layout.dialog_logout, null)
        val cancel = view.requireViewById<MaterialButton>(R.id.operation_cancel_btn)
        val confirm = view.requireViewById<MaterialButton>(R.id.operation_done_btn)
        val thisDevice = view.requireViewById<View>(R.id.logout_option_this_device)
        val allDevices = view.requireViewById<View>(R.id.logout_option_all_devices)
        val thisRadio = view.requireViewById<ImageView>(R.id.logout_radio_this_device)
        val allRadio = view.requireViewById<ImageView>(R.id.logout_radio_all_devices)
        val allIcon = view.requireViewById<ImageView>(R.id.logout_all_devices_icon)
        view.requireViewById<TextView>(R.id.alert_title).setText(R.string.logout_confirm_title)
        // The confirm message is stored as HTML and shown with its markup applied.
        view.requireViewById<TextView>(R.id.alert_msg).text =
            Html.fromHtml(getString(R.string.logout_confirm_message), Html.FROM_HTML_MODE_LEGACY)
        view.requireViewById<TextView>(R.id.logout_this_device_title).setText(R.string.logout_this_device)
        view.requireViewById<TextView>(R.id.logout_this_device_hint).setText(R.string.logout_this_device_hint)
        view.requireViewById<TextView>(R.id.logout_all_devices_title).setText(R.string.logout_all_devices)
        view.requireViewById<TextView>(R.id.logout_all_devices_hint).setText(R.string.logout_all_devices_hint)
        view.requireViewById<TextView>(R.id.logout_data_safe).setText(R.string.logout_data_safe)
        confirm.setText(R.string.logout_confirm_action)
        cancel.setText(R.string.cancel)
        // false: this device; true: every device.
        val selection = Ref.BooleanRef()
        // Selection starts as false, which means this device only.
        updateRadioSelection(selection, thisDevice, allDevices, thisRadio, allRadio, allIcon)
        // Both option rows share the same selection holder and call onFirstOptionClick or
        // onSecondOptionClick.
        thisDevice.setOnClickListener(MainActivityClickListener2(selection, thisDevice, allDevices, thisRadio, allRadio, allIcon, this, 0))
        allDevices.setOnClickListener(MainActivityClickListener2(selection, thisDevice, allDevices, thisRadio, allRadio, allIcon, this, 1))
        // Not cancelable, so back and outside taps do not close it. Only the buttons do.
        val dialog = AlertDialog.Builder(this).setView(view).setCancelable(false).create()
        dialog.setOnDismissListener(MainDismissListener(this, 1))
        logoutDialog = dialog
        dialog.show()
        // Confirm receives every control it must lock, the shared selection and the dialog to
        // dismiss.
        confirm.setOnClickListener(MultiActionClickListener(this, cancel, confirm, thisDevice, allDevices, selection, dialog, 1))
        // Cancel is ignored once the sign-out has begun.
        cancel.setOnClickListener { if (!loggingOut) dialog.dismiss() }
    }

    /**
     * Draws the two-option choice from selection. The rows' selected state, the radio images and
     * the tint of the all-devices icon all follow it.
     */
    private fun updateRadioSelection(
        selection: Ref.BooleanRef, thisDevice: View, allDevices: View,
        thisRadio: ImageView, allRadio: ImageView, allIcon: ImageView
    ) {
        val all = selection.element
        thisDevice.isSelected = !all
        allDevices.isSelected = all
        thisRadio.setImageResource(if (all) android.R.drawable.radiobutton_off_background else android.R.drawable.radiobutton_on_background)
        allRadio.setImageResource(if (all) android.R.drawable.radiobutton_on_background else android.R.drawable.radiobutton_off_background)
        // The all-devices icon is orange when chosen and grey otherwise.
        allIcon.imageTintList = android.content.res.ColorStateList.valueOf(
            getColor(if (all) R.color.brand_orange else R.color.color_grey)
        )
    }

    private fun openScreen(screen: Class<*>): Unit = startActivity(Intent(this, screen))

    companion object {
        // ── Brand grid ───────────────────────────────────────────────────

        @JvmStatic
        fun onBrandSelected(activity: MainActivity, brand: BrandData): Any {
            // A brand without an id is opened as id 0.
            activity.startActivity(
                Intent(activity, CarVariantActivity::class.java)
                    .putExtra(CarVariantActivity.EXTRA_BRAND_ID, brand.brandId ?: 0)
                    .putExtra(CarVariantActivity.EXTRA_BRAND_NAME, brand.brandName)
            )
            return Unit
        }

        @JvmStatic
        fun onBrandEditClick(activity: MainActivity, brand: BrandData): Any {
            activity.showBrandInputSheet(brand)
            return Unit
        }

        @JvmStatic
        fun onBrandDeleteClick(activity: MainActivity, brand: BrandData): Any {
            // A brand without an id cannot be deleted, so nothing is shown.
            val id = brand.brandId ?: return Unit
            // The confirm action starts the repository delete with the id as text. Cancel has no
            // action.
            AlertDialogHelper.showConfirmation(
                activity,
                activity.getString(R.string.main_brand_delete_title),
                activity.getString(R.string.main_brand_delete_message, brand.brandName.orEmpty()),
                activity.getString(R.string.delete),
                activity.getString(R.string.cancel),
                R.raw.delete,
                R.drawable.dialog_icon_bg_error,
                R.color.brand_orange,
                { activity.lifecycleScope.launch { activity.carDataViewModel.repository.deleteBrand(id.toString()) }; Unit },
                null
            )
            return Unit
        }

        /** The models count the grid shows for a brand the server sent none for: the cached models. */
        @JvmStatic
        fun cachedModelsCount(activity: MainActivity, brandId: Int?): Any? =
            brandId?.let { activity.carDataViewModel.repository.getCachedBrandModels(it)?.models?.size }

        @JvmStatic
        fun onAddBrandClick(activity: MainActivity, view: View): Any {
            activity.showBrandInputSheet(null)
            return Unit
        }

        @JvmStatic
        fun matchesBrandId(id: Int, brand: BrandData): Any = brand.brandId == id

        @JvmStatic
        fun isBrandWithId(id: Int, brand: BrandData): Any = brand.brandId == id

        /** The brand sheet's save: the name is required; the picked logo goes with it. */
        @JvmStatic
        fun onBrandSheetSaveClick(nameInput: TextInputEditText, activity: MainActivity, brand: BrandData?, view: View) {
            // The name is trimmed, so a name made only of spaces counts as empty.
            val name = nameInput.text?.toString()?.trim().orEmpty()
            // An empty name marks the field and keeps the sheet open.
            if (name.isEmpty()) {
                nameInput.error = activity.getString(R.string.main_brand_name_required)
                return
            }
            activity.saveBrand(brand, name)
            // The sheet is closed right after the save starts, without waiting for the answer.
            activity.brandSheet?.dismiss()
        }

        @JvmStatic
        fun onBrandSheetPickImageClick(sheet: BottomSheetDialog, activity: MainActivity, view: View) {
            // Starts a content pick of any image type, and the result goes to onFilePicked.
            activity.pickImage.launch("image/*")
        }

        @JvmStatic
        fun onBrandSheetCloseClick(sheet: BottomSheetDialog, activity: MainActivity, view: View) {
            sheet.dismiss()
        }

        @JvmStatic
        fun onBottomSheetShown(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            // The sheet opens fully expanded and skips the half-height state when it is dragged
            // down.
            dialog.behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
            dialog.behavior.skipCollapsed = true
        }

        @JvmStatic
        fun onPrimaryDialogDismissed(activity: MainActivity, dialog: DialogInterface) {
            activity.brandSheet = null
            activity.dialogBrandImage = null
            activity.dialogBrandImageDefault = null
        }

        @JvmStatic
        fun onSecondaryDialogDismissed(activity: MainActivity, dialog: DialogInterface) {
            activity.logoutDialog = null
        }

        // ── Observers ────────────────────────────────────────────────────

        @JvmStatic
        fun onBrandsResult(activity: MainActivity, result: ApiResult<*>) {
            // Loading shows the placeholder only while the grid is empty, so a refresh over cached
            // brands keeps them on screen.
            when (result) {
                is ApiResult.Loading -> if (activity.brands.isEmpty()) activity.setBrandsSkeletonVisible(true)
                is ApiResult.Success, is ApiResult.Error -> {
                    activity.binding.swipeRefresh.isRefreshing = false
                    activity.setBrandsSkeletonVisible(false)
                    // Success and error both end the spinner and the placeholder. The grid is
                    // replaced only when the data is a BrandModel, so an error without data keeps
                    // the current brands.
                    val model = result.data as? com.my.carocushion.data.response.BrandModel
                    if (model != null) activity.showBrands(model.data.brands)
                    if (result is ApiResult.Error) AppUtils.showToast(activity, result.message.orEmpty())
                }
                else -> Unit
            }
        }

        @JvmStatic
        fun onBrandSaved(activity: MainActivity, result: ApiResult<*>) {
            // Only failures are reported here. Nothing in this method acts on a success.
            if (result is ApiResult.Error) AppUtils.showToast(activity, result.message.orEmpty())
        }

        @JvmStatic
        fun onBrandDeleted(activity: MainActivity, result: ApiResult<*>) {
            if (result is ApiResult.Error) AppUtils.showToast(activity, result.message.orEmpty())
        }

        @JvmStatic
        fun onPermissionsResult(activity: MainActivity, result: ApiResult<*>) {
            // The brand actions and the master menu are updated only on success, so a failed
            // permissions load keeps the earlier settings.
            if (result is ApiResult.Success) {
                activity.applyBrandPermissions()
                activity.applyMasterMenuVisibility(activity.binding.toolbar)
            }
        }

        @JvmStatic
        fun onBrandListChanged(activity: MainActivity, list: List<*>) {
            // Anything that is not BrandData is dropped before the list is shown.
            activity.showBrands(list.filterIsInstance<BrandData>())
        }

        // ── Modules ──────────────────────────────────────────────────────

        @JvmStatic fun onProfileClick(activity: MainActivity, view: View): Any = openProfileScreen(activity)
        @JvmStatic fun onEmployeesClick(activity: MainActivity, view: View): Any = openEmployeesScreen(activity)
        @JvmStatic fun onSalesClick(activity: MainActivity, view: View): Any = openSalesScreen(activity)
        @JvmStatic fun onExpensesClick(activity: MainActivity, view: View): Any = openExpensesScreen(activity)
        @JvmStatic fun onRetailersClick(activity: MainActivity, view: View): Any = openRetailersScreen(activity)
        @JvmStatic fun onLedgerClick(activity: MainActivity, view: View): Any = openLedgerScreen(activity)
        @JvmStatic fun onPieceRatesClick(activity: MainActivity, view: View): Any = openPieceRatesScreen(activity)
        @JvmStatic fun onSeatCoversClick(activity: MainActivity, view: View): Any = openCatalogScreen(activity)
        @JvmStatic fun onPaymentsClick(activity: MainActivity, view: View): Any = openPaymentsScreen(activity)
        @JvmStatic fun onSettingsClick(activity: MainActivity, view: View): Any = openSettingsScreen(activity)
        @JvmStatic fun onLogoutClick(activity: MainActivity, view: View): Any = confirmLogout(activity)

        @JvmStatic
        fun onMenuOptionSelected(activity: MainActivity, option: ApiResult<*>): Any {
            (option.data as? Function0<*>)?.invoke()
            return Unit
        }

        @JvmStatic fun openSalesScreen(activity: MainActivity): Any { activity.openScreen(SaleListActivity::class.java); return Unit }
        @JvmStatic fun openRetailersScreen(activity: MainActivity): Any { activity.openScreen(RetailerListActivity::class.java); return Unit }
        /** Payments belong to one retailer: the retailer list opens, and a tap there opens that retailer's payments. */
        @JvmStatic fun openPaymentsScreen(activity: MainActivity): Any {
            activity.startActivity(Intent(activity, RetailerListActivity::class.java).putExtra(RetailerListActivity.EXTRA_OPEN_PAYMENTS, true))
            return Unit
        }
        @JvmStatic fun openEmployeesScreen(activity: MainActivity): Any { activity.openScreen(EmployeeListActivity::class.java); return Unit }
        @JvmStatic fun openExpensesScreen(activity: MainActivity): Any { activity.openScreen(ExpenseListActivity::class.java); return Unit }
        @JvmStatic fun openCatalogScreen(activity: MainActivity): Any { activity.openMasterList("category"); return Unit }
        @JvmStatic fun openPieceRatesScreen(activity: MainActivity): Any { activity.openScreen(PieceRateCatalogActivity::class.java); return Unit }
        @JvmStatic fun openReportsScreen(activity: MainActivity): Any { activity.openScreen(SaleReportsActivity::class.java); return Unit }
        @JvmStatic fun openExpenseReportsScreen(activity: MainActivity): Any { activity.openScreen(ExpenseReportsActivity::class.java); return Unit }
        @JvmStatic fun openLedgerScreen(activity: MainActivity): Any { activity.openScreen(LedgerReportActivity::class.java); return Unit }
        /** The profile opens through the settings launcher, whose result refreshes the header (onSettingsResult). */
        @JvmStatic fun openProfileScreen(activity: MainActivity): Any { activity.settingsLauncher.launch(Intent(activity, CompanyProfileActivity::class.java)); return Unit }

        /**
         * Settings: profile, change password, subscription and billing history (where the company has
         * the subscription screens), app lock (where the company allows it), support and sign-out.
         */
        @JvmStatic
        fun openSettingsScreen(activity: MainActivity): Any {
            // The base order is profile, change password, support, sign out. Each label string is
            // paired with the action it runs.
            val actions = mutableListOf<Pair<Int, () -> Any?>>(
                R.string.main_module_profile to MainViewModelProvider(activity, 10),
                R.string.main_settings_change_password to { activity.settingsLauncher.launch(Intent(activity, ForgotPasswordEmailActivity::class.java)) },
                R.string.main_settings_support to { activity.openScreen(SupportCenterActivity::class.java) },
                R.string.settings_logout to MainViewModelProvider(activity, 12)
            )
            if (activity.tenantSessionManager.getCompanyModel().subscriptionUiEnabled == true) {
                // With subscriptions enabled, the list becomes profile, change password,
                // subscription, billing history, support, sign out.
                actions.add(2, R.string.subscription_title to { activity.openScreen(SubscriptionActivity::class.java) })
                actions.add(3, R.string.billing_history_title to { BillingHistoryNavigator.open(activity) })
            }
            if (activity.tenantSessionManager.getCompanyModel().appLockEnabled == true) {
                // The app lock entry is always placed just before support and sign out. Without
                // subscriptions, the list becomes profile, change password, app lock, support,
                // sign out.
                actions.add(actions.size - 2, if (activity.appLockCoordinator.isAppLockEnabled()) {
                    // The label and the action depend on whether the lock is on right now. Turning
                    // it on opens PIN setup through settingsLauncher.
                    R.string.main_settings_app_lock_off to { activity.turnOffAppLock() }
                } else {
                    R.string.main_settings_app_lock_on to {
                        activity.settingsLauncher.launch(
                            Intent(activity, AppLockPinActivity::class.java).putExtra(AppLockPinSuccessActivity.EXTRA_SETUP_ENABLE, true)
                        )
                    }
                })
            }
            AlertDialog.Builder(activity)
                .setTitle(R.string.main_module_settings)
                .setItems(actions.map { activity.getString(it.first) }.toTypedArray()) { _, which ->
                    actions[which].second()
                }
                .show()
            return Unit
        }

        @JvmStatic
        fun onSettingsProfileClick(activity: MainActivity, binding: SettingsScreenBinding, view: View) {
            openProfileScreen(activity)
        }

        @JvmStatic
        fun onSettingsChangePasswordClick(activity: MainActivity, binding: SettingsScreenBinding, view: View) {
            activity.settingsLauncher.launch(Intent(activity, ForgotPasswordEmailActivity::class.java))
        }

        @JvmStatic
        fun onSettingsSupportClick(activity: MainActivity, binding: SettingsScreenBinding, view: View) {
            activity.openScreen(SupportCenterActivity::class.java)
        }

        @JvmStatic
        fun onSettingsLogoutClick(activity: MainActivity, binding: SettingsScreenBinding, view: View) {
            confirmLogout(activity)
        }

        @JvmStatic
        fun onItemsChanged(binding: SettingsScreenBinding, activity: MainActivity, list: List<*>) {
            // Shows the number of items in the list.
            binding.valueText.text = list.size.toString()
        }

        @JvmStatic
        fun onLabeledValueChanged(activity: MainActivity, binding: SettingsScreenBinding, value: ApiResult<*>) {
            // Shows the result's message, or an empty text when there is none.
            binding.versionText.text = value.message.orEmpty()
        }

        // ── Sign-out ─────────────────────────────────────────────────────

        @JvmStatic
        fun confirmLogout(activity: MainActivity): Any {
            activity.showLogoutDialog()
            return Unit
        }

        @JvmStatic
        fun onFirstOptionClick(
            selection: Ref.BooleanRef, thisDevice: View, allDevices: View, thisRadio: ImageView,
            allRadio: ImageView, allIcon: ImageView, activity: MainActivity, view: View
        ) {
            // False stands for this device, and the next call redraws both options.
            selection.element = false
            activity.updateRadioSelection(selection, thisDevice, allDevices, thisRadio, allRadio, allIcon)
        }

        @JvmStatic
        fun onSecondOptionClick(
            selection: Ref.BooleanRef, thisDevice: View, allDevices: View, thisRadio: ImageView,
            allRadio: ImageView, allIcon: ImageView, activity: MainActivity, view: View
        ) {
            // True stands for every device.
            selection.element = true
            activity.updateRadioSelection(selection, thisDevice, allDevices, thisRadio, allRadio, allIcon)
        }

        /** The sign-out confirm: the server is told, the session cleared, the login opened. */
        @JvmStatic
        fun onActionClick(
            activity: MainActivity, cancel: MaterialButton, confirm: MaterialButton, thisDevice: View,
            allDevices: View, selection: Ref.BooleanRef, dialog: AlertDialog, view: View
        ) {
            // Extra taps after the first are ignored. The flag is not reset in this code.
            if (activity.loggingOut) return
            activity.loggingOut = true
            // Every control is locked so the choice cannot change while the request runs.
            cancel.isEnabled = false
            confirm.isEnabled = false
            thisDevice.isEnabled = false
            allDevices.isEnabled = false
            // selection.element picks between this device (false) and every device (true). The
            // callback runs after the view model has finished.
            activity.userViewModel.refreshTenantAuth(selection.element) {
                dialog.dismiss()
                activity.startActivity(
                    Intent(activity, LoginActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                // Also finishes every activity below this one in the same task.
                activity.finishAffinity()
            }
        }

        // ── Dialog buttons ───────────────────────────────────────────────

        @JvmStatic
        fun onDialogButtonClick(activity: MainActivity, dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogButtonClick(callback: Function0<*>?, dialog: AlertDialog, view: View) {
            // The dialog is dismissed before the callback runs. A null callback only closes it.
            dialog.dismiss()
            callback?.invoke()
        }

        @JvmStatic
        fun onDialogCancelClick(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogCloseClick(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onDialogAction(activity: MainActivity, dialog: AlertDialog): Any {
            dialog.dismiss()
            return Unit
        }

        // ── App update ───────────────────────────────────────────────────

        @JvmStatic
        fun startAppUpdate(activity: MainActivity, config: AppUpdateConfig): Any {
            // Opens the update's APK download URL.
            AppUpdateManager.openUpdateUrl(activity, config.apkDownloadUrl)
            return Unit
        }

        @JvmStatic
        fun skipAppUpdate(activity: MainActivity, config: AppUpdateConfig): Any = Unit

        @JvmStatic
        fun onAppUpdateClick(activity: MainActivity, config: AppUpdateConfig, view: View) {
            startAppUpdate(activity, config)
        }

        // ── Activity results ─────────────────────────────────────────────

        @JvmStatic
        fun onAppUpdateResult(activity: MainActivity, result: ActivityResult) {
            // After returning from the update screen, the update check runs again.
            activity.lifecycleScope.launch { activity.checkAppUpdate() }
        }

        @JvmStatic
        fun onPermissionResult(activity: MainActivity, granted: Boolean?) = Unit

        @JvmStatic
        fun onSettingsResult(activity: MainActivity, result: ActivityResult) {
            // Only the company name is refreshed. The header logo is left as it is.
            activity.refreshBrandsHeader(applyLoadedLogo = false)
        }

        /** A picked logo is made small enough to send, then shown in the sheet. */
        @JvmStatic
        fun onFilePicked(activity: MainActivity, uri: Uri?) {
            // A null Uri means the pick was cancelled, and nothing changes.
            if (uri == null) return
            activity.lifecycleScope.launch(Dispatchers.IO) {
                // The logo is resized and compressed on the IO dispatcher. imageFile is set there
                // before the preview updates.
                activity.imageFile = activity.prepareBrandLogo(uri)
                // The preview shows the picked Uri, not the compressed file, and is switched back
                // to the main thread for Glide and the views.
                withContext(Dispatchers.Main) { activity.updateMainDialogImage(uri) }
            }
        }

        // ── Tasks and small view effects ─────────────────────────────────

        @JvmStatic
        fun runPostedAction(activity: MainActivity) {
            // Re-checks whether the empty text should show.
            activity.updateBrandsEmptyState()
        }

        @JvmStatic
        fun runDelayedAction(activity: MainActivity) {
            // A non-forced brand refresh.
            activity.startBrandsRefresh(false)
        }

        @JvmStatic
        fun runQueuedAction(activity: MainActivity) {
            // Starts the app update check in the activity's lifecycle scope.
            activity.lifecycleScope.launch { activity.checkAppUpdate() }
        }

        @JvmStatic
        fun onHeaderLogoClick(activity: MainActivity, view: View) {
            // Tapping the header logo refreshes the branding again.
            activity.lifecycleScope.launch { activity.refreshBrandingAsync() }
        }

        @JvmStatic
        fun onCompanyNameClick(activity: MainActivity, view: View) {
            // The text shrinks briefly and then the profile opens.
            animateTextPress(view as TextView)
            openProfileScreen(activity)
        }

        @JvmStatic
        fun onViewEvent(target: View, activity: MainActivity, clicked: View): Any {
            // Copies the clicked view's enabled state onto the target view.
            target.isEnabled = clicked.isEnabled
            return Unit
        }

        @JvmStatic
        fun animateTextPress(textView: TextView) {
            // Scales the text to 96 % over 90 ms. ViewActionRunnable with index 1 runs when the
            // animation ends.
            textView.animate().scaleX(0.96f).scaleY(0.96f).setDuration(90L)
                .withEndAction(ViewActionRunnable(textView, 1)).start()
        }

        @JvmStatic
        fun supplyForTextView(textView: TextView): Any {
            animateTextPress(textView)
            return Unit
        }

        @JvmStatic
        fun onRevealAnimationUpdate(view: View, animator: ValueAnimator) {
            // The animator must give Float values, which are used directly as alpha.
            view.alpha = animator.animatedValue as Float
        }

        @JvmStatic
        fun onHideAnimationUpdate(view: View, animator: ValueAnimator) {
            val alpha = animator.animatedValue as Float
            view.alpha = alpha
            // At full transparency the view is also removed from the layout.
            if (alpha == 0f) view.visibility = View.GONE
        }
    }
}
