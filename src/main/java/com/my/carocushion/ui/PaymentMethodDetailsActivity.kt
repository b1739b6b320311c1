/*
 * Shows one payment method passed in as JSON in the launching intent, and lets the user flip its
 * card preview, edit the expiry, change which card is default, or remove it. The parsed model is
 * bound at once, then replaced when the view model's payment method list arrives with an entry of
 * the same id. Actions that change data first set pending flags and a pending message, then call
 * the view model. On success, the action observer reads those flags to decide whether to finish,
 * reload the list, or rebind from the returned model. A suppression flag keeps code-driven changes
 * to the auto-renewal switch from re-entering its listener.
 */
package com.my.carocushion.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.showConfirmationWithDefaultCancel
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.response.PaymentMethodModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PaymentDetailsBinding
import javax.inject.Inject
import app.viewmodel.CompanyViewModel

@AndroidEntryPoint
class PaymentMethodDetailsActivity : Hilt_PaymentMethodDetailsActivity() {

    companion object {
        /**
         * Intent extra key for the payment method serialized as JSON, which onCreate parses with
         * Gson.
         */
        private const val EXTRA_METHOD_JSON = "extra_payment_method_json"
    }

    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    private lateinit var binding: PaymentDetailsBinding
    private val companyViewModel by viewModels<CompanyViewModel>()

    /**
     * The method on screen; each bind replaces it, and every action reads its id and fields from
     * here.
     */
    private var method: PaymentMethodModel? = null
    /**
     * Set when the default moves to a different card. On success the list is reloaded instead of
     * binding the response, because the request targeted another card's id.
     */
    private var pendingSwitchDefaultAway = false
    /**
     * Set only by a confirmed remove; a successful action then finishes the screen.
     */
    private var pendingDelete = false
    /**
     * Toast text shown once on the next successful action and then cleared; an error clears it
     * without showing it.
     */
    private var pendingMessage: String? = null
    /**
     * Blocks a second flip from starting while both halves of the current one are still animating.
     */
    private var isFlipping = false
    private var showingCardBack = false
    /**
     * True after the first bind, so later list loads keep the bound content visible instead of
     * swapping in the skeleton.
     */
    private var hasBoundContent = false
    /**
     * While true the auto-renewal listener returns at once, so writes to isChecked from code open
     * no dialogs.
     */
    private var suppressAutoRenewalCallback = false
    /**
     * Latest list from the view model, used to offer other cards as the new default. It is empty
     * until the first success, so the chooser reports no other cards until then.
     */
    private var allPaymentMethods: List<PaymentMethodModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = PaymentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        // Edge-to-edge draws behind the system bars, so the root is padded by their insets to keep
        // content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // A missing, blank or unparsable extra gives null, because runCatching turns a Gson
        // failure into null instead of a crash.
        method = intent.getStringExtra(EXTRA_METHOD_JSON)
            ?.takeIf { it.isNotBlank() }
            ?.let { json ->
                runCatching { Gson().fromJson(json, PaymentMethodModel::class.java) }.getOrNull()
            }

        // With nothing to show, the screen closes; the return stops listeners and observers from
        // being set up.
        if (method == null) {
            Toast.makeText(
                this,
                R.string.payment_method_details_missing,
                Toast.LENGTH_SHORT
            ).show()
            finish()
            return
        }

        showDetailsSkeleton(true)
        setupFlipCard()
        binding.paymentDetailsBackBtn.setOnClickListener { finish() }
        binding.paymentDetailsSecureBtn.setOnClickListener {
            Toast.makeText(this, R.string.manage_payment_encrypted, Toast.LENGTH_SHORT).show()
        }
        binding.actionSetDefaultRow.setOnClickListener { onSetDefaultClicked() }
        binding.actionUpdateExpiryRow.setOnClickListener { showUpdateExpiryDialog() }
        binding.actionReplaceRow.setOnClickListener { showReplaceHint() }
        binding.actionRemoveRow.setOnClickListener { confirmRemove() }
        binding.actionBillingHistoryRow.setOnClickListener { BillingHistoryActivity.start(this) }
        binding.paymentRemoveBtn.setOnClickListener { confirmRemove() }
        binding.paymentSaveBtn.setOnClickListener {
            Toast.makeText(this, R.string.payment_details_saved, Toast.LENGTH_SHORT).show()
            finish()
        }
        // Turning the switch on for a non-default card asks to make it default. Turning it off on
        // the default card is undone, and the user picks a replacement instead.
        binding.autoRenewalSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (suppressAutoRenewalCallback) return@setOnCheckedChangeListener
            val current = method ?: return@setOnCheckedChangeListener
            if (isChecked && !current.isDefault) {
                confirmSetAsDefault()
                return@setOnCheckedChangeListener
            }
            if (!isChecked && current.isDefault) {
                // The default card stays on until another card is picked as default
                suppressAutoRenewalCallback = true
                binding.autoRenewalSwitch.isChecked = true
                suppressAutoRenewalCallback = false
                showChooseDefaultCardDialog()
            }
        }

        // Observers are attached before the first bind and load; the loaded list then refreshes
        // the intent copy with the server's version of the same id.
        observePaymentMethods()
        observePaymentMethodAction()
        // Safe to unwrap here because the early return above handles a null method.
        bindMethod(method!!)
        showDetailsSkeleton(false)
        companyViewModel.loadPaymentMethods()
    }

    /**
     * Replacing is done from the manage screen, so this shows a hint and closes the details
     * screen.
     */
    private fun showReplaceHint() {
        Toast.makeText(
            this,
            R.string.payment_details_replace_from_manage,
            Toast.LENGTH_SHORT
        ).show()
        finish()
    }

    private fun setupFlipCard() {
        // Camera distance is scaled by density so the 3D perspective looks similar on every
        // screen; at density 3 this gives 36000.
        val cameraDistance = 12000 * resources.displayMetrics.density
        listOf(binding.paymentCardFront, binding.paymentCardBack).forEach { card ->
            card.cameraDistance = cameraDistance
            card.elevation = 0f
            card.outlineProvider = null
            card.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        binding.paymentFlipContainer.setOnClickListener { flipPaymentCard() }
    }

    /**
     * Flips in two 150 ms halves. The visible card turns to 90 degrees, edge-on. The other card
     * then starts at -90 and turns back to 0, so each face only shows while it faces the viewer.
     */
    private fun flipPaymentCard() {
        if (isFlipping) return
        isFlipping = true

        val visibleCard = if (showingCardBack) binding.paymentCardBack else binding.paymentCardFront
        val hiddenCard = if (showingCardBack) binding.paymentCardFront else binding.paymentCardBack

        // Stops any leftover animation on either card before the new flip drives rotationY.
        visibleCard.animate().cancel()
        hiddenCard.animate().cancel()

        visibleCard.animate()
            .rotationY(90f)
            .setDuration(150L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                // Once edge-on, the outgoing card is hidden and its rotation reset, so it can come
                // in cleanly on the next flip.
                visibleCard.alpha = 0f
                visibleCard.visibility = View.GONE
                visibleCard.rotationY = 0f

                hiddenCard.rotationY = -90f
                hiddenCard.alpha = 1f
                hiddenCard.visibility = View.VISIBLE
                // Draws the incoming card above its sibling in the flip container while it turns.
                hiddenCard.bringToFront()

                hiddenCard.animate()
                    .rotationY(0f)
                    .setDuration(150L)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        // Alpha, side and lock are only updated when the second half ends
                        // normally, so a flip is never counted half-done.
                        visibleCard.alpha = 1f
                        showingCardBack = !showingCardBack
                        isFlipping = false
                    }
                    .start()
            }
            .start()
    }

    private fun observePaymentMethods() {
        companyViewModel.paymentMethods.observe(this) { data ->
            when (data) {
                is ApiResult.Loading -> {
                    // Loading shows the skeleton only before anything is bound, so refreshes never
                    // blank the visible details.
                    if (!hasBoundContent) {
                        showDetailsSkeleton(true)
                    }
                }
                is ApiResult.Success -> {
                    // A missing inner payload becomes an empty list.
                    allPaymentMethods = data.data?.data ?: emptyList()
                    val current = method ?: return@observe
                    // Matched by id. If no entry matches, the current binding stays and the
                    // skeleton is left as it is.
                    val updated = allPaymentMethods.firstOrNull { it.id == current.id }
                    if (updated != null) {
                        bindMethod(updated)
                        showDetailsSkeleton(false)
                    }
                }
                is ApiResult.Error, is ApiResult.Idle -> {
                    // Error and Idle hide the skeleton only once content exists; before the first
                    // bind there is nothing to reveal.
                    if (hasBoundContent) {
                        showDetailsSkeleton(false)
                    }
                }
            }
        }
    }

    private fun observePaymentMethodAction() {
        companyViewModel.paymentMethodAction.observe(this) { data ->
            when (data) {
                is ApiResult.Loading -> showDetailsSkeleton(true)
                is ApiResult.Success -> {
                    // The message is shown before branching, so delete, default-switch and update
                    // successes all show their toast.
                    val message = pendingMessage
                    if (message != null) {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        pendingMessage = null
                    }
                    // Delete wins over the other flags and closes the screen, clearing the switch
                    // flag as well.
                    if (pendingDelete) {
                        pendingDelete = false
                        pendingSwitchDefaultAway = false
                        finish()
                        return@observe
                    }
                    if (pendingSwitchDefaultAway) {
                        pendingSwitchDefaultAway = false
                        // After moving the default away, the skeleton stays up until the reloaded
                        // list's success handler rebinds this card and hides it.
                        companyViewModel.loadPaymentMethods()
                        return@observe
                    }
                    // For an expiry update or making this card default, the response describes
                    // this card, so it is bound. The list is then reloaded so allPaymentMethods
                    // reflects the change.
                    data.data?.data?.let { bindMethod(it) }
                    showDetailsSkeleton(false)
                    companyViewModel.loadPaymentMethods()
                }
                is ApiResult.Error -> {
                    showDetailsSkeleton(false)
                    // An error clears every pending flag and message, so the next action starts
                    // with no stale outcome.
                    pendingMessage = null
                    pendingDelete = false
                    pendingSwitchDefaultAway = false
                    val message = data.message ?: getString(R.string.something_went_wrong)
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
                is ApiResult.Idle -> showDetailsSkeleton(false)
            }
        }
    }

    private fun bindMethod(model: PaymentMethodModel) {
        method = model
        hasBoundContent = true
        // Each rebind puts the front face back, so a refresh never leaves the back showing stale
        // data.
        resetFlipCard()
        // Tint and color filter are cleared so brand logos draw in their own colors.
        binding.paymentBrandLogo.clearColorFilter()
        binding.paymentBrandLogo.imageTintList = null
        val iconRes = iconForType(model.type)
        binding.paymentBrandLogo.setImageResource(iconRes)
        binding.paymentMaskedNumber.text = maskedNumber(model)
        binding.paymentExpiryValue.text = expiryDisplay(model)
        // Falls back from typeLabel to the raw type with a capital first letter, e.g. "visa" to
        // "Visa", then to a dash if both are blank.
        binding.paymentTypeValue.text = model.typeLabel.ifBlank {
            model.type.replaceFirstChar { it.uppercase() }
        }.ifBlank { getString(R.string.subscription_dash) }
        binding.paymentHolderValue.text =
            model.holderName?.trim().orEmpty().ifBlank { getString(R.string.subscription_dash) }
        binding.paymentDefaultBadge.visibility = if (model.isDefault) View.VISIBLE else View.GONE
        binding.actionSetDefaultBadge.visibility = if (model.isDefault) View.VISIBLE else View.GONE
        binding.paymentDefaultBanner.visibility = if (model.isDefault) View.VISIBLE else View.GONE
        if (model.isDefault) {
            binding.actionSetDefaultTitle.setText(R.string.payment_details_change_default)
            binding.actionSetDefaultHint.setText(R.string.payment_details_change_default_hint)
        } else {
            binding.actionSetDefaultTitle.setText(R.string.manage_payment_set_default)
            binding.actionSetDefaultHint.setText(R.string.payment_details_set_default_hint)
        }
        // Syncs the switch to the default state with the listener muted, so binding never opens a
        // confirmation or chooser.
        suppressAutoRenewalCallback = true
        binding.autoRenewalSwitch.isChecked = model.isDefault
        suppressAutoRenewalCallback = false
        // Last-used text is always the unknown placeholder here.
        binding.paymentLastUsedText.text = getString(R.string.payment_details_last_used_unknown)
    }

    /**
     * Cancelling a ViewPropertyAnimator skips its withEndAction, so the state is reset here by
     * hand: front shown, back gone, lock released.
     */
    private fun resetFlipCard() {
        showingCardBack = false
        isFlipping = false
        binding.paymentCardFront.animate().cancel()
        binding.paymentCardBack.animate().cancel()
        binding.paymentCardFront.rotationY = 0f
        binding.paymentCardBack.rotationY = 0f
        binding.paymentCardFront.alpha = 1f
        binding.paymentCardBack.alpha = 1f
        binding.paymentCardFront.visibility = View.VISIBLE
        binding.paymentCardBack.visibility = View.GONE
    }

    /**
     * Matched case-insensitively; any unlisted type gets the generic card icon.
     */
    private fun iconForType(type: String): Int = when (type.lowercase()) {
        "visa" -> R.drawable.ic_pay_visa
        "mastercard" -> R.drawable.ic_pay_mastercard
        "amex" -> R.drawable.ic_pay_amex
        "rupay" -> R.drawable.ic_pay_rupay
        "diners" -> R.drawable.ic_pay_diners
        "discover" -> R.drawable.ic_pay_discover
        "upi" -> R.drawable.ic_pay_upi
        "paypal" -> R.drawable.ic_pay_paypal
        "skrill" -> R.drawable.ic_pay_skrill
        "google_pay" -> R.drawable.ic_pay_google_pay
        "apple_pay" -> R.drawable.ic_pay_apple_pay
        "amazon_pay" -> R.drawable.ic_pay_amazon_pay
        else -> R.drawable.ic_pay_card_base
    }

    /**
     * Four last digits "1234" give "**** **** **** 1234". Without them, the trimmed account id is
     * used, or a dash if that is blank.
     */
    private fun maskedNumber(model: PaymentMethodModel): String {
        model.lastFour?.trim()?.takeIf { it.isNotEmpty() }?.let { last4 ->
            return "**** **** **** $last4"
        }
        return model.accountId?.trim().orEmpty().ifBlank { getString(R.string.subscription_dash) }
    }

    /**
     * Used for the chooser rows. The order is type label with last four, then displayTitle, then
     * the type label alone.
     */
    private fun methodLabel(model: PaymentMethodModel): String {
        val typeLabel = model.typeLabel.ifBlank {
            model.type.replaceFirstChar { it.uppercase() }
        }
        val lastFour = model.lastFour?.trim().orEmpty()
        if (lastFour.isNotBlank()) {
            return getString(R.string.manage_payment_ending_in, typeLabel, lastFour)
        }
        if (model.displayTitle.isNotBlank()) {
            return model.displayTitle
        }
        return typeLabel
    }

    /**
     * A non-blank expiryLabel wins. Otherwise month 3 and year 2027 give "03 / 27". A month
     * outside 1..12 or a missing part gives a dash.
     */
    private fun expiryDisplay(model: PaymentMethodModel): String {
        model.expiryLabel?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        val month = model.expiryMonth
        val year = model.expiryYear
        if (month != null && year != null && month in 1..12) {
            return "%02d / %02d".format(month, year % 100)
        }
        return getString(R.string.subscription_dash)
    }

    /**
     * Content and the bottom action bar are always shown opposite to the skeleton.
     */
    private fun showDetailsSkeleton(show: Boolean) {
        setSkeletonVisible(binding.paymentDetailsSkeleton, show)
        binding.paymentDetailsContent.visibility =
            if (show) View.GONE else View.VISIBLE
        binding.paymentDetailsBottomBar.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    /**
     * Shimmer runs only while the skeleton is visible, so a hidden skeleton keeps no animation
     * running.
     */
    private fun setSkeletonVisible(skeleton: ShimmerFrameLayout, visible: Boolean) {
        skeleton.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            skeleton.startShimmer()
        } else {
            skeleton.stopShimmer()
        }
    }

    /**
     * The dialog is prefilled with the current month and year, or left empty where they are null.
     */
    private fun showUpdateExpiryDialog() {
        val current = method ?: return
        val dialogView = layoutInflater.inflate(R.layout.dialog_update_payment_expiry, null)
        val monthInput = dialogView.findViewById<EditText>(R.id.expiry_month_input)!!
        val yearInput = dialogView.findViewById<EditText>(R.id.expiry_year_input)!!
        monthInput.setText(current.expiryMonth?.toString().orEmpty())
        yearInput.setText(current.expiryYear?.toString().orEmpty())

        AlertDialog.Builder(this).apply {
            setTitle(R.string.payment_details_update_expiry)
            setView(dialogView)
            setPositiveButton(R.string.payment_details_save_changes) { _, _ ->
                val month = monthInput.text.toString().trim().toIntOrNull()
                val year = yearInput.text.toString().trim().toIntOrNull()
                // Needs month 1..12 and a year of at least 2020, so a two-digit year like 27 is
                // refused. After the toast the dialog still closes, as AlertDialog buttons dismiss
                // on click.
                if (month == null || year == null || month !in 1..12 || year < 2020) {
                    Toast.makeText(
                        this@PaymentMethodDetailsActivity,
                        R.string.manage_payment_expiry_required,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setPositiveButton
                }
                pendingDelete = false
                pendingMessage = getString(R.string.manage_payment_updated)
                // The request copies the current card's fields and changes only the expiry,
                // keeping its default state.
                companyViewModel.updatePaymentMethod(
                    current.id,
                    PaymentMethodCreateRequest(
                        type = current.type,
                        accountId = current.accountId,
                        holderName = current.holderName,
                        expiryMonth = month,
                        expiryYear = year,
                        isDefault = current.isDefault
                    )
                )
            }
            setNegativeButton(android.R.string.cancel, null)
            show()
        }
    }

    /**
     * On the default card this row opens the replacement chooser; on any other card it asks to
     * make this one default.
     */
    private fun onSetDefaultClicked() {
        val current = method ?: return
        if (current.isDefault) {
            showChooseDefaultCardDialog()
            return
        }
        confirmSetAsDefault()
    }

    /**
     * Checks the default state again because the auto-renewal switch calls this directly.
     */
    private fun confirmSetAsDefault() {
        val current = method ?: return
        if (current.isDefault) {
            showChooseDefaultCardDialog()
            return
        }
        alertDialogService.showConfirmationWithDefaultCancel(
            context = this,
            title = getString(R.string.payment_details_set_default_confirm_title),
            message = getString(R.string.payment_details_set_default_confirm_message),
            confirmText = getString(R.string.manage_payment_set_default),
            cancelText = getString(R.string.cancel),
            animationRes = R.raw.warning,
            iconBgColorRes = R.drawable.dialog_icon_bg_warning,
            iconTintRes = R.color.brand_orange,
            onConfirm = { makeDefault(current.id, switchAway = false) }
        )
    }

    /**
     * Both the action row and the bottom remove button lead here. The delete flags are only set
     * when the user confirms.
     */
    private fun confirmRemove() {
        val current = method ?: return
        alertDialogService.showConfirmationWithDefaultCancel(
            context = this,
            title = getString(R.string.payment_details_remove_confirm_title),
            message = getString(R.string.payment_details_remove_confirm_message),
            confirmText = getString(R.string.payment_details_remove),
            cancelText = getString(R.string.cancel),
            animationRes = R.raw.delete,
            iconBgColorRes = R.drawable.dialog_icon_bg_error,
            iconTintRes = R.color.brand_menu_delete_icon,
            onConfirm = {
                pendingDelete = true
                pendingMessage = getString(R.string.manage_payment_deleted)
                companyViewModel.deletePaymentMethod(current.id)
            }
        )
    }

    /**
     * Lists every other card from the last loaded list; choosing one moves the default to it.
     */
    private fun showChooseDefaultCardDialog() {
        val current = method ?: return
        val otherCards = allPaymentMethods.filter { it.id != current.id }
        // With no other card to take over, the default stays and only a toast is shown.
        if (otherCards.isEmpty()) {
            Toast.makeText(this, R.string.payment_details_no_other_cards, Toast.LENGTH_SHORT).show()
            return
        }

        val dialogView = LayoutInflater.from(this)
            .inflate(R.layout.dialog_choose_default_payment, null)
        val optionsContainer = dialogView.findViewById<LinearLayout>(R.id.choose_default_options)!!
        val cancelBtn = dialogView.findViewById<MaterialButton>(R.id.choose_default_cancel_btn)!!

        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // A transparent window background lets the inflated layout's own shape show, with the
        // style's enter and exit animation.
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        otherCards.forEach { option ->
            val optionView = LayoutInflater.from(this)
                .inflate(R.layout.item_choose_default_payment, optionsContainer, false)
            optionView.findViewById<ImageView>(R.id.choose_default_item_icon)!!
                .setImageResource(iconForType(option.type))
            optionView.findViewById<TextView>(R.id.choose_default_item_title)!!.text =
                methodLabel(option)
            optionView.findViewById<TextView>(R.id.choose_default_item_subtitle)!!.text =
                option.holderName?.trim().orEmpty().ifBlank { maskedNumber(option) }

            // Dismisses first, then switches the default to the tapped card, marked as moving away
            // from the card on screen.
            optionView.setOnClickListener {
                dialog.dismiss()
                makeDefault(option.id, switchAway = true)
            }
            optionsContainer.addView(optionView)
        }

        cancelBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Clears any delete flag, records whether the target is another card, and sets the message
     * toast for success.
     */
    private fun makeDefault(methodId: Int, switchAway: Boolean) {
        pendingDelete = false
        pendingSwitchDefaultAway = switchAway
        pendingMessage = getString(R.string.payment_details_default_updated)
        companyViewModel.makeDefaultPaymentMethod(methodId)
    }
}
