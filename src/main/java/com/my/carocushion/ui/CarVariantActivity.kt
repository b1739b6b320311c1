/*
 * Hosts the car model and seat cover screens under a shared header, and exposes public methods
 * that set that header's title, subtitle, brand logo, stock badges and loading bar. On creation it
 * lays out edge to edge, pads the header by the system bar insets, and fills the brand list from
 * the cached brands response, or forces a refresh when that cache is empty. It then reads the
 * intent extras, selects a brand, and posts a navigation to either a parent node's model list or a
 * model's seat covers. The logo pops back to the brand's model root. A flag kept in the saved
 * instance state stops the intent from being replayed after recreation.
 */
package com.my.carocushion.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.TooltipCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.my.carocushion.R
import com.my.carocushion.Utils.BitmapCache
import com.my.carocushion.data.response.BrandData
import com.my.carocushion.databinding.ActivityCarVariantBinding
import dagger.hilt.android.AndroidEntryPoint
import app.viewmodel.DashboardViewModel
import app.viewmodel.SeatCoverViewModel

/**
 * Activity for displaying car variants and models
 */
@AndroidEntryPoint
class CarVariantActivity : Hilt_CarVariantActivity() {

    private val masterViewModel: DashboardViewModel by viewModels()

    private val carDataViewModel: SeatCoverViewModel by viewModels()

    /**
     * Restored in onCreate before handleCatalogSearchDeepLink reads it, and written back in
     * onSaveInstanceState.
     */
    private var deepLinkHandled = false

    private lateinit var binding: ActivityCarVariantBinding

    /**
     * Intent extra keys read by handleCatalogSearchDeepLink. Missing or non-positive ids count as
     * absent; only the state key is private to this class.
     */
    companion object {
        const val EXTRA_BRAND_ID = "extra_brand_id"
        const val EXTRA_PARENT_NODE_ID = "extra_parent_node_id"
        const val EXTRA_MODEL_ID = "extra_model_id"
        const val EXTRA_BRAND_NAME = "extra_brand_name"
        const val EXTRA_PARENT_NODE_NAME = "extra_parent_node_name"
        const val EXTRA_MODEL_NAME = "extra_model_name"
        const val EXTRA_SEAT_COVER_ID = "extra_seat_cover_id"
        const val EXTRA_CATEGORY_NAME = "extra_category_name"
        const val EXTRA_MODEL_IN_STOCK_COUNT = "extra_model_in_stock_count"
        const val EXTRA_MODEL_IN_STOCK_QTY = "extra_model_in_stock_qty"
        const val EXTRA_MODEL_OUT_OF_STOCK_COUNT = "extra_model_out_of_stock_count"
        private const val KEY_DEEP_LINK_HANDLED = "state_deep_link_handled"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch the bundle is null, so the flag starts false and the intent is
        // handled.
        deepLinkHandled = savedInstanceState?.getBoolean(KEY_DEEP_LINK_HANDLED, false) ?: false
        enableEdgeToEdge()

        binding = ActivityCarVariantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bars are light, so the light-appearance flags switch their icons to a dark tint.
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.color_cream)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Header paddings (`ui_header_padding_*`); the system bar top inset is added on top.
        val headerPadHorizontal = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val headerPadTop = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val headerPadBottom = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // The header takes the top inset on top of its own padding, so with a 24px inset and an
        // 8px top padding it gets 32px. The root gets a zero top padding so the header background
        // reaches under the status bar. The insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.carModelsHeader.root.setPadding(
                headerPadHorizontal,
                systemBarInsets.top + headerPadTop,
                headerPadHorizontal,
                headerPadBottom
            )
            v.setPadding(systemBarInsets.left, 0, systemBarInsets.right, systemBarInsets.bottom)
            windowInsets
        }

        binding.carModelsHeader.carModelsHeaderBackBtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The logo responds to clicks but is not focusable and has no tooltip.
        binding.carModelsHeader.carModelsHeaderLogo.apply {
            isClickable = true
            isFocusable = false
            TooltipCompat.setTooltipText(this, null)
            setOnClickListener {
                navigateToBrandRootModels()
            }
        }
        hydrateBrandSidebarFromCache()
        handleCatalogSearchDeepLink()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DEEP_LINK_HANDLED, deepLinkHandled)
    }

    /**
     * A positive brand id is required. A positive parent node id takes precedence, and the model
     * id is then ignored. Navigation is posted to the root view so it runs after onCreate returns.
     * If no NavHostFragment is found at that point, the posted block does nothing, and the flag is
     * already set.
     */
    private fun handleCatalogSearchDeepLink() {
        // Guards against handling the same intent twice, also across recreation since the flag is
        // kept in the saved instance state, and it is set before any navigation is posted.
        if (deepLinkHandled) return
        val brandId = intent.getIntExtra(EXTRA_BRAND_ID, 0)
        if (brandId <= 0) return

        deepLinkHandled = true
        val intentBrandName = intent.getStringExtra(EXTRA_BRAND_NAME) ?: ""
        // A cached brand with the same id is preferred; otherwise a minimal BrandData is built
        // from the intent's id and name.
        val cachedBrand = carDataViewModel.repository.getCachedBrandsHome()?.brands
            ?.firstOrNull { it.brandId == brandId }
        masterViewModel.setSelectedBrand(
            cachedBrand ?: BrandData(brandId = brandId, brandName = intentBrandName)
        )

        val parentNodeId = intent.getIntExtra(EXTRA_PARENT_NODE_ID, 0)
        if (parentNodeId > 0) {
            binding.root.post {
                val navHost = supportFragmentManager.findFragmentById(
                    R.id.nav_host_fragment_activity_carmodel_navigation
                ) as? NavHostFragment ?: return@post

                val navController = navHost.navController
                val parentNodeName = intent.getStringExtra(EXTRA_PARENT_NODE_NAME) ?: ""
                // The positive parentId placed here is what isDeeperThanBrandRoot uses to tell
                // this screen apart from the brand root model list.
                navController.navigate(
                    R.id.carModelsFragment,
                    bundleOf(
                        "parentId" to parentNodeId,
                        "parentName" to parentNodeName
                    )
                )
            }
            return
        }

        val modelId = intent.getIntExtra(EXTRA_MODEL_ID, 0)
        if (modelId <= 0) return

        binding.root.post {
            val navHost = supportFragmentManager.findFragmentById(
                R.id.nav_host_fragment_activity_carmodel_navigation
            ) as? NavHostFragment ?: return@post
            val modelName = intent.getStringExtra(EXTRA_MODEL_NAME) ?: ""
            // Ids go in as strings while stock numbers stay ints. A missing in-stock quantity
            // becomes -1, and missing counts become 0.
            val args = bundleOf(
                "modelId" to modelId.toString(),
                "modelName" to modelName,
                "brandId" to brandId.toString(),
                "brandName" to intentBrandName,
                "modelInStockQty" to intent.getIntExtra(EXTRA_MODEL_IN_STOCK_QTY, -1),
                "modelInStockCount" to intent.getIntExtra(EXTRA_MODEL_IN_STOCK_COUNT, 0),
                "modelOutOfStockCount" to intent.getIntExtra(EXTRA_MODEL_OUT_OF_STOCK_COUNT, 0),
            )
            // The highlight arguments are added only when present: a positive seat cover id, or a
            // non-blank category name.
            val seatCoverId = intent.getIntExtra(EXTRA_SEAT_COVER_ID, 0)
            if (seatCoverId > 0) {
                args.putString("highlightSeatCoverId", seatCoverId.toString())
            }
            intent.getStringExtra(EXTRA_CATEGORY_NAME)?.takeIf { it.isNotBlank() }?.let {
                args.putString("highlightCategoryName", it)
            }
            navHost.navController.navigate(R.id.seatCoversFragment, args)
        }
    }

    /**
     * A non-empty cached brand list is copied into a new ArrayList for the dashboard model. A null
     * or empty list instead forces a refresh on the seat cover model.
     */
    private fun hydrateBrandSidebarFromCache() {
        val cached = carDataViewModel.repository.getCachedBrandsHome()?.brands
        if (!cached.isNullOrEmpty()) {
            masterViewModel.setDataList(ArrayList(cached))
        } else {
            carDataViewModel.startRefresh(force = true)
        }
    }

    /**
     * Returns null when the nav host fragment is missing or of another type, and callers then
     * return early.
     */
    private fun navController() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_carmodel_navigation) as? NavHostFragment)
            ?.navController

    /**
     * The seat cover screen is always deeper. A model list counts as deeper only when its back
     * stack arguments carry a positive parentId, so the brand root list (no parentId, read as 0)
     * and any other destination yield false.
     */
    private fun NavController.isDeeperThanBrandRoot(): Boolean {
        val destId = currentDestination?.id ?: return false
        return when {
            destId == R.id.seatCoversFragment -> true
            destId == R.id.carModelsFragment ->
                currentBackStackEntry?.arguments?.getInt("parentId", 0)?.let { it > 0 } ?: false
            else -> false
        }
    }

    /** From seat covers (or deeper model tree), logo returns to the selected brand's models root. */
    fun navigateToBrandRootModels() {
        val navController = navController() ?: return
        // The loop ends at the first destination that is not deeper, or when popBackStack returns
        // false. Example: with root models, then models(parentId 5), then seat covers on the
        // stack, it pops seat covers and models(5) and stops at root models.
        while (navController.isDeeperThanBrandRoot() && navController.popBackStack()) {
            // Keep popping until the brand root carModelsFragment.
        }
    }

    fun showModelsLoadingBar() {
        binding.modelsLoadingBar.visibility = View.VISIBLE
    }

    fun hideModelsLoadingBar() {
        binding.modelsLoadingBar.visibility = View.GONE
    }

    /**
     * @param inStockQty total in-stock units listed for the brand (optional).
     * @param showStockBadges when true, right stack shows In Stock / Out of stock counts.
     */
    fun updateCarModelsHeader(
        title: String,
        subtitle: String? = null,
        brandImage: String? = null,
        inStockQty: Int? = null,
        inStockCount: Int = 0,
        outOfStockCount: Int = 0,
        showStockBadges: Boolean = false
    ) {
        val header = binding.carModelsHeader
        // A blank or whitespace-only title falls back to the generic model name string.
        val safeTitle = title.trim().ifEmpty { getString(R.string.car_model_name) }

        header.carModelsHeaderTitle.apply {
            text = safeTitle

        }

        // A null or blank subtitle hides the subtitle view.
        val subText = subtitle?.trim().orEmpty()
        header.carModelsHeaderSubtitle.apply {
           visibility =
                if (subText.isEmpty()) View.GONE else View.VISIBLE
            text = subText
        }

        val image = brandImage?.trim().orEmpty()
        val logo = header.carModelsHeaderLogo
        // The placeholder shows until Glide delivers the image. With no image URL, any pending
        // Glide request on the logo is cleared first, so a late load cannot replace the
        // placeholder.
        if (image.isNotEmpty()) {
            logo.setImageResource(R.drawable.brand_image_placeholder)
            Glide.with(this)
                .load(image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(logo)
        } else {
            Glide.with(this).clear(logo)
            logo.setImageResource(R.drawable.brand_image_placeholder)
        }

        val bitmap = BitmapCache.cache
        val inStockBadge: TextView = header.carModelsHeaderInStockBadge

        val outOfStockBadge: TextView = header.carModelsHeaderOutStockBadge

        // With badges off, the row and both badges are hidden and the method returns early.
        if (!showStockBadges) {
            header.carModelsHeaderStockRow.visibility = View.GONE
            inStockBadge.visibility = View.GONE
            outOfStockBadge.visibility = View.GONE
            return
        }

        header.carModelsHeaderStockRow.visibility = View.VISIBLE
        inStockBadge.apply {
            // A null quantity counts as 0. A positive quantity wins and is formatted as an Int,
            // otherwise a positive inStockCount is formatted as a String. Example: qty null and
            // count 3 gives the toolbar string with "3". If neither is positive, the badge is
            // hidden.
            val qty = inStockQty ?: 0
            when {
                qty > 0 -> {
                    visibility=View.VISIBLE
                    text = getString(R.string.car_model_in_stock_count, qty)

                }
                inStockCount > 0 -> {
                    visibility=View.VISIBLE
                    text = getString(R.string.brands_toolbar_in_stock_qty, inStockCount.toString())

                }
                else ->{ visibility=View.GONE  }
            }

        }
        // The out-of-stock badge shows only for a positive count.
        outOfStockBadge.apply {
            if (outOfStockCount > 0) {
                visibility=View.VISIBLE
                text = getString(R.string.car_models_header_out_of_stock, outOfStockCount.toString())

            } else {
                visibility=View.GONE

            }
        }
        // The row was made visible above and is hidden again when both badges end up GONE. For
        // example, a quantity of 0 with both counts 0 leaves no visible row.
        header.carModelsHeaderStockRow.visibility =
                if (inStockBadge.visibility == View.VISIBLE || outOfStockBadge.visibility == View.VISIBLE) View.VISIBLE else View.GONE

    }
}
