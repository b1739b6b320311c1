/*
 * Shows a maintenance notice and keeps the user on this screen until a retry finds the server
 * available again. The message comes from the launching intent's extra, or from a later intent,
 * and falls back to a default string. Each retry calls one of two maintenance endpoints on the IO
 * dispatcher: the company API if a stored token is non-blank, otherwise the mobile API with the
 * company slug. A 200 response finishes the activity. A 503 maintenance body may replace the shown
 * text. Any other code is shown as a toast.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.api.CompanyApi
import app.api.MobileApi
import com.my.carocushion.R
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.TenantAuthHandler
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.databinding.ActivityMaintenanceBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shown while the backend is in maintenance.
 * Retry checks whether the maintenance has ended.
 */
@AndroidEntryPoint
class MaintenanceActivity : Hilt_MaintenanceActivity() {

    /**
     * Callers put the maintenance text under this key; both onCreate and onNewIntent read it.
     */
    companion object {
        const val EXTRA_MESSAGE = "extra_maintenance_message"
    }

    @Inject
    lateinit var companyAPI : CompanyApi

    @Inject
    lateinit var mobileAPI : MobileApi

    @Inject
    lateinit var tokenManager : AuthTokenStore

    @Inject
    lateinit var tenantSessionManager : TenantSessionManager

    @Inject
    lateinit var tenantAuthHandler : TenantAuthHandler

    lateinit var loader : AlertDialog
    private lateinit var binding : ActivityMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // Both bars use the login background, and turning off light appearance below keeps their
        // icons light against it.
        window.statusBarColor = getColor(R.color.login_background)
        window.navigationBarColor = getColor(R.color.login_background)

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false

        // 20dp in pixels, for example 55 px at density 2.75, is added to each system bar inset so
        // content clears the bars under edge-to-edge drawing.
        val paddingPx = (20 * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(
                bars.left + paddingPx,
                bars.top + paddingPx,
                bars.right + paddingPx,
                bars.bottom + paddingPx
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        loader = AppUtils.createLoaderDialog(this)
        // This must follow setContentView because bindMessage writes into the binding.
        bindMessage(intent.getStringExtra(EXTRA_MESSAGE))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // Back navigation is swallowed while in maintenance
            }

        })

        // Each click the debounce helper lets through starts a fresh server check.
        AppUtils.setDebouncedClickListener(binding.maintenanceRetryBtn, 1000) {
            checkIfMaintenanceEnded()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see this newer message rather
        // than the original one.
        setIntent(intent)
        bindMessage(intent.getStringExtra(EXTRA_MESSAGE))
    }

    fun bindMessage(message: String?) {
        // Null, empty or whitespace-only text, such as "  ", shows the default string instead.
        binding.maintenanceMessage.text =
            message?.takeIf { it.isNotBlank() }
                ?: getString(R.string.maintenance_default_message)
    }

    fun checkIfMaintenanceEnded() {
        lifecycleScope.launch {
            
            try {
                val token = tokenManager.getUserToken()
                // The check runs on the IO dispatcher; the response is handled back on the
                // lifecycle scope so views can be updated directly. With a session the company
                // API is asked; without one the company code tells the server which company.
                val response = withContext(Dispatchers.IO) {
                    if (!token.isNullOrBlank()) {
                        companyAPI.checkMaintenance()
                    } else {
                        mobileAPI.checkMaintenance(tenantSessionManager.getCompanySlug())
                    }
                }

                // Only a 200 leaves the screen, while every other status keeps the user here.
                when (response.code()) {
                    200 -> {
                        // Returning right after finishing stops the coroutine before it can touch
                        // any views.
                        finish()
                        return@launch
                    }

                    503 -> {
                        // The error body stream can be read only once, so it is read into a string
                        // that both parser calls share.
                        val body = response.errorBody()?.string()
                        // If the body is not a maintenance response or has no message, the text
                        // already on screen stays.
                        if (ApiResponseParser.isMaintenanceResponse(body)) {
                            ApiResponseParser.extractErrorMessage(body)?.let {
                                binding.maintenanceMessage
                                    .text = it
                            }

                        }
                    }
                    // Both 400 and all other codes toast whatever message the parser extracts from
                    // the error body.
                    400 -> {
                        AppUtils.showToast(this@MaintenanceActivity, ApiResponseParser.extractErrorMessage(response.errorBody()?.string()))
                    }
                    else -> {
                        AppUtils.showToast(this@MaintenanceActivity, ApiResponseParser.extractErrorMessage(response.errorBody()?.string()))
                    }
                }


            }
            catch (ex : Exception){
                // Failures from either network call or from reading the body end up here as a
                // toast of the exception message.
                AppUtils.showToast(this@MaintenanceActivity,ex.message.toString())
            }

        }
    }

}
