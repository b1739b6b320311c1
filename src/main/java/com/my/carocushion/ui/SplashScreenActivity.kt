/*
 * Shows a branded loading screen while startup bootstrap runs, then opens the screen its result
 * picks. onCreate releases the system splash after the first post to the root view. It then runs a
 * one-second progress animation alongside a coroutine that waits on a minimum timer and the
 * bootstrap together. Once both finish and the animation has ended, navigateNext turns the
 * LaunchDestination into an Intent and finishes this activity.
 */
package com.my.carocushion.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.my.carocushion.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LoadingBinding
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.startup.AppLockDecision
import app.startup.ExplicitActivityDecision
import app.startup.ForceUpdateDecision
import app.startup.LaunchDestination
import app.startup.LoginDecision
import com.my.carocushion.lock.AppLockActivity
import app.viewmodel.BootstrapViewModel

/**
 * This activity only keeps UI duties:
 *  - show/hide system splash early
 *  - orchestrate minimum splash visual duration
 *  - navigate based on bootstrap result.
 */
@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity() {

    private lateinit var binding: LoadingBinding
    /**
     * Replaced by startSplashProgress and cleared in onDestroy, so every user null-checks it
     * before cancelling or waiting on it.
     */
    private var progressAnimator: ValueAnimator? = null
    val splashViewModel: BootstrapViewModel by viewModels()

    /**
     * Read by the keep-on-screen condition; it stays true until the first post on the root view
     * runs, so the system splash covers the window until then.
     */
    private var keepSystemSplash = true

    companion object {
        /**
         * Used for both the minimum wait and the progress animation, so the bar reaches 100 about
         * when the timer ends.
         */
        private const val SPLASH_MIN_DURATION_MS = 1000L
        private const val NAVIGATE_DELAY_MS = 120L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, as the splash library requires.
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition { keepSystemSplash }
        // Removing the splash view at once skips any exit animation.
        splashScreen.setOnExitAnimationListener { splashScreenViewProvider ->
            splashScreenViewProvider.remove()
        }
        super.onCreate(savedInstanceState)

        binding = LoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        showSplashBranding()
        startSplashProgress()
        binding.root.post { keepSystemSplash = false }

        // Start minimum visual splash timer + bootstrap orchestration immediately.
        lifecycleScope.launch {
            // The timer runs beside the bootstrap call: with a 300 ms bootstrap the join still
            // waits until 1000 ms, while with a 1500 ms bootstrap it returns at once.
            val splashJob = launch { delay(SPLASH_MIN_DURATION_MS) }
            val bootstrapResult = splashViewModel.bootstrap(forceRefresh = true)
            splashJob.join()
            awaitProgressNearComplete()
            // A failed bootstrap result falls back to the destination from resolveNavigation.
            navigateNext(bootstrapResult.getOrElse { splashViewModel.resolveNavigation() })
        }
    }

    private fun showSplashBranding() {
        binding.imageView.apply {
            setTag(R.id.brands_header_logo, null)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageResource(R.drawable.caro_cushion_logo_splash)
        }
    }

    /**
     * Cancelling any earlier animator first keeps two animators from writing to the bar.
     */
    private fun startSplashProgress() {
        progressAnimator?.cancel()
        binding.progressBar.progress = 0
        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = SPLASH_MIN_DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                binding.progressBar.progress = animator.animatedValue as Int
            }
            start()
        }
    }

    /**
     * Suspends until the progress animation ends or is cancelled, and returns at once if there is
     * none or it has stopped.
     */
    suspend fun awaitProgressNearComplete() {
        val animator = progressAnimator
        if (animator == null || !animator.isRunning) return
        suspendCoroutine<Unit> { continuation ->
            val resumed = Ref.BooleanRef()
            // Cancelling an Android animator calls onAnimationCancel and then onAnimationEnd, so
            // this guard resumes the continuation only once.
            fun done() {
                if (resumed.element) return
                resumed.element = true
                continuation.resume(Unit)
            }
            if (!animator.isRunning) {
                done()
                return@suspendCoroutine
            }
            animator.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: android.animation.Animator) {
                    // Removing all listeners also drops the progress update listener, so the
                    // stopped animator keeps no callbacks.
                    animator.removeAllUpdateListeners()
                    animator.removeAllListeners()
                    done()
                }
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    animator.removeAllUpdateListeners()
                    animator.removeAllListeners()
                    done()
                }
            })
        }
    }

    /**
     * Cancels the animation and fills the bar, then after NAVIGATE_DELAY_MS starts the chosen
     * screen and finishes this one.
     */
    fun navigateNext(decision: LaunchDestination) {
        progressAnimator?.cancel()
        binding.progressBar.progress = 100
        binding.progressBar.postDelayed({
            // Skips navigation if the activity finished during the delay.
            if (isFinishing) return@postDelayed
            // App lock gets extras marking a cold start and naming the screen to open after
            // unlock, taken from decision.nextScreen.
            val intent = if (decision is AppLockDecision) {
                Intent(this, AppLockActivity::class.java).apply {
                    putExtra("extra_app_lock_cold_start", true)
                    putExtra("extra_app_lock_next_class", decision.nextScreen.name)
                }
            } else {
                val targetClass = when (decision) {
                    LoginDecision -> LoginActivity::class.java
                    ForceUpdateDecision -> ForceUpdateActivity::class.java
                    is ExplicitActivityDecision -> decision.activityClass
                    is AppLockDecision -> AppLockActivity::class.java
                }
                Intent(this, targetClass)
            }
            // A forced update starts in a fresh task with the old task cleared, so back cannot
            // return to earlier screens.
            if (decision is ForceUpdateDecision) {
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            }
            startActivity(intent)
            // App lock fades in with no fade-out of this screen; every other destination uses both
            // fades.
            if (decision is AppLockDecision) {
                overridePendingTransition(android.R.anim.fade_in, 0)
            } else {
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
            finish()
        }, NAVIGATE_DELAY_MS)
    }

    /**
     * Cancelling here stops the update listener from touching the binding after the activity is
     * gone.
     */
    override fun onDestroy() {
        progressAnimator?.cancel()
        progressAnimator = null
        super.onDestroy()
    }
}
