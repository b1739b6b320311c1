/*
 * Starts a StandInServer, points the app's base URL property at it and signs one company in,
 * leaving the token and the login data where the app reads them. companyApi() builds a separate
 * client that carries that token, so tests can read the server directly. waitUntil polls the main
 * looper until a check passes or about five seconds of sleeps run out. close() must be called
 * after each test to stop the server.
 */
package com.my.carocushion.ui

import android.content.Context
import android.os.Looper
import app.api.AuthApi
import app.api.CompanyApi
import app.auth.RequestHeaderInterceptor
import app.language.PreferenceStore
import com.google.gson.GsonBuilder
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.request.LoginRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/**
 * The stand-in server with one company signed in as the login screen leaves it (token file and
 * session prefs); the app's graph reaches the server through carocushion.api.base_url.
 */
class CompanyStandIn(private val context: Context, approved: Boolean, paid: Boolean) {
    val server: StandInServer = StandInServer.start(0)
    /**
     * Mode 0 is Context.MODE_PRIVATE; the same prefs back the token store built in companyApi().
     */
    private val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)

    init {
        System.setProperty("carocushion.api.base_url", server.baseUrl())
        // Approval and payment are applied before the login below.
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        if (approved) server.approveCompany("acme")
        if (paid) server.markPaid("acme")
        // A bare Retrofit client with no header interceptor, as no token exists yet; each !! fails
        // the setup if the login is refused.
        val login = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        // commit() writes synchronously, so the token is stored before any screen reads it.
        tokenPrefs.edit().putString("user_token", login.authToken).commit()
        TenantSessionManager(PreferenceStore(context), GsonBuilder().setLenient().create()).saveLoginData(login)
    }

    /** The company API as the signed-in user, to read what the server holds. */
    fun companyApi(): CompanyApi {
        // The interceptor's token store reads the prefs that the login token was committed to.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = AuthTokenStore().apply { prefs = tokenPrefs } })
            .build()
        return Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(CompanyApi::class.java)
    }

    fun close() {
        server.close()
    }
}

/** Runs the main looper until the screen shows what the server's answer brings, or fails. */
fun waitUntil(what: String, check: () -> Boolean) {
    // 200 rounds of 25 ms sleeps: about five seconds, plus the idling time.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        // Checked after idling, so a result posted to the main thread in this round counts.
        if (check()) return
        Thread.sleep(25)
    }
    fail("Timed out waiting for $what")
}
