/*
 * Shows the confirmation after a PIN is set or reset and reports the outcome to the screen that
 * started it. Two intent flags choose both the text and the result. The setup text appears unless
 * the screen came from a reset without the setup flag. The continue button returns RESULT_OK with
 * the setup flag for setup, plain RESULT_OK for a reset, and no result otherwise. Like the code
 * screen, it secures its window and holds the shared lock-screen count up while it exists.
 */
package com.my.carocushion.lock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import com.my.carocushion.R
import com.my.carocushion.databinding.ActivityAppLockPinSuccessBinding
import lock.otp.AppLockCoordinator
import com.my.carocushion.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppLockPinSuccessActivity : Hilt_AppLockPinSuccessActivity() {
    @Inject
    lateinit var appLockCoordinator: AppLockCoordinator

    private lateinit var binding: ActivityAppLockPinSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        binding = ActivityAppLockPinSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appLockCoordinator.activeLockScreens.incrementAndGet()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            window.decorView,
        ).isAppearanceLightStatusBars = true
        // Pads top and bottom by the system bars, so content clears both the status bar and the
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            root.updatePadding(top = bars.top, bottom = bars.bottom)
            insets
        }

        // Both flags default to false when absent.
        val isSetup = intent.getBooleanExtra(EXTRA_SETUP_ENABLE, false)
        val fromReset = intent.getBooleanExtra(EXTRA_FROM_RESET, false)

        binding.pinSuccessContinue.setText(R.string.app_lock_continue_to_app)

        // With setup=true the setup text is shown; with setup=false and reset=true the reset text
        // is shown; with both false the setup text is shown.
        if (isSetup || !fromReset) {
            binding.pinSuccessTitle.setText(R.string.app_lock_pin_setup_success_title)
            binding.pinSuccessSubtitle.setText(R.string.app_lock_pin_setup_success_subtitle)
            binding.pinSuccessBiometricTitle.setText(R.string.app_lock_pin_setup_success_biometric_title)
            binding.pinSuccessBiometricBody.setText(R.string.app_lock_pin_setup_success_biometric_body)
        } else {
            binding.pinSuccessTitle.setText(R.string.app_lock_pin_success_title)
            binding.pinSuccessSubtitle.setText(R.string.app_lock_pin_success_subtitle)
            binding.pinSuccessBiometricTitle.setText(R.string.app_lock_pin_success_biometric_title)
            binding.pinSuccessBiometricBody.setText(R.string.app_lock_pin_success_biometric_body)
        }

        binding.pinSuccessContinue.setOnClickListener {
            if (isSetup) {
                // The caller gets RESULT_OK plus EXTRA_SETUP_ENABLE=true, which tells it apart
                // from the plain reset result.
                setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SETUP_ENABLE, true))
                finish()
            } else if (fromReset) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // No setResult is made here, so the caller sees the Activity default,
                // RESULT_CANCELED.
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Undoes the increment from onCreate and never goes below zero.
        appLockCoordinator.activeLockScreens.updateAndGet { count -> if (count > 0) count - 1 else 0 }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_SETUP_ENABLE: String = "extra_setup_enable"
        const val EXTRA_FROM_RESET: String = "extra_from_reset"
    }
}
