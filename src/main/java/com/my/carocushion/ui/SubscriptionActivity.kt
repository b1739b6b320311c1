/*
 * Shows the company's plan cards and how long its subscription runs, with buttons for help,
 * payment management and support. onCreate wires the views, shows the valid-until label cached in
 * the tenant session prefs, then observes the view model's subscription and plans LiveData and
 * asks it to load; the answers reach handleSubscriptionState and handleCardsState. The
 * featuresExpanded flag is shared by the toggle button and every plan card: it is applied to cards
 * already attached when toggled, and to cards attached later through a child attach listener. The
 * companion's static functions take the activity explicitly and act on its private members.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ForegroundApiPriority
import app.listeners.ActivityInsetsListener
import app.listeners.EmployeeAndPlanAdapter
import app.listeners.SubscriptionCallback
import app.listeners.SubscriptionClickListener
import app.listeners.SubscriptionObserver
import app.viewmodel.CompanyViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.response.SubscriptionCardData
import com.my.carocushion.data.response.SubscriptionCardsResponse
import com.my.carocushion.data.response.SubscriptionResponse
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySubscriptionBinding
import javax.inject.Inject

/**
 * The plans the company can choose and how long its subscription runs, from the server's
 * overview. Choosing a plan opens the payment screen for it; the plan starts only once the server
 * approves the payment proof, nothing here grants access.
 */
@AndroidEntryPoint
class SubscriptionActivity : Hilt_SubscriptionActivity() {

    /**
     * Used here only by onHelpButtonClick, to show the help alert with a single okay button.
     */
    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    /**
     * Read once in onCreate for the cached valid-until label; nothing in this activity writes to
     * it.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    @Inject
    lateinit var foregroundApiPriority: ForegroundApiPriority

    /**
     * Set in onCreate before any listener or observer is registered; every companion handler reads
     * it, so none of them may run before setContentView.
     */
    private lateinit var binding: ActivitySubscriptionBinding
    /**
     * Activity-scoped; its subscription and plans LiveData feed the two state handlers in the
     * companion.
     */
    private val companyViewModel: CompanyViewModel by viewModels()

    /** Whether each plan card shows its feature list; toggled from the screen. */
    private var featuresExpanded = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drawing behind the system bars is why applyWindowInsets pads the header and root by the
        // bar sizes.
        enableEdgeToEdge()
        binding = ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ActivityInsetsListener(
                this,
                resources.getDimensionPixelSize(R.dimen.ui_header_padding_h),
                resources.getDimensionPixelSize(R.dimen.ui_header_padding_t),
                resources.getDimensionPixelSize(R.dimen.ui_header_padding_b),
                25,
            ),
        )

        binding.subscriptionBackBtn.setOnClickListener(SubscriptionClickListener(this, 0))
        binding.subscriptionHelpBtn.setOnClickListener(SubscriptionClickListener(this, 1))
        binding.subscriptionManagePaymentBtn.setOnClickListener(SubscriptionClickListener(this, 2))
        binding.subscriptionContactSupportBtn.setOnClickListener(SubscriptionClickListener(this, 3))
        binding.subscriptionFeaturesToggle.setOnClickListener(SubscriptionClickListener(this, 4))
        // Labels the toggle for the initial expanded state before any card exists.
        bindFeaturesToggle()

        binding.subscriptionPlansList.layoutManager = LinearLayoutManager(this)
        // Cards bound later follow the current expanded state too.
        binding.subscriptionPlansList.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                // Every card that attaches, whether new or rebound, hides or shows its feature
                // scroll per the current flag, so it never keeps a stale state.
                override fun onChildViewAttachedToWindow(view: View) = applyFeaturesExpanded(view)
                override fun onChildViewDetachedFromWindow(view: View) = Unit
            },
        )
        // Shows the label kept in prefs at once; a missing or empty value hides the line until a
        // server answer brings one.
        bindValidUntil(tenantSessionManager.prefs.getString("subscription_valid_until_label", "").orEmpty())

        companyViewModel.subscription.observe(this, SubscriptionObserver(this, 0))
        companyViewModel.plans.observe(this, SubscriptionObserver(this, 1))
        // Both observers are registered before the load starts, so neither answer is missed.
        companyViewModel.loadSubscription()
    }

    private fun bindValidUntil(label: String) {
        // Blank or empty hides the line, yet the text is still formatted with the trimmed label,
        // e.g. " 30 days " becomes "30 days".
        binding.subscriptionValidUntilText.isVisible = label.isNotBlank()
        binding.subscriptionValidUntilText.text = getString(R.string.subscription_valid_until, label.trim())
    }

    private fun bindFeaturesToggle() {
        // The label names what a tap does: hide while expanded, show while collapsed.
        binding.subscriptionFeaturesToggle.setText(
            if (featuresExpanded) R.string.subscription_features_hide else R.string.subscription_features_show,
        )
    }

    private fun applyFeaturesExpanded(card: View) {
        // A card without a plan_strip_feature_scroll child is left as it is.
        card.findViewById<View>(R.id.plan_strip_feature_scroll)?.isVisible = featuresExpanded
    }

    /** Opens the payment screen for the plan, where its amount is paid and the proof is sent. */
    private fun openPaymentFor(card: SubscriptionCardData) {
        // Only the plan's id, name and price travel in the intent.
        startActivity(
            Intent(this, ManagePaymentActivity::class.java)
                .putExtra(ManagePaymentActivity.EXTRA_PLAN_ID, card.id)
                .putExtra(ManagePaymentActivity.EXTRA_PLAN_NAME, card.name)
                .putExtra(ManagePaymentActivity.EXTRA_PLAN_PRICE, card.price),
        )
    }

    companion object {
        @JvmStatic
        fun onBackButtonClick(activity: SubscriptionActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onHelpButtonClick(activity: SubscriptionActivity, view: View) {
            activity.alertDialogService.showCustomAlert(
                activity,
                activity.getString(R.string.subscription_help_title),
                activity.getString(R.string.subscription_help_message),
                activity.getString(R.string.okay),
                null,
            )
        }

        @JvmStatic
        fun onManagePaymentClick(activity: SubscriptionActivity, view: View) {
            // Opens the payment screen with no plan extras, unlike openPaymentFor.
            activity.startActivity(Intent(activity, ManagePaymentActivity::class.java))
        }

        @JvmStatic
        fun onContactSupportClick(activity: SubscriptionActivity, view: View) {
            SupportCenterActivity.start(activity)
        }

        @JvmStatic
        fun toggleFeaturesExpanded(activity: SubscriptionActivity, view: View) {
            // The flag flips first, then the label and the attached cards follow it; cards
            // attached afterwards read the new value in the attach listener.
            activity.featuresExpanded = !activity.featuresExpanded
            activity.bindFeaturesToggle()
            val list = activity.binding.subscriptionPlansList
            // Only currently attached children are visited; recycled views get the state when they
            // attach again.
            for (i in 0 until list.childCount) {
                activity.applyFeaturesExpanded(list.getChildAt(i))
            }
        }

        /** The choose button of a plan card. */
        @JvmStatic
        fun choosePlanFromCard(activity: SubscriptionActivity, card: SubscriptionCardData) {
            activity.openPaymentFor(card)
        }

        /** A plan picked from a list of the plans rather than from its card. */
        @JvmStatic
        fun choosePlanFromCardList(activity: SubscriptionActivity, card: SubscriptionCardData) {
            activity.openPaymentFor(card)
        }

        @JvmStatic
        fun handleSubscriptionState(activity: SubscriptionActivity, state: ApiResult<*>) {
            // Only a success with a non-null label updates the line; loading, errors and a missing
            // label keep what prefs showed.
            if (state is ApiResult.Success) {
                (state.data as SubscriptionResponse?)?.data?.validUntilLabel?.let { activity.bindValidUntil(it) }
            }
        }

        @JvmStatic
        fun handleCardsState(activity: SubscriptionActivity, state: ApiResult<*>) {
            val binding = activity.binding
            when (state) {
                is ApiResult.Loading, is ApiResult.Idle -> Unit
                is ApiResult.Success -> {
                    // A null response or null list counts as no plans, which shows the empty text
                    // and hides the list.
                    val cards = (state.data as SubscriptionCardsResponse?)?.data.orEmpty()
                    binding.subscriptionEmptyText.isVisible = cards.isEmpty()
                    binding.subscriptionPlansList.isVisible = cards.isNotEmpty()
                    // No card is marked current: this screen is reached to buy or renew a plan.
                    binding.subscriptionPlansList.adapter =
                        EmployeeAndPlanAdapter(cards, null, SubscriptionCallback(activity, 0))
                }
                is ApiResult.Error -> {
                    // On error the empty text shows only if no list was ever set; plans from an
                    // earlier success stay visible.
                    binding.subscriptionEmptyText.isVisible = binding.subscriptionPlansList.adapter == null
                    // A null message falls back to the generic error string.
                    Toast.makeText(
                        activity,
                        state.message ?: activity.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }

        @JvmStatic
        fun applyWindowInsets(
            activity: SubscriptionActivity,
            paddingH: Int,
            paddingT: Int,
            paddingB: Int,
            view: View,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // The system bar top goes into the header's top padding, e.g. paddingT 16 with a 63 px
            // status bar gives 79; left, right and bottom bars pad the root view.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            activity.binding.subscriptionHeader.setPadding(paddingH, paddingT + bars.top, paddingH, paddingB)
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            // Returned unconsumed, so child views still receive the insets.
            return insets
        }
    }
}
