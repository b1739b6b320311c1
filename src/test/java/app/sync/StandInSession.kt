/*
 * Signs a paid, approved company's owner in on a StandInServer and wires the objects a signed-in
 * app holds, so tests can call MobileApi2 and the DAOs against data the server really keeps. The
 * order in init matters: the account has to be created, approved and marked paid before login,
 * because the login response supplies the token and the ids that everything after it uses. The
 * token goes into the preferences file that the interceptor's AuthTokenStore is pointed at, so
 * MobileApi2 calls go out with this session. Each test must call close to release the database
 * file and the server.
 */
package app.sync

import android.content.Context
import androidx.room.Room
import app.api.AuthApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.PreferenceStore
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.request.LoginRequest
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

/**
 * A paid, approved company signed in on the stand-in server, with what the app's graph builds for
 * it (SwitchingFactory ids 2-5 and 18): the session in the app's preferences, MobileApi2 through
 * the app's interceptors, and the Room database.
 */
class StandInSession(private val context: Context) {
    /**
     * Every client below takes its address from server.baseUrl(), so nothing here depends on a
     * fixed port.
     */
    val server: StandInServer = StandInServer.start(0)
    /**
     * Lenient Gson shared with tests that build stores and mappers, so they parse with the same
     * settings as the API converter.
     */
    val gson: Gson = GsonBuilder().setLenient().create()
    val prefs = PreferenceStore(context)
    /**
     * Tenant keys for the tests: server calls and DAO queries are scoped by this company id and
     * ownerId.
     */
    val companyId: Int
    val ownerId: Int
    val api: MobileApi2
    val database: AppDatabase

    init {
        server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.approveCompany("acme")
        server.markPaid("acme")
        // init cannot suspend, so the login runs blocking on a plain Retrofit with no
        // interceptors, since there is no token yet; a failed login leaves body() null and the !!
        // stops construction.
        val login = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse
        }
        companyId = login.company.id
        ownerId = login.userData.userId
        // Where the login screen keeps the session: the token file and the app's preferences.
        val tokenPrefs = context.getSharedPreferences("prefs_token_file", 0)
        // commit writes synchronously, so the token and ids are stored before the first request or
        // lookup reads them.
        tokenPrefs.edit().putString("user_token", login.authToken).commit()
        prefs.preferences.edit().putInt("company_id", companyId).putInt("user_id", ownerId).commit()
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply { tokenStore = AuthTokenStore().apply { this.prefs = tokenPrefs } })
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        api = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create(gson))
            .client(client).build().create(MobileApi2::class.java)
        // Opens the same named file the app uses with every migration; close deletes it so the
        // next session starts empty.
        database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()
    }

    /**
     * The database is closed before its file is deleted, and the server is closed last.
     */
    fun close() {
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
        server.close()
    }
}
