/*
 * Shows a four-digit PIN keypad in one of three modes read from the launching intent: enter a PIN
 * to unlock, create a new PIN, or confirm it. Create and confirm run as separate instances, each
 * started by the one before. The create screen hands its candidate to a new confirm screen and
 * finishes. The confirm screen stores the PIN on a match, turns the app lock on and opens a
 * success screen. In enter mode, a correct PIN or a biometric success resets the coordinator,
 * broadcasts a dismiss action, and on a cold start opens the next activity.
 */
package com.my.carocushion.lock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.activity.addCallback
import androidx.biometric.BiometricPrompt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import lock.otp.AppLockCoordinator
import lock.otp.AppLockHelper
import lock.otp.AppLockStartupRunnable
import lock.otp.PinStore

import com.my.carocushion.R
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.databinding.ActivityAppLockPinBinding
import com.my.carocushion.ui.BaseActivity
import com.my.carocushion.ui.MainActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppLockPinActivity : Hilt_AppLockPinActivity() {
  @Inject lateinit var settings: TenantSessionManager
  @Inject lateinit var pinStore: PinStore
  /**
   * Shared lock state: this class changes its activeLockScreens counter and calls reset() when an
   * unlock or PIN setup completes.
   */
  @Inject lateinit var appLockCoordinator: AppLockCoordinator

  private lateinit var binding: ActivityAppLockPinBinding
  /**
   * The four dot views; dots.size sets the PIN length for every mode, so this must be set before
   * any key handler runs.
   */
  private lateinit var dots: List<View>

  /**
   * Unknown values get the enter layout and entry handling, but every direct comparison with
   * PIN_MODE_ENTER treats them as not enter.
   */
  private var pinMode: String = PIN_MODE_ENTER
  /**
   * The PIN typed on the create screen; it is only read in confirm mode and is empty otherwise.
   */
  private var pendingPin: String = ""
  /**
   * Lockout countdown coroutine; null when none is running.
   */
  private var pinJob: Job? = null
  /**
   * Digits typed so far, never longer than dots.size.
   */
  private val enteredPin = StringBuilder()
  /**
   * True while this instance is counted in activeLockScreens, so the count is released exactly
   * once.
   */
  private var holdingLock: Boolean = false
  private var setupEnabled: Boolean = false
  /**
   * Survives recreation through saved state, so a rotation does not ask for the check again.
   */
  private var setupVerified: Boolean = false


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // FLAG_SECURE keeps the PIN screen out of screenshots and the recent-apps preview.
    window.setFlags(
      WindowManager.LayoutParams.FLAG_SECURE,
      WindowManager.LayoutParams.FLAG_SECURE
    )
    binding = ActivityAppLockPinBinding.inflate(layoutInflater)

    setContentView(binding.root)
    // Content draws behind the system bars, so the two listeners below add the bar insets as
    // padding.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowCompat.getInsetsController(window, window.decorView).apply {
      isAppearanceLightStatusBars = true
      isAppearanceLightNavigationBars = true
    }
    // The top bar takes both the status bar inset at its top and the navigation bar inset at its
    // bottom.
    ViewCompat.setOnApplyWindowInsetsListener(binding.pinTopBar) { view, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(
        view.paddingLeft,
        bars.top,
        view.paddingRight,
        bars.bottom
      )
      insets
    }
    // Only the bottom inset is applied here; the top bar already covers the top.
    ViewCompat.setOnApplyWindowInsetsListener(binding.pinContent) { view, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      view.setPadding(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        bars.bottom
      )
      insets
    }

    pinMode = intent.getStringExtra(EXTRA_PIN_MODE) ?: PIN_MODE_ENTER
    pendingPin = intent.getStringExtra(EXTRA_PENDING_PIN).orEmpty()
    setupEnabled = intent.getBooleanExtra(EXTRA_SETUP_ENABLE, false)
    // Read only from saved state, so a fresh launch always starts unverified.
    setupVerified = savedInstanceState?.getBoolean(STATE_SETUP_VERIFIED, false) ?: false
    // Only non-enter screens are counted as active lock screens.
    if (pinMode != PIN_MODE_ENTER) {
      holdingLock = true
      appLockCoordinator.activeLockScreens.incrementAndGet()
    }

    dots = listOf(
      binding.pinDot1,
      binding.pinDot2,
      binding.pinDot3,
      binding.pinDot4
    )
    // Runs after dots is assigned, because updateDots iterates over it.
    updateViewsForMode()

    val keys = binding.pinKeypad
    listOf(
      keys.key0 to "0",
      keys.key1 to "1",
      keys.key2 to "2",
      keys.key3 to "3",
      keys.key4 to "4",
      keys.key5 to "5",
      keys.key6 to "6",
      keys.key7 to "7",
      keys.key8 to "8",
      keys.key9 to "9"
    ).forEach { (view, digit) ->
      view.setOnClickListener { appendDigit(digit) }
    }

    keys.keyBackspace.setOnClickListener { removeDigit() }
    // Starts the lockout countdown if one is in progress; onResume repeats this.
    updateBiometricJob()

    binding.pinBackBtn.setOnClickListener { finish() }
    binding.pinForgot.setOnClickListener { startActivity(Intent(this, AppLockForgotPinActivity::class.java)) }
    keys.keyBiometric.setOnClickListener { startBiometricPrompt() }
    binding.pinUseBiometric.setOnClickListener { startBiometricPrompt() }
    onBackPressedDispatcher.addCallback(this) {
      finish()
    }

    if (setupEnabled && !setupVerified) {
      // Posted to the root view, so it runs from the message queue after onCreate returns rather
      // than during it.
      binding.root.post(AppLockStartupRunnable(this, 0))
    }
  }

  override fun onResume() {
    super.onResume()
    // A lockout may have started or ended while the screen was in the background.
    updateBiometricJob()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(STATE_SETUP_VERIFIED, setupVerified)
  }

  override fun onDestroy() {
    // Stops the countdown before the view it writes to is released.
    pinJob?.cancel()
    pinJob = null
    if (holdingLock) {
      holdingLock = false
      // The decrement is clamped, so a count already at 0 stays at 0.
      appLockCoordinator.activeLockScreens.updateAndGet {
        if (it > 0) it - 1 else 0
      }
    }
    super.onDestroy()
  }

  /**
   * Create and confirm hide the forgot and biometric options. The biometric key is made invisible
   * rather than gone, so it keeps its space in the keypad. Confirm is set apart by a green icon
   * tint.
   */
  private fun updateViewsForMode() {
    when (pinMode) {
      PIN_MODE_CREATE -> {
        binding.pinBackBtn.isVisible = true
        binding.pinTitle.setText(R.string.app_lock_create_pin_title)
        binding.pinSubtitle.setText(R.string.app_lock_create_pin_subtitle)
        binding.pinBottomActions.isGone = true
        binding.pinForgot.isGone = true
        binding.pinOrRow.isGone = true
        binding.pinUseBiometric.isGone = true
        binding.pinKeypad.keyBiometric.isInvisible = true
        binding.pinKeypad.keyBiometric.isClickable = false
        binding.pinHeroIcon.setImageResource(R.drawable.lock_outline_24)
        binding.pinHeroIcon.imageTintList = android.content.res.ColorStateList.valueOf(getColor(R.color.brand_orange))
      }
      PIN_MODE_CONFIRM -> {
        binding.pinBackBtn.isVisible = true
        binding.pinTitle.setText(R.string.app_lock_confirm_pin_title)
        binding.pinSubtitle.setText(R.string.app_lock_confirm_pin_subtitle)
        binding.pinBottomActions.isGone = true
        binding.pinForgot.isGone = true
        binding.pinOrRow.isGone = true
        binding.pinUseBiometric.isGone = true
        binding.pinKeypad.keyBiometric.isInvisible = true
        binding.pinKeypad.keyBiometric.isClickable = false
        binding.pinHeroIcon.setImageResource(R.drawable.lock_outline_24)
        binding.pinHeroIcon.imageTintList = android.content.res.ColorStateList.valueOf(getColor(R.color.success_green))
      }
      else -> {
        binding.pinBackBtn.isVisible = true
        binding.pinTitle.setText(R.string.app_lock_enter_pin_title)
        binding.pinSubtitle.setText(R.string.app_lock_enter_pin_subtitle)
        binding.pinBottomActions.isVisible = true
        binding.pinForgot.isVisible = true
        binding.pinOrRow.isVisible = true
        binding.pinUseBiometric.isVisible = true
        binding.pinKeypad.keyBiometric.isVisible = true
        binding.pinKeypad.keyBiometric.isClickable = true
        binding.pinHeroIcon.setImageResource(R.drawable.lock_outline_24)
        binding.pinHeroIcon.imageTintList = android.content.res.ColorStateList.valueOf(getColor(R.color.brand_orange))
      }
    }
    updateDots()
  }

  fun startBiometricPrompt() {
    // Biometrics are offered only when unlocking, not while setting a PIN.
    if (pinMode != PIN_MODE_ENTER) return
    if (!AppLockHelper.isBiometricAvailable(this)) {
      binding.pinError.setText(R.string.app_lock_device_security_required)
      return
    }
    binding.pinError.text = ""
    AppLockHelper.enableLock(
      this,
      R.string.app_lock_prompt_title,
      R.string.app_lock_prompt_subtitle,
      {
        // When setup is pending, the biometric success counts as the check and leads to a new
        // create-mode screen; the flags are updated first so this instance's saved state agrees.
        if (setupEnabled && !setupVerified) {
          setupVerified = true
          setupEnabled = false
          startActivity(
            Intent(this, AppLockPinActivity::class.java)
              .putExtra(EXTRA_PIN_MODE, PIN_MODE_CREATE)
          )
          finish()
        } else {
          completeUnlock()
        }
      },
      { messageRes: Int ->
        // A cancelled prompt (BiometricEnableCallback maps codes 5, 10 and 13 to it) clears the
        // error; any other failure shows its message.
        binding.pinError.text = if (messageRes == R.string.app_lock_enable_cancelled) "" else getString(messageRes)
      }
    )
  }

  /**
   * Keeps a countdown running only in enter mode with a stored PIN; in every other case any
   * running loop is cancelled.
   */
  private fun updateBiometricJob() {
    if (pinMode != PIN_MODE_ENTER || !pinStore.isPinSet()) {
      pinJob?.cancel()
      pinJob = null
      return
    }
    // Refreshes the text at once, even when a loop is already running, so a new lockout shows
    // without waiting up to a second.
    updateLockoutMessage()
    // Prevents a second loop from starting while one is active.
    if (pinJob?.isActive == true) return
    pinJob = lifecycleScope.launch {
      // The loop stops once the lockout has passed, and the last call clears its message. Otherwise
      // it ends when lifecycleScope is cancelled with the activity.
      while (pinStore.isLockedOut()) {
        updateLockoutMessage()
        delay(1_000L)
      }
      updateLockoutMessage()
    }
  }

  private fun appendDigit(digit: String) {
    when (pinMode) {
      PIN_MODE_ENTER -> appendDigitForEntry(digit)
      PIN_MODE_CREATE -> appendDigitForCreate(digit)
      PIN_MODE_CONFIRM -> appendDigitForConfirm(digit)
      else -> appendDigitForEntry(digit)
    }
  }

  /**
   * Works the same in every mode and does nothing when no digit has been typed.
   */
  private fun removeDigit() {
    if (enteredPin.isEmpty()) return
    enteredPin.deleteCharAt(enteredPin.length - 1)
    updateDots()
  }

  private fun appendDigitForEntry(digit: String) {
    // During a lockout, key presses are ignored and the countdown text stays.
    if (pinStore.isLockedOut()) return
    binding.pinError.text = ""
    if (enteredPin.length >= dots.size) return
    enteredPin.append(digit)
    updateDots()

    // The PIN is checked as soon as the fourth digit arrives; there is no confirm key.
    if (enteredPin.length == dots.size) {
      if (pinStore.verifyPin(enteredPin.toString())) {
        completeUnlock()
      } else {
        // A wrong PIN resets the entry; if it started a lockout, its text shows right away and
        // counts down.
        enteredPin.clear()
        updateDots()
        updateBiometricJob()
      }
    }
  }

  /**
   * On the fourth digit, a confirm screen is started with the candidate and the from-reset flag
   * passed through. This screen finishes, so it is not left in the back stack.
   */
  private fun appendDigitForCreate(digit: String) {
    if (enteredPin.length >= dots.size) return
    enteredPin.append(digit)
    updateDots()

    if (enteredPin.length == dots.size) {
      val candidate = enteredPin.toString()
      enteredPin.clear()
      updateDots()
      startActivity(
        Intent(this, AppLockPinActivity::class.java)
          .putExtra(EXTRA_PIN_MODE, PIN_MODE_CONFIRM)
          .putExtra(EXTRA_PENDING_PIN, candidate)
          .putExtra(EXTRA_FROM_RESET, intent.getBooleanExtra(EXTRA_FROM_RESET, false))
      )
      finish()
    }
  }

  private fun appendDigitForConfirm(digit: String) {
    if (enteredPin.length >= dots.size) return
    enteredPin.append(digit)
    updateDots()

    if (enteredPin.length == dots.size) {
      val entered = enteredPin.toString()
      // A mismatch only clears the dots; no error is shown and the user stays on the confirm
      // screen.
      if (entered != pendingPin) {
        enteredPin.clear()
        updateDots()
        return
      }
      pinStore.setPin(entered)
      // The PIN is stored before the app lock is switched on.
      TenantSessionManager.setAppLockByUser(settings, true)
      pinJob?.cancel()
      pinJob = null
      // The lock count is released here, before the reset, with holdingLock cleared so that
      // onDestroy does not decrement again.
      if (holdingLock) {
        holdingLock = false
        appLockCoordinator.activeLockScreens.updateAndGet {
          if (it > 0) it - 1 else 0
        }
      }
      appLockCoordinator.reset()
      startActivity(
        Intent(this, AppLockPinSuccessActivity::class.java)
          .putExtra(EXTRA_FROM_RESET, intent.getBooleanExtra(EXTRA_FROM_RESET, false))
      )
      // Callers that started this screen for a result see RESULT_OK.
      setResult(Activity.RESULT_OK)
      finish()
    }
  }

  private fun completeUnlock() {
    appLockCoordinator.reset()
    // setPackage limits the dismiss broadcast to receivers in this app.
    sendBroadcast(
      Intent(ACTION_DISMISS_APP_LOCK)
        .setPackage(packageName)
    )
    val coldStart = intent.getBooleanExtra(EXTRA_APP_LOCK_COLD_START, false)
    val nextClassName = intent.getStringExtra(EXTRA_APP_LOCK_NEXT_CLASS)
    if (coldStart) {
      // A blank name or a class that cannot be loaded falls back to MainActivity.
      val target = try {
        if (nextClassName.isNullOrBlank()) {
          MainActivity::class.java
        } else {
          Class.forName(nextClassName)
        }
      } catch (_: Throwable) {
        MainActivity::class.java
      }
      // An activity is started only on a cold start; otherwise this screen just finishes.
      startActivity(Intent(this, target))
    }
    setResult(Activity.RESULT_OK)
    finish()
  }

  /**
   * Dot i is selected when i < enteredPin.length. For example, 2 typed digits select dots 0 and 1.
   */
  private fun updateDots() {
    dots.forEachIndexed { index, view ->
      view.isSelected = index < enteredPin.length
    }
  }

  private fun updateLockoutMessage() {
    val store = pinStore
    val storage = store.preferences
    val keySuffix = store.lockoutKey()
    // The lockout end time is kept in preferences under a key per PIN.
    val lockoutKey = if (keySuffix != null) LOCKOUT_KEY_PREFIX + keySuffix else null
    var remaining = 0L
    if (lockoutKey != null) {
      val left = storage.preferences.getLong(lockoutKey, 0L) - System.currentTimeMillis()
      // An end time already in the past gives a negative value, which is ignored and leaves
      // remaining at 0.
      if (left >= 0L) remaining = left
    }
    // The message shows only while locked out.
    if (remaining <= 0L) {
      binding.pinError.text = ""
      return
    }
    val remainingSeconds = remaining / 1000L
    // The shown seconds are truncated and then raised to at least 1. For example, 2900 ms shows 2,
    // and 400 ms shows 1.
    val seconds = if (remainingSeconds < 1L) 1L else remainingSeconds
    binding.pinError.text = getString(R.string.app_lock_pin_lockout, seconds.toInt())
  }

  companion object {
    /**
     * Intent extra keys, the dismiss action, the lockout key prefix that is joined to
     * pinStore.lockoutKey(), the mode values and the saved-state key are all private to this
     * class.
     */
    private const val EXTRA_PIN_MODE = "extra_pin_mode"
    private const val EXTRA_PENDING_PIN = "extra_pending_pin"
    private const val EXTRA_SETUP_ENABLE = "extra_setup_enable"
    private const val EXTRA_FROM_RESET = "extra_from_reset"
    private const val EXTRA_APP_LOCK_COLD_START = "extra_app_lock_cold_start"
    private const val EXTRA_APP_LOCK_NEXT_CLASS = "extra_app_lock_next_class"
    private const val ACTION_DISMISS_APP_LOCK = "com.my.carocushion.lock.ACTION_DISMISS_APP_LOCK"
    private const val LOCKOUT_KEY_PREFIX = "app_lock_pin_lockout_"
    private const val PIN_MODE_ENTER = "enter"
    private const val PIN_MODE_CREATE = "create"
    private const val PIN_MODE_CONFIRM = "confirm"
    private const val STATE_SETUP_VERIFIED = "state_setup_verified"
  }
}
