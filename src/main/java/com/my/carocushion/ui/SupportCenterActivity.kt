/*
 * Shows a support screen whose contact and help actions come from a support-data request, and
 * switches each action on only when its value arrives. onCreate builds the layout and the bar
 * insets, binds an empty state, wires the click handlers and observes the view model's live data,
 * then asks it for the data. Each result goes through bindData, which stores the cleaned values in
 * the nullable fields and enables or dims each action. Click handlers read those fields when
 * tapped, so they act on whatever was bound last. Every outside intent ignores
 * ActivityNotFoundException, so a tap with no app to handle it does nothing.
 */
package com.my.carocushion.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.binding.TabsBinding
import app.viewmodel.SupportViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.response.SupportCenterData
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SupportCenterActivity : Hilt_SupportCenterActivity() {

    private val supportViewModel: SupportViewModel by viewModels()
    private lateinit var binding: TabsBinding
    private lateinit var loader: AlertDialog
    /**
     * Each of these fields is null unless the last bindData call got a value that is still
     * non-blank after trimming; a null field disables its matching action.
     */
    private var conversationUrl: String? = null
    private var email: String? = null
    private var whatsapp: String? = null
    private var phone: String? = null
    private var faqUrl: String? = null
    private var videoUrl: String? = null
    private var guideUrl: String? = null
    private var whatsNewUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = TabsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.color_cream)

        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // The paddings are read once, outside the listener, so each inset pass reuses the same
        // values.
        val pl = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val pt = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val pb = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)

        // The header takes the top inset, the root takes the side and bottom insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.supportRoot) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The header adds its own top padding to the status bar height: a 63 px bar with pt of
            // 16 px gives 79 px.
            binding.supportHeader.setPadding(pl, bars.top + pt, pl, pb)
            // The root's top padding stays 0 because the header already covers the top inset;
            // padding both would push the header down twice.
            v.setPadding(bars.left, 0, bars.right, bars.bottom)
            // The insets are returned unconsumed, so child views can still read them.
            insets
        }

        loader = AppUtils.createLoaderDialog(this)
        binding.supportBackBtn.setOnClickListener { finish() }

        // Binding null first disables every action and shows the empty state, because all fields
        // are null and the call hours are blank. The screen stays that way until a result arrives.
        bindData(null)
        setupClicks()
        observeSupport()
        supportViewModel.getSupportData()
    }

    private fun observeSupport() {
        supportViewModel.supportLiveData.observe(this) { result ->
            when (result) {
                is ApiResult.Loading -> AppUtils.showLoader(this, loader)

                is ApiResult.Success -> {
                    AppUtils.hideLoader(this, loader)
                    // A success whose payload is null binds the same disabled state as an error.
                    bindData(result.data?.data)
                }

                is ApiResult.Error -> {
                    AppUtils.hideLoader(this, loader)
                    // An error clears any values bound earlier, so old links can't stay clickable.
                    bindData(null)
                }

                is ApiResult.Idle -> AppUtils.hideLoader(this, loader)
            }
        }
    }

    private fun bindData(data: SupportCenterData?) {
        // A value of only spaces trims to empty and is stored as null.
        conversationUrl = data?.startConversation?.url?.trim()?.takeIf { it.isNotBlank() }
        email = data?.email?.trim()?.takeIf { it.isNotBlank() }
        whatsapp = data?.whatsapp?.trim()?.takeIf { it.isNotBlank() }
        phone = data?.phone?.trim()?.takeIf { it.isNotBlank() }
        faqUrl = data?.faqUrl?.trim()?.takeIf { it.isNotBlank() }
        videoUrl = data?.videoGuidesUrl?.trim()?.takeIf { it.isNotBlank() }
        guideUrl = data?.userGuideUrl?.trim()?.takeIf { it.isNotBlank() }
        whatsNewUrl = data?.whatsNewUrl?.trim()?.takeIf { it.isNotBlank() }

        // The label is not trimmed. A null or blank label falls back to the default string.
        binding.supportStartConversationLabel.text = data?.startConversation?.label
            ?.takeIf { it.isNotBlank() }
            ?: getString(R.string.support_start_conversation)

        setActionEnabled(binding.supportStartConversationBtn, conversationUrl != null)
        setActionEnabled(binding.supportFaqCard, faqUrl != null)
        setActionEnabled(binding.supportVideoCard, videoUrl != null)
        setActionEnabled(binding.supportGuideCard, guideUrl != null)
        setActionEnabled(binding.supportWhatsNewCard, whatsNewUrl != null)

        // These sections are shown on every bind, whether or not data arrived; only the
        // empty-state view depends on the data.
        binding.supportQuickHelpTitle.isVisible = true
        binding.supportQuickHelpGrid.isVisible = true
        binding.supportEmailValue.text = email ?: getString(R.string.support_not_configured)
        setActionEnabled(binding.supportEmailRow, email != null)

        binding.supportWhatsappValue.text = whatsapp ?: getString(R.string.support_not_configured)
        setActionEnabled(binding.supportWhatsappRow, whatsapp != null)

        // The call text prefers call hours, then the phone number, then the not-configured text.
        // The row is enabled only by a phone number, so hours with no number show as text on a
        // dimmed row.
        binding.supportCallValue.text = data?.callHours?.takeIf { it.isNotBlank() }
            ?: phone
                    ?: getString(R.string.support_not_configured)
        setActionEnabled(binding.supportCallRow, phone != null)

        binding.supportEmailDivider.isVisible = true
        binding.supportWhatsappDivider.isVisible = true
        binding.supportContactTitle.isVisible = true
        binding.supportContactList.isVisible = true
        binding.supportHeroCard.isVisible = true

        // The empty state shows only when every action value is null and the call hours are blank;
        // a single value hides it.
        val showEmpty = conversationUrl == null &&
                faqUrl == null &&
                videoUrl == null &&
                guideUrl == null &&
                whatsNewUrl == null &&
                email == null &&
                whatsapp == null &&
                phone == null &&
                data?.callHours.isNullOrBlank()

        binding.supportEmptyState.isVisible = showEmpty
    }

    /**
     * A disabled view is also made non-clickable and drawn at 45% opacity.
     */
    private fun setActionEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.isClickable = enabled
        view.alpha = if (enabled) 1f else 0.45f
    }

    private fun setupClicks() {
        // Each handler ignores repeat taps within 1000 ms, so a double tap can't open two screens.
        AppUtils.setDebouncedClickListener(binding.supportStartConversationBtn, 1000L) {
            openUrl(conversationUrl)
        }

        AppUtils.setDebouncedClickListener(binding.supportFaqCard, 1000L) {
            openUrl(faqUrl)
        }

        AppUtils.setDebouncedClickListener(binding.supportVideoCard, 1000L) {
            openUrl(videoUrl)
        }

        AppUtils.setDebouncedClickListener(binding.supportGuideCard, 1000L) {
            openUrl(guideUrl)
        }

        AppUtils.setDebouncedClickListener(binding.supportWhatsNewCard, 1000L) {
            openUrl(whatsNewUrl)
        }

        AppUtils.setDebouncedClickListener(binding.supportEmailRow, 1000L) {
            email?.takeIf { it.isNotBlank() }?.let { emailAddress ->
                val subject = getString(R.string.support_email_subject)
                // ACTION_SENDTO with a mailto: URI targets email apps, with the subject filled in
                // and an empty body.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:$emailAddress")
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, "")
                }
                try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
            }
        }

        AppUtils.setDebouncedClickListener(binding.supportWhatsappRow, 1000L) {
            // A number with no digits gives null, which openUrl ignores.
            openUrl(whatsAppMeUrl(whatsapp))
        }

        AppUtils.setDebouncedClickListener(binding.supportCallRow, 1000L) {
            phone?.takeIf { it.isNotBlank() }?.let { phoneNumber ->
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$phoneNumber")
                }
                try { startActivity(intent) } catch (e: ActivityNotFoundException) { }
            }
        }
    }

    private fun openUrl(url: String?) {
        // Trimming and the blank check make null and empty input a silent no-op.
        val clean = url?.trim().orEmpty()
        if (clean.isBlank()) return
        try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clean))) } catch (e: ActivityNotFoundException) { }
    }

    private fun whatsAppMeUrl(raw: String?): String? {
        val number = raw.orEmpty().filter { it.isDigit() }
        if (number.isBlank()) return null
        return "https://wa.me/$number"
    }

    companion object {
        /** Opens the support center from any screen (company blocked, payments, settings). */
        fun start(context: Context) {
            // The intent carries no extras; the screen loads its own data in onCreate.
            context.startActivity(Intent(context, SupportCenterActivity::class.java))
        }
    }
}
