/*
 * Runs the lock screen's flow. onCreate wires the four buttons to LockClickListener with codes 0
 * to 3 (use PIN, logout, unlock, fingerprint), registers the dismiss receiver and posts
 * AppLockStartupRunnable. showUnlockPrompt then picks biometric or the PIN screen. The leaving
 * flag is shared by the receiver, the logout path and both prompt starters, so once it is set no
 * new prompt opens. Logout goes through confirmLogout, dismissLogoutDialog and
 * updateRadioSelection, with pendingPrompt keeping a second request from starting.
 */
package com.my.carocushion.lock

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.language.LocalizedStrings
import app.viewmodel.UserViewModel
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.databinding.ActivityAppLockBinding
import com.my.carocushion.ui.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import lock.otp.AppLockCoordinator
import lock.otp.AppLockHelper
import lock.otp.AppLockStartupRunnable
import lock.otp.BiometricAuthCallback
import lock.otp.LockClickListener
import lock.otp.PinStore

/**
 * The lock screen: shown on a cold start when the company and the user turned the app lock on
 * (Splash, AppLockDecision) and when the app returns from the background (AppLockLifecycleObserver).
 * Biometric unlock first; "Use PIN" opens the PIN screen, which dismisses this one by broadcast once
 * the PIN is right. The user may also log out from here.
 */
@AndroidEntryPoint
class AppLockActivity : Hilt_AppLockActivity() {
    /**
     * Its resetCount is copied into requestId at each biometric start, and unlock() is called
     * before the logout navigation.
     */
    @Inject
    lateinit var appLockCoordinator: AppLockCoordinator

    @Inject
    lateinit var appLanguageManager: LocalizedStrings

    /**
     * Read once in onCreate, only to show or hide the Use PIN button.
     */
    @Inject
    lateinit var pinStore: PinStore

    /**
     * lateinit: assigned first thing in onCreate, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAppLockBinding

    /** The coordinator's resetCount when the current prompt started; older results are dropped. */
    @JvmField
    var requestId: Int = 0

    /** Set once this screen is on its way out (unlocked or logging out); prompt results are ignored. */
    @JvmField
    var leaving: Boolean = false

    @JvmField
    var unlocked: Boolean = false

    /** Set while the logout request runs. */
    @JvmField
    var pendingPrompt: Boolean = false

    /**
     * The logout dialog while it is open; cleared when it is cancelled or the logout finishes, and
     * dismissed in onDestroy so it does not outlive the activity's window.
     */
    @JvmField
    var dialog: Dialog? = null

    /**
     * Created once in onCreate and reused for every logout attempt; confirmLogout dereferences it
     * with !!, so it relies on onCreate having run.
     */
    @JvmField
    var loadingDialog: AlertDialog? = null

    /**
     * A Lazy from viewModels(): the UserViewModel is fetched on the first .value, which happens
     * only in confirmLogout.
     */
    @JvmField
    val viewModel: Lazy<UserViewModel> = viewModels<UserViewModel>()

    // The PIN screen (or the server turning the lock off) tells this screen to go.
    private val dismissReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Setting leaving before finish makes startBiometricAuth and launchPinScreen return at
            // once if anything calls them during teardown.
            unlocked = true
            leaving = true
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadingDialog = AppUtils.createLoaderDialog(this)

        // With no PIN stored the button is hidden, though showUnlockPrompt still opens the PIN
        // screen when biometrics are unavailable.
        binding.lockUsePin.isVisible = pinStore.isPinSet()
        binding.lockUsePin.setOnClickListener(LockClickListener(this, 0))
        binding.lockLogout.setOnClickListener(LockClickListener(this, 1))
        binding.lockUnlock.setOnClickListener(LockClickListener(this, 2))
        binding.lockFingerprint.setOnClickListener(LockClickListener(this, 3))

        // Registered in onCreate and unregistered in onDestroy so the receiver lives exactly as
        // long as the activity; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
        ContextCompat.registerReceiver(
            this,
            dismissReceiver,
            IntentFilter(ACTION_DISMISS_APP_LOCK),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Back leaves the app instead of uncovering the screens under the lock.
        onBackPressedDispatcher.addCallback(this) {
            // moveTaskToBack(true) sends the whole task to the background while this activity
            // stays on top, so returning to the app shows the lock again.
            moveTaskToBack(true)
        }
        // Secures the window and starts the prompt once the screen is attached.
        binding.root.post(AppLockStartupRunnable(this, 1))
    }

    override fun onDestroy() {
        unregisterReceiver(dismissReceiver)
        dialog?.dismiss()
        dialog = null
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        super.onDestroy()
    }

    /** Biometric unlock where the device offers it; otherwise the PIN. */
    fun showUnlockPrompt() {
        if (AppLockHelper.isBiometricAvailable(this)) {
            startBiometricAuth()
        } else {
            launchPinScreen()
        }
    }

    /**
     * Results come to BiometricAuthCallback. The prompt's negative button is "Use PIN" (error 13
     * there opens the PIN screen).
     */
    fun startBiometricAuth() {
        if (leaving || isFinishing) return
        binding.lockStatus.text = ""
        requestId = appLockCoordinator.resetCount
        // The main executor delivers BiometricAuthCallback's results on the UI thread, where views
        // may be touched.
        val prompt = BiometricPrompt(this, ContextCompat.getMainExecutor(this), BiometricAuthCallback(this))
        prompt.authenticate(
            AppLockHelper.buildPromptInfo(
                this,
                R.string.app_lock_prompt_title,
                R.string.app_lock_prompt_subtitle,
                R.string.app_lock_use_pin
            )
        )
    }

    /**
     * The PIN screen in enter mode, over this one; it carries the cold-start extras so that a right
     * PIN opens the screen the start decided on.
     */
    fun launchPinScreen() {
        if (leaving || isFinishing) return
        // Both extras are copied unchanged: a missing cold-start flag becomes false and a missing
        // next class travels as null.
        startActivity(
            Intent(this, AppLockPinActivity::class.java)
                .putExtra(EXTRA_APP_LOCK_COLD_START, intent.getBooleanExtra(EXTRA_APP_LOCK_COLD_START, false))
                .putExtra(EXTRA_APP_LOCK_NEXT_CLASS, intent.getStringExtra(EXTRA_APP_LOCK_NEXT_CLASS))
        )
    }

    /**
     * The logout dialog's confirm button: logs out from this device or from all devices, then opens
     * the login screen as a fresh task.
     */
    fun confirmLogout(
        confirm: MaterialButton,
        cancel: MaterialButton,
        thisDevice: View,
        allDevices: View,
        allDevicesSelected: Boolean,
        logoutDialog: AlertDialog
    ) {
        // Ignore repeated clicks while a request is already running.
        if (pendingPrompt) return
        pendingPrompt = true
        // All four controls are disabled together so neither the choice nor the dialog can change
        // while the request runs.
        confirm.isEnabled = false
        cancel.isEnabled = false
        thisDevice.isEnabled = false
        allDevices.isEnabled = false
        val loader = loadingDialog!!
        AppUtils.showLoader(this, loader)
        viewModel.value.refreshTenantAuth(allDevicesSelected) {
            AppUtils.hideLoader(this, loader)
            logoutDialog.dismiss()
            dialog = null
            // leaving is set before the new task starts so no prompt opens while this activity is
            // being finished.
            leaving = true
            // Nothing locks again on the way to the login.
            appLockCoordinator.unlock()
            // NEW_TASK with CLEAR_TASK discards the current task, so the login screen becomes its
            // only activity and back cannot return to the locked screens.
            startActivity(
                Intent(this, LoginActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            // finishAffinity also ends the activities below this one that share its affinity.
            finishAffinity()
        }
    }

    /** The logout dialog's cancel button; the dialog stays while the logout runs. */
    fun dismissLogoutDialog(logoutDialog: AlertDialog) {
        // While a logout runs, cancel does nothing, so the completion callback is the one that
        // dismisses the dialog.
        if (!pendingPrompt) {
            logoutDialog.dismiss()
            dialog = null
        }
    }

    companion object {
        // Read by the click listeners of this screen; it carries nothing.
        const val initMarker: Int = 0

        const val ACTION_DISMISS_APP_LOCK = "com.my.carocushion.lock.ACTION_DISMISS_APP_LOCK"
        const val EXTRA_APP_LOCK_COLD_START = "extra_app_lock_cold_start"
        const val EXTRA_APP_LOCK_NEXT_CLASS = "extra_app_lock_next_class"

        /**
         * Draws the logout dialog's choice: selection false is this device, true all devices.
         */
        @JvmStatic
        fun updateRadioSelection(
            thisDevice: View,
            selection: Ref.BooleanRef,
            allDevices: View,
            thisRadio: ImageView,
            allRadio: ImageView,
            allIcon: ImageView,
            activity: AppLockActivity
        ) {
            // Example: element true selects allDevices, switches its radio on and the other off,
            // and tints allIcon brand_orange; false reverses both radios and tints it color_grey.
            val all = selection.element
            thisDevice.isSelected = !all
            allDevices.isSelected = all
            thisRadio.setImageResource(if (all) android.R.drawable.radiobutton_off_background else android.R.drawable.radiobutton_on_background)
            allRadio.setImageResource(if (all) android.R.drawable.radiobutton_on_background else android.R.drawable.radiobutton_off_background)
            allIcon.imageTintList = ColorStateList.valueOf(
                activity.getColor(if (all) R.color.brand_orange else R.color.color_grey)
            )
        }
    }
}
