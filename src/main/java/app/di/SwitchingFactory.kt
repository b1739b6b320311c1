/*
 * Builds the object for one integer id of the dependency graph: get() switches on id, constructs
 * that type, and takes each constructor argument from another provider or helper on
 * singletonComponentImpl. Asking for one id can therefore pull in a chain of others; SyncScheduler
 * (id 0), for example, pulls five repositories, and each of those pulls MobileApi2, a DAO, Gson
 * and NetworkHelper. Networking is built in layers: Gson (id 4) feeds a Retrofit.Builder (id 3),
 * the shared OkHttpClient comes from id 5, ids 2, 9 and 41 join builder and client into API
 * interfaces, and id 58 builds its own client. Every DAO case gets its DAO from the AppDatabase of
 * id 18. Mutual dependencies, such as SalesRepository (id 1) and RetailerLedgerRepository (id 19),
 * are passed as DoubleCheck.lazy wrappers, so neither needs the other built before its own
 * constructor runs.
 */
package app.di

import androidx.room.Room
import app.api.ApiHelper
import app.api.ForegroundApiPriority
import app.api.AuthApi
import app.api.CompanyApi
import app.api.MobileApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.LocalizedStrings
import app.network.NetworkHelper
import app.scheduler.SyncScheduler
import app.startup.StartupCoordinator
import app.sync.CompanyRepository
import app.sync.EmployeeRepository
import app.sync.ExpenseRepository
import app.sync.PieceRateRepository
import app.sync.RetailerLedgerRepository
import app.sync.RetailerRepository
import app.sync.SalesReportsRepository
import app.sync.SalesRepository
import app.sync.SupportCenterViewModel
import app.update.AppUpdateManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.my.carocushion.R
import com.my.carocushion.Utils.AppOpenAdManager
import com.my.carocushion.Utils.BenchmarkUtils
import com.my.carocushion.Utils.BrandingCache
import com.my.carocushion.Utils.ContextHolder
import com.my.carocushion.Utils.DemoAccountGuard
import com.my.carocushion.Utils.ExpenseNotificationHelper
import com.my.carocushion.Utils.ExpensePdfNotifier
import com.my.carocushion.Utils.ExpensePdfReportScheduler
import com.my.carocushion.Utils.ExpensePdfPartPlanner
import com.my.carocushion.Utils.ExpenseReportRepository
import com.my.carocushion.Utils.ExportBenchmarkPrefs
import com.my.carocushion.Utils.FeatureGate
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.ReportManager
import com.my.carocushion.Utils.TenantAuthHandler
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.Database.Dao.CompanyDao
import com.my.carocushion.data.Database.Dao.EmployeeDao
import com.my.carocushion.data.Database.Dao.ExpenseDao
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao
import com.my.carocushion.data.Database.Dao.RetailerDao
import com.my.carocushion.data.Database.Dao.RetailerLedgerDao
import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.Dao.SaleReportsDao
import com.my.carocushion.data.cache.BrandModelsCacheStore
import com.my.carocushion.data.cache.BrandsHomeCacheStore
import com.my.carocushion.data.cache.CatalogNodesCacheStore
import com.my.carocushion.data.cache.CatalogSearchIndexStore
import com.my.carocushion.data.expense.ExpensePdfReportJobMapper
import com.my.carocushion.data.expense.ExpensePdfReportStore
import com.my.carocushion.services.BaseApplication
import com.my.raido.Modules.AppModule_ProvideSharedViewModelFactory
import com.my.raido.models.Database.Dao.UserDao
import com.my.raido.repository.UserRepository
import com.my.raido.repository.UserRoomDataRepository
import dagger.Lazy
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import lock.otp.AppLockCoordinator
import lock.otp.PinStore
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// This class is Hilt/Dagger's SwitchingProvider
// It builds dependencies by using a switch statement on 'id'
// id values correspond to specific dependencies in the DI graph
// Each case provides a different dependency type
class SwitchingFactory<T>(
    val singletonComponentImpl: SingletonComponentImpl,
    val id: Int
) : Provider<T> {
    
    /**
     * Builds and returns a new object for id on each call, and nothing in this method caches it,
     * so whether callers share one instance depends on how the component wraps this provider. The
     * final cast to T is unchecked because of erasure, so an id paired with the wrong T is not
     * caught here; the mismatch shows up later as a ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Ids run from 0 to 63 without gaps, and any other value falls to the else branch, which
        // throws AssertionError carrying the id. The casts on constructor arguments are checked,
        // so a provider that yields the wrong type fails here with ClassCastException while its
        // case is being built.
        return when (id) {
            
            // ID 0: SyncScheduler
            0 -> SyncScheduler(
                appContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                salesRepository = singletonComponentImpl.callbackSet1.get() as SalesRepository,
                retailerRepository = singletonComponentImpl.provider16.get() as RetailerRepository,
                retailerLedgerRepository = singletonComponentImpl.provider19.get() as RetailerLedgerRepository,
                expenseRepository = singletonComponentImpl.provider23.get() as ExpenseRepository,
                employeeRepository = singletonComponentImpl.provider28.get() as EmployeeRepository,
                companyPrefs = singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                tokenStore = singletonComponentImpl.createTokenStore(),
                applicationScope = singletonComponentImpl.provider43.get() as CoroutineScope
            ) as T

            // ID 1: SalesRepository
            1 -> SalesRepository(
                userApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                saleDao = singletonComponentImpl.provider42.get() as SaleDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                preferencesHolder = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                salesApi = ErrorMapper(),
                salesReportsRepository = DoubleCheck.lazy(singletonComponentImpl.provider21) as Lazy<SalesReportsRepository>,
                retailersRepository = DoubleCheck.lazy(singletonComponentImpl.provider16) as Lazy<RetailerRepository>,
                retailerLedgerRepository = DoubleCheck.lazy(singletonComponentImpl.provider19) as Lazy<RetailerLedgerRepository>
            ) as T

            // ID 2: MobileApi2 (Retrofit)
            2 -> {
                // Takes the Retrofit.Builder of id 3, which already holds the base URL and the
                // Gson converter but has no client yet.
                val retrofitBuilder = singletonComponentImpl.provider3.get() as Retrofit.Builder
                // Uses the client of id 5, so MobileApi2 calls go through its header, auth,
                // error-mapping and logging interceptors and queue in its dispatcher.
                val okHttpClient = singletonComponentImpl.callbackSet5.get() as OkHttpClient
                // client() changes the builder itself before build(). Ids 9, 41 and 58 also call
                // client() on the builder they get from provider3 just before their own build(),
                // so each API is created with the client its own case set, not with one left there
                // by another case.
                retrofitBuilder.client(okHttpClient).build().create(MobileApi2::class.java) as T
            }

            // ID 3: Retrofit.Builder
            3 -> {
                // The converter uses the Gson from provider4, the lenient one built in id 4, so
                // Retrofit parsing uses the same lenient setting as the repositories and caches
                // that take Gson.
                val gson = singletonComponentImpl.provider4.get() as Gson
                // The base URL is read from a JVM system property, with a built-in default when
                // the property is unset. Retrofit rejects a base URL whose path does not end in
                // '/', so an overriding value must end with a slash or baseUrl throws
                // IllegalArgumentException while this case runs.
                val retrofitBuilder = Retrofit.Builder()
                    .baseUrl(System.getProperty("carocushion.api.base_url", "https://api.backend.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                // Returned without a client. Each API case (2, 9, 41, 58) adds a client before it
                // calls build(), so this builder on its own cannot make requests.
                retrofitBuilder as T
            }

            // ID 4: Gson
            4 -> GsonBuilder().setLenient().create() as T

            // ID 5: OkHttpClient
            5 -> {
                // Built with the no-argument constructor, so its token store is filled in by the
                // next line rather than by the constructor.
                val headerInterceptor = RequestHeaderInterceptor()
                // The store is set before the interceptor is added to the builder, so requests
                // through this client can use it from the first call.
                headerInterceptor.tokenStore = singletonComponentImpl.createTokenStore()
                // Gets its own new ErrorMapper plus the application context. Id 58 builds a second
                // ErrorMappingInterceptor the same way for the auth client.
                val errorInterceptor = ErrorMappingInterceptor(ErrorMapper(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule))
                // The handler is passed in lazily because TenantAuthHandler (id 6) lazily needs
                // CompanyApi (id 9), and CompanyApi is built on this same client (id 5). Passing
                // tenantAuthHandlerProvider.get() directly would have building the client depend on itself.
                val authInterceptor = RequestHeaderInterceptor(DoubleCheck.lazy(singletonComponentImpl.tenantAuthHandlerProvider) as Lazy<TenantAuthHandler>)
                // Dispatcher of the shared client
                val dispatcher = Dispatcher()
                // The two limits were set through their setters; the values were lost in the build
                // this was restored from, so OkHttp's own limits stand, set as the code set them.
                dispatcher.maxRequests = 64
                // Calls enqueued on a client from this case share this dispatcher. Past 64 running
                // async calls overall, or 5 to one host, further async calls wait in its ready
                // queue. Synchronous execute() calls are not held back by these limits.
                dispatcher.maxRequestsPerHost = 5
                // The builder starts from OkHttp defaults, and the lines below set the dispatcher,
                // the interceptors, the timeouts and the retry flag explicitly.
                val builder = OkHttpClient.Builder()
                // Passing the dispatcher here is what makes the limits set above take effect for
                // this client.
                builder.dispatcher(dispatcher)
                // Application interceptors run in the order added. A request passes the header,
                // auth, error-mapping and logging interceptors in that order, and its response
                // comes back in reverse order, so error mapping acts on a response before either
                // header interceptor sees it.
                builder.addInterceptor(headerInterceptor)
                // This second RequestHeaderInterceptor is the one given the lazy
                // TenantAuthHandler. The handler is first resolved when the interceptor first uses
                // it, which happens during a request, after this client has been built.
                builder.addInterceptor(authInterceptor)
                // Sits inside both header interceptors, nearer the network, so the requests it
                // handles already carry the headers they added.
                builder.addInterceptor(errorInterceptor)
                // Added last, closest to the network, so at a higher level it would see each
                // request with every header the earlier interceptors had set.
                val loggingInterceptor = HttpLoggingInterceptor()
                // Level NONE makes the interceptor pass calls straight through and write nothing,
                // so no headers or bodies are logged from this client.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                builder.addInterceptor(loggingInterceptor)
                // Connect, read and write each get 30 seconds. Read and write limits apply to each
                // socket operation, not to the whole call, so a slow response that keeps sending
                // bytes is not cut off at 30 seconds.
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                // Lets OkHttp quietly retry some connection failures, such as a stale pooled
                // connection, before the failure reaches these interceptors or the caller.
                builder.retryOnConnectionFailure(true)
                // The built client carries every setting above. Later changes to the builder would
                // not affect it.
                builder.build() as T
            }

            // ID 6: TenantAuthHandler
            6 -> TenantAuthHandler(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                tokenStore = singletonComponentImpl.createTokenStore(),
                tenantSessionManager = singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                mobilePermissionManager = singletonComponentImpl.mobilePermissionManagerProvider.get() as PermissionCache,
                companyAPI = DoubleCheck.lazy(singletonComponentImpl.companyApiProvider) as Lazy<CompanyApi>,
                userRepository = singletonComponentImpl.provider10.get() as UserRepository,
                expensePdfReportManager = DoubleCheck.lazy(singletonComponentImpl.provider32) as Lazy<ReportManager>,
                appBrandingManager = singletonComponentImpl.provider38.get() as BrandingCache,
                appBootstrapCoordinator = DoubleCheck.lazy(singletonComponentImpl.provider39) as Lazy<StartupCoordinator>
            ) as T

            // ID 7: TenantSessionManager
            7 -> TenantSessionManager(
                singletonComponentImpl.newContextHelper(),
                singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 8: PermissionCache
            8 -> PermissionCache(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                singletonComponentImpl.provider4.get() as Gson,
                singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager
            ) as T

            // ID 9: CompanyApi (Retrofit)
            9 -> {
                // Same recipe as id 2, on the same builder and shared client. TenantAuthHandler
                // reaches this API only through a lazy wrapper, while CompanyRepository (id 26)
                // takes it directly.
                val retrofitBuilder = singletonComponentImpl.provider3.get() as Retrofit.Builder
                // Using the shared client means CompanyApi calls pass through the same auth
                // interceptor that may itself call into TenantAuthHandler.
                val okHttpClient = singletonComponentImpl.callbackSet5.get() as OkHttpClient
                // The client is set just before build(), for the same reason given for id 2.
                retrofitBuilder.client(okHttpClient).build().create(CompanyApi::class.java) as T
            }

            // ID 10: UserRepository
            10 -> UserRepository(
                mobileApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                errorMapper = ErrorMapper(),
                permissionCache = singletonComponentImpl.mobilePermissionManagerProvider.get() as PermissionCache,
                brandsHomeCache = singletonComponentImpl.provider12.get() as BrandsHomeCacheStore,
                brandModelsCache = singletonComponentImpl.provider13.get() as BrandModelsCacheStore,
                catalogNodesCache = singletonComponentImpl.provider14.get() as CatalogNodesCacheStore,
                catalogSearchCache = singletonComponentImpl.provider15.get() as CatalogSearchIndexStore
            ) as T

            // ID 11: NetworkHelper
            11 -> NetworkHelper(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
            ) as T

            // ID 12: BrandsHomeCacheStore
            12 -> BrandsHomeCacheStore(
                sharedPrefManager = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 13: BrandModelsCacheStore
            13 -> BrandModelsCacheStore(
                sharedPrefManager = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 14: CatalogNodesCacheStore
            14 -> CatalogNodesCacheStore(
                sharedPrefManager = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 15: CatalogSearchIndexStore
            15 -> CatalogSearchIndexStore(
                sharedPrefManager = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 16: RetailerRepository
            16 -> RetailerRepository(
                userApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                retailerDao = singletonComponentImpl.provider17.get() as RetailerDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                preferences = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                settings = ErrorMapper()
            ) as T

            // ID 17: RetailerDao
            17 -> (singletonComponentImpl.provider18.get() as AppDatabase).retailerDao() as T

            // ID 18: AppDatabase
            18 -> {
                // Room needs a Context; the one from the component's application context module is
                // used to build the database and to read its name.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
                // The file name comes from a string resource, and every migration in
                // AppDatabaseMigrations.ALL is registered. If the stored schema version has no
                // migration path to the current one, Room fails when the database is first opened,
                // which happens at the first DAO query rather than in build(). Every DAO case
                // reaches the database through provider18, so all of them use whatever instance
                // that provider yields.
                Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
                    .addMigrations(*AppDatabaseMigrations.ALL)
                    .build() as T
            }

            // ID 19: RetailerLedgerRepository
            19 -> RetailerLedgerRepository(
                userApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                ledgerDao = singletonComponentImpl.provider20.get() as RetailerLedgerDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                preferences = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                errorMapper = ErrorMapper(),
                salesReportsRepository = singletonComponentImpl.provider21.get() as SalesReportsRepository,
                expenseRepository = DoubleCheck.lazy(singletonComponentImpl.provider23) as Lazy<ExpenseRepository>,
                salesRepository = DoubleCheck.lazy(singletonComponentImpl.callbackSet1) as Lazy<SalesRepository>,
                retailersRepository = DoubleCheck.lazy(singletonComponentImpl.provider16) as Lazy<RetailerRepository>
            ) as T

            // ID 20: RetailerLedgerDao
            20 -> (singletonComponentImpl.provider18.get() as AppDatabase).retailerLedgerDao() as T

            // ID 21: SalesReportsRepository
            21 -> SalesReportsRepository(
                userApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                saleReportsDao = singletonComponentImpl.provider22.get() as SaleReportsDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                sessionStore = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                errorHelper = ErrorMapper()
            ) as T

            // ID 22: SaleReportsDao
            22 -> (singletonComponentImpl.provider18.get() as AppDatabase).saleReportsDao() as T

            // ID 23: ExpenseRepository
            23 -> ExpenseRepository(
                api = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                expenseDao = singletonComponentImpl.provider24.get() as ExpenseDao,
                expenseReportsDao = singletonComponentImpl.provider25.get() as ExpenseReportsDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                prefs = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                errorMapper = ErrorMapper()
            ) as T

            // ID 24: ExpenseDao
            24 -> (singletonComponentImpl.provider18.get() as AppDatabase).expenseDao() as T

            // ID 25: ExpenseReportsDao
            25 -> (singletonComponentImpl.provider18.get() as AppDatabase).expenseReportsDao() as T

            // ID 26: CompanyRepository
            26 -> CompanyRepository(
                companyAPI = singletonComponentImpl.companyApiProvider.get() as CompanyApi,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                errorMapper = ErrorMapper(),
                tenantSessionManager = singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                companyDao = singletonComponentImpl.provider27.get() as CompanyDao,
                preferenceStore = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 27: CompanyDao
            27 -> (singletonComponentImpl.provider18.get() as AppDatabase).companyDao() as T

            // ID 28: EmployeeRepository
            28 -> EmployeeRepository(
                userApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                employeeDao = singletonComponentImpl.provider29.get() as EmployeeDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                preferenceStore = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                errorMapper = ErrorMapper(),
                expenseRepository = DoubleCheck.lazy(singletonComponentImpl.provider23) as Lazy<ExpenseRepository>
            ) as T

            // ID 29: EmployeeDao
            29 -> (singletonComponentImpl.provider18.get() as AppDatabase).employeeDao() as T

            // ID 30: PieceRateRepository
            30 -> PieceRateRepository(
                userApi = singletonComponentImpl.callbackSet2.get() as MobileApi2,
                pieceRateDao = singletonComponentImpl.provider31.get() as PieceRateCatalogDao,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                preferences = singletonComponentImpl.newContextHelper(),
                gson = singletonComponentImpl.provider4.get() as Gson,
                errorHandler = ErrorMapper()
            ) as T

            // ID 31: PieceRateCatalogDao
            31 -> (singletonComponentImpl.provider18.get() as AppDatabase).pieceRateCatalogDao() as T

            // ID 32: ReportManager
            32 -> ReportManager(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                apiProvider = DoubleCheck.lazy(singletonComponentImpl.callbackSet2) as Lazy<MobileApi2>,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                reportStore = singletonComponentImpl.provider33.get() as ExpensePdfReportStore,
                jobStore = singletonComponentImpl.provider36.get() as ExpensePdfReportScheduler,
                benchmarkPrefs = singletonComponentImpl.provider37.get() as ExportBenchmarkPrefs
            ) as T

            // ID 33: ExpensePdfReportStore
            33 -> ExpensePdfReportStore(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                gson = singletonComponentImpl.provider4.get() as Gson,
                dao = singletonComponentImpl.provider34.get() as ExpensePdfReportJobDao,
                mapper = singletonComponentImpl.provider35.get() as ExpensePdfReportJobMapper,
                workCoordinator = singletonComponentImpl.provider36.get() as ExpensePdfReportScheduler
            ) as T

            // ID 34: ExpensePdfReportJobDao
            34 -> (singletonComponentImpl.provider18.get() as AppDatabase).expensePdfReportJobDao() as T

            // ID 35: ExpensePdfReportJobMapper
            35 -> ExpensePdfReportJobMapper(
                gson = singletonComponentImpl.provider4.get() as Gson
            ) as T

            // ID 36: ExpensePdfReportScheduler
            36 -> ExpensePdfReportScheduler(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                jobDao = singletonComponentImpl.provider34.get() as ExpensePdfReportJobDao
            ) as T

            // ID 37: ExportBenchmarkPrefs
            37 -> ExportBenchmarkPrefs(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
            ) as T

            // ID 38: BrandingCache
            38 -> BrandingCache(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                singletonComponentImpl.newContextHelper(),
                singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager
            ) as T

            // ID 39: StartupCoordinator
            39 -> StartupCoordinator(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                tenantIdProvider = singletonComponentImpl.createTokenStore(),
                tenantSessionManager = singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                companyRepository = singletonComponentImpl.provider26.get() as CompanyRepository,
                userRepository = singletonComponentImpl.provider10.get() as UserRepository,
                appBrandingManager = singletonComponentImpl.provider38.get() as BrandingCache,
                appUpdateChecker = singletonComponentImpl.provider40.get() as AppUpdateManager
            ) as T

            // ID 40: AppUpdateManager
            40 -> AppUpdateManager(
                appContext = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                mobileApi = singletonComponentImpl.provider41.get() as MobileApi,
                storage = singletonComponentImpl.newContextHelper()
            ) as T

            // ID 41: MobileApi (Retrofit)
            41 -> {
                // MobileApi is a third interface on the same builder and shared client.
                // AppUpdateManager (id 40) and SupportCenterViewModel (id 60) use it.
                val retrofitBuilder = singletonComponentImpl.provider3.get() as Retrofit.Builder
                // Because it uses the shared client, update checks and support calls get the same
                // headers, error mapping and dispatcher limits as MobileApi2.
                val okHttpClient = singletonComponentImpl.callbackSet5.get() as OkHttpClient
                // The client is set just before build(), as in ids 2 and 9, so the client id 58
                // put on the builder does not end up in this API.
                retrofitBuilder.client(okHttpClient).build().create(MobileApi::class.java) as T
            }

            // ID 42: SaleDao
            42 -> (singletonComponentImpl.provider18.get() as AppDatabase).saleDao() as T

            // ID 43: CoroutineScope (applicationScope)
            43 -> ((ApplicationContextModule_ProvideContextFactory.provideContext(
                singletonComponentImpl.appModule
            ).applicationContext) as BaseApplication).applicationScope as T

            // ID 44: AppLockCoordinator
            44 -> AppLockCoordinator(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                singletonComponentImpl.createTokenStore()
            ) as T

            // ID 45: ModuleHolder
            45 -> ModuleHolder(this) as T

            // ID 46: ExpenseReportRepository
            46 -> ExpenseReportRepository(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                api = DoubleCheck.lazy(singletonComponentImpl.callbackSet2) as Lazy<MobileApi2>,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                coreSalesPreferences = singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                reportStore = singletonComponentImpl.provider33.get() as ExpensePdfReportStore,
                notificationHelper = singletonComponentImpl.provider47.get() as ExpenseNotificationHelper,
                pdfNotifier = singletonComponentImpl.provider48.get() as ExpensePdfNotifier,
                partPlanner = singletonComponentImpl.provider49.get() as ExpensePdfPartPlanner,
                benchmarkPrefs = singletonComponentImpl.provider37.get() as ExportBenchmarkPrefs,
                benchmarkUtils = singletonComponentImpl.provider50.get() as BenchmarkUtils
            ) as T

            // ID 47: ExpenseNotificationHelper
            47 -> ExpenseNotificationHelper(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
            ) as T

            // ID 48: ExpensePdfNotifier
            48 -> ExpensePdfNotifier(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
            ) as T

            // ID 49: ExpensePdfPartPlanner
            49 -> ExpensePdfPartPlanner(
                singletonComponentImpl.provider37.get() as ExportBenchmarkPrefs
            ) as T

            // ID 50: BenchmarkUtils
            50 -> BenchmarkUtils(
                context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                profile = singletonComponentImpl.provider37.get() as ExportBenchmarkPrefs,
                userApi = DoubleCheck.lazy(singletonComponentImpl.callbackSet2) as Lazy<MobileApi2>
            ) as T

            // ID 51: LocalizedStrings
            51 -> LocalizedStrings(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule),
                singletonComponentImpl.newContextHelper()
            ) as T

            // ID 52: PinStore
            52 -> PinStore(
                singletonComponentImpl.newContextHelper(),
                singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager
            ) as T

            // ID 53: FeatureGate
            53 -> FeatureGate(
                singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager
            ) as T

            // ID 54: DemoAccountGuard
            54 -> DemoAccountGuard(
                singletonComponentImpl.tenantSessionManagerProvider.get() as TenantSessionManager,
                singletonComponentImpl.utilsHelper(),
                singletonComponentImpl.appLanguageManagerProvider.get() as LocalizedStrings
            ) as T

            // ID 55: ContextHolder
            55 -> ContextHolder(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)
            ) as T

            // ID 56: AppOpenAdManager (the client is requested but not passed on)
            56 -> {
                // The result is thrown away. The call only makes sure the client of id 5 is
                // requested, so a failure while building that client stops this case before
                // AppOpenAdManager is created.
                singletonComponentImpl.callbackSet5.get()
                // AppOpenAdManager is created with no constructor arguments from the graph.
                AppOpenAdManager() as T
            }

            // ID 57: ApiHelper
            57 -> ApiHelper(
                client = singletonComponentImpl.callbackSet5.get() as OkHttpClient
            ) as T

            // ID 58: AuthApi (Retrofit) on its own client
            58 -> {
                // Reuses the builder of id 3 for its base URL and Gson converter, but not the
                // shared client of id 5.
                val retrofitBuilder = singletonComponentImpl.provider3.get() as Retrofit.Builder
                // Starts from a new default OkHttpClient, so this client has OkHttp's default
                // dispatcher and neither RequestHeaderInterceptor. Auth requests therefore go out
                // without the headers those interceptors add, and they do not touch
                // TenantAuthHandler.
                val builder = OkHttpClient().newBuilder()
                // Error mapping is the only interceptor here that acts on responses. It is built
                // the same way as the one in id 5.
                builder.addInterceptor(ErrorMappingInterceptor(ErrorMapper(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.appModule)))
                val loggingInterceptor = HttpLoggingInterceptor()
                // Level NONE, as on the shared client, so auth traffic is not logged.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
                builder.addInterceptor(loggingInterceptor)
                // Timeouts match the shared client, so auth calls fail on the same 30-second
                // connect, read and write limits.
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                builder.readTimeout(30L, TimeUnit.SECONDS)
                builder.writeTimeout(30L, TimeUnit.SECONDS)
                // Same retry setting as the shared client: some connection failures are retried
                // before the error reaches the caller.
                builder.retryOnConnectionFailure(true)
                // Sets this dedicated client on the builder. Ids 2, 9 and 41 replace it with the
                // shared client before their own build(), so it does not carry over to them.
                retrofitBuilder.client(builder.build())
                // The AuthApi instance is created from the builder as it stands after the
                // client above was set.
                retrofitBuilder.build().create(AuthApi::class.java) as T
            }

            // ID 59: the shared DashboardViewModel
            59 -> AppModule_ProvideSharedViewModelFactory.provideSharedViewModel(
                ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.appModule)
            ) as T

            // ID 60: SupportCenterViewModel
            60 -> SupportCenterViewModel(
                mobileApi = singletonComponentImpl.provider41.get() as MobileApi,
                networkHelper = singletonComponentImpl.networkHelperProvider.get() as NetworkHelper,
                errorMapper = ErrorMapper()
            ) as T

            // ID 61: UserRoomDataRepository
            61 -> UserRoomDataRepository(
                userDao = singletonComponentImpl.provider62.get() as UserDao
            ) as T

            // ID 62: UserDao
            62 -> (singletonComponentImpl.provider18.get() as AppDatabase).userDao() as T

            // ID 63: ForegroundApiPriority (read by SubscriptionActivity through
            // foregroundApiPriorityProvider; no case of the restored graph built it)
            63 -> ForegroundApiPriority() as T

            else -> throw AssertionError(id)
        }
    }
}
