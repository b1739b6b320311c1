package com.my.carocushion.ui

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.SaleListAdapter
import app.api.AuthApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.language.PreferenceStore
import com.google.gson.GsonBuilder
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.request.SaleLineItemRequest
import com.my.carocushion.data.request.SaleRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/**
 * The stand-in server with an approved, paid company signed in as the login screen leaves it;
 * the app's graph reaches the server through carocushion.api.base_url. [api] reads and seeds
 * what the server holds as that user.
 */
class SalesStandIn(private val context: Context) {
    val server: StandInServer = StandInServer.start(0)
    private val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)
    val api: MobileApi2

    init {
        // This is set before anything else, so every app graph built later in the test points at
        // this server.
        System.setProperty("carocushion.api.base_url", server.baseUrl())
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.approveCompany("acme")
        server.markPaid("acme")
        // The login uses a plain Retrofit client without the header interceptor, as no token
        // exists yet; a missing body fails the setup with an exception.
        val login = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        // commit writes synchronously, so the token is stored before the constructor returns; the
        // interceptor below reads it from the same preferences.
        tokenPrefs.edit().putString("user_token", login.authToken).commit()
        TenantSessionManager(PreferenceStore(context), GsonBuilder().setLenient().create()).saveLoginData(login)
        // Every request sent through api carries the header that the interceptor adds from the
        // stored token.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = AuthTokenStore().apply { prefs = tokenPrefs } })
            .build()
        api = Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(MobileApi2::class.java)
    }

    /**
     * Every retailer gets the same mobile number; the server's id is returned, and a missing body,
     * data or id throws.
     */
    fun addRetailer(name: String): Int = runBlocking { api.createRetailer(RetailerRequest(name = name, mobile = "9876543210")).body()!!.data!!.id!! }

    /** A credit sale with one line (quantity x rate) for the retailer, as the sale form sends it. */
    fun addSale(retailerId: Int, product: String, quantity: Int, rate: Double): Int =
        addSale(retailerId, listOf(SaleLineItemRequest(product, quantity, rate)))

    /** A sale of these lines for the retailer, on credit unless [paymentMode] says otherwise, on [saleDate]. */
    fun addSale(retailerId: Int, lines: List<SaleLineItemRequest>, paymentMode: String = "credit", saleDate: String = "2026-12-01"): Int = runBlocking {
        // advanceAmount is 0.0 in every sale; the default date 2026-12-01 is the one the statement
        // test's range covers.
        api.createSale(
            SaleRequest(customerId = retailerId, items = lines, advanceAmount = 0.0, paymentMode = paymentMode, saleDate = saleDate)
        ).body()!!.data!!.id!!
    }

    fun close() = server.close()
}


/** The sale rows of the sale list (its other adapters are the summary header and the skeletons). */
fun RecyclerView.saleRows(): Int =
    (adapter as ConcatAdapter).adapters.filterIsInstance<SaleListAdapter>().single().itemCount

/** Lays the list out on a 1080 x [height] screen, so its rows can be tapped. */
fun RecyclerView.layOut(height: Int = 4000) {
    // The default height matches the 4000 used by the sale tests' own text helper.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, height)
}

/** The first laid-out row that holds a view with [id]. */
fun RecyclerView.rowWith(id: Int): View =
    (0 until childCount).map { getChildAt(it) }.first { it.findViewById<View>(id) != null }
