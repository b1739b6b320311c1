/*
 * Hilt's view-model component. The constructor makes one ViewModelFactory per view model, each
 * holding the singleton component and an id, and getHiltViewModelMap hands Hilt a map from each
 * view model's class name to its factory. When a screen asks for a view model, Hilt looks up the
 * name and calls get() on the factory. The id's case in the switch then builds the view model from
 * the singleton's providers. Nothing is cached here, so every get() yields a new instance, and the
 * assisted map is always empty.
 */
package app.di;

import app.startup.StartupCoordinator;
import app.viewmodel.BootstrapViewModel;
import app.viewmodel.DashboardViewModel;
import app.viewmodel.UserViewModel;

import com.my.carocushion.Utils.TenantAuthHandler;
import com.my.raido.repository.UserRepository;
import com.my.raido.repository.UserRoomDataRepository;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;

import android.content.Context;
import app.api.AuthApi;
import app.error.ErrorMapper;
import app.network.NetworkHelper;
import app.sync.AuthViewModel;
import app.sync.CompanyRepository;
import app.sync.EmployeeRepository;
import app.sync.ExpenseRepository;
import app.sync.PieceRateRepository;
import app.sync.RetailerLedgerRepository;
import app.sync.RetailerRepository;
import app.sync.SalesReportsRepository;
import app.sync.SalesRepository;
import app.sync.SupportCenterViewModel;
import app.viewmodel.CompanyViewModel;
import app.viewmodel.EmployeeViewModel;
import app.viewmodel.ExpenseViewModel;
import app.viewmodel.LedgerViewModel;
import app.viewmodel.RefreshViewModel;
import app.viewmodel.SalesReportsViewModel;
import app.viewmodel.SeatCoverViewModel;
import app.viewmodel.PieceRateCatalogViewModel;
import app.viewmodel.RetailerViewModel;
import app.viewmodel.SupportViewModel;
import com.my.carocushion.Utils.BrandingCache;
import com.my.carocushion.Utils.PermissionCache;
import com.my.carocushion.Utils.TenantSessionManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;

/**
 * View-model component, one per view-model owner. Its map gives, for each @HiltViewModel class
 * name listed in ActivityComponentImpl.getViewModelKeys, the provider that builds a new instance
 * from the singleton bindings.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
    /**
     * The source of every binding the view models take; all factories share this one instance.
     */
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Each provider field is a ViewModelFactory whose id fixes which constructor get() runs; for
     * example, id 11 builds UserViewModel. The ids do not follow the field order.
     */
    public final Provider bootstrapViewModelProvider;
    public final Provider dashboardViewModelProvider;
    public final Provider userViewModelProvider;
    public final Provider companyViewModelProvider;
    public final Provider employeeViewModelProvider;
    public final Provider expenseViewModelProvider;
    public final Provider ledgerViewModelProvider;
    public final Provider refreshViewModelProvider;
    public final Provider salesReportsViewModelProvider;
    public final Provider seatCoverViewModelProvider;
    public final Provider supportViewModelProvider;
    public final Provider pieceRateCatalogViewModelProvider;
    public final Provider retailerViewModelProvider;

    /**
     * The factories are made once here, and every map built later hands out these same objects.
     */
    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedComponent = activityRetainedComponentImpl;
        // View models are unscoped: every get() builds a new one; the ViewModelStore keeps it.
        this.bootstrapViewModelProvider = new ViewModelFactory(singletonComponentImpl, 0);
        this.dashboardViewModelProvider = new ViewModelFactory(singletonComponentImpl, 2);
        this.userViewModelProvider = new ViewModelFactory(singletonComponentImpl, 11);
        this.companyViewModelProvider = new ViewModelFactory(singletonComponentImpl, 1);
        this.employeeViewModelProvider = new ViewModelFactory(singletonComponentImpl, 3);
        this.expenseViewModelProvider = new ViewModelFactory(singletonComponentImpl, 4);
        this.ledgerViewModelProvider = new ViewModelFactory(singletonComponentImpl, 5);
        this.refreshViewModelProvider = new ViewModelFactory(singletonComponentImpl, 6);
        this.salesReportsViewModelProvider = new ViewModelFactory(singletonComponentImpl, 7);
        this.seatCoverViewModelProvider = new ViewModelFactory(singletonComponentImpl, 8);
        this.supportViewModelProvider = new ViewModelFactory(singletonComponentImpl, 9);
        this.pieceRateCatalogViewModelProvider = new ViewModelFactory(singletonComponentImpl, 12);
        this.retailerViewModelProvider = new ViewModelFactory(singletonComponentImpl, 13);
    }

    @Override // dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
    public final Map getHiltViewModelMap() {
        // A new map is built on each call, but its values are the factories made in the
        // constructor, so every lookup builds through the same providers.
        MapBuilder collector = MapBuilder.newMapBuilder(14);
        collector.put("app.viewmodel.BootstrapViewModel", this.bootstrapViewModelProvider);
        collector.put("app.viewmodel.DashboardViewModel", this.dashboardViewModelProvider);
        collector.put("app.viewmodel.UserViewModel", this.userViewModelProvider);
        collector.put("app.viewmodel.CompanyViewModel", this.companyViewModelProvider);
        collector.put("app.viewmodel.EmployeeViewModel", this.employeeViewModelProvider);
        collector.put("app.viewmodel.ExpenseViewModel", this.expenseViewModelProvider);
        collector.put("app.viewmodel.LedgerViewModel", this.ledgerViewModelProvider);
        collector.put("app.viewmodel.RefreshViewModel", this.refreshViewModelProvider);
        collector.put("app.viewmodel.SalesReportsViewModel", this.salesReportsViewModelProvider);
        collector.put("app.viewmodel.SeatCoverViewModel", this.seatCoverViewModelProvider);
        collector.put("app.viewmodel.SupportViewModel", this.supportViewModelProvider);
        collector.put("app.viewmodel.PieceRateCatalogViewModel", this.pieceRateCatalogViewModelProvider);
        collector.put("app.viewmodel.RetailerViewModel", this.retailerViewModelProvider);
        // Keys are class-name strings, so a view model that is renamed or moved to another package
        // needs its string here changed too, or Hilt finds no factory for it.
        return LazyClassKeyMap.of(collector.build());
    }

    @Override // dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint
    public final Map getHiltViewModelAssistedMap() {
        // No view model takes assisted arguments.
        return Collections.emptyMap();
    }

    /**
     * Builds the view model with the given id.
     */
    public static final class ViewModelFactory implements Provider {
        public final SingletonComponentImpl singletonComponent;
        /**
         * Chooses the case in get(); it must be one of the ids the switch lists.
         */
        public final int id;

        public ViewModelFactory(SingletonComponentImpl singletonComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.id = id;
        }

        @Override // dagger.internal.Provider
        public final Object get() {
            // Each case casts a provider's value to the constructor's parameter type; a provider
            // that returned another type would throw ClassCastException when the view model is
            // created.
            SingletonComponentImpl s = this.singletonComponent;
            switch (this.id) {
                case 0:
                    return new BootstrapViewModel((StartupCoordinator) s.provider39.get());
                case 2:
                    // DashboardViewModel takes the Application itself from the app module rather
                    // than any repository.
                    return new DashboardViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(s.appModule));
                case 11:
                    // UserRepository comes from provider10, which is also what
                    // SalesReportsViewModel, SeatCoverViewModel, RetailerViewModel and the auth
                    // repository below receive.
                    return new UserViewModel((UserRoomDataRepository) s.provider61.get(), (UserRepository) s.provider10.get(),
                            (TenantAuthHandler) s.tenantAuthHandlerProvider.get());
                case 1:
                    return new CompanyViewModel((CompanyRepository) s.provider26.get());
                case 3:
                    return new EmployeeViewModel((EmployeeRepository) s.provider28.get());
                case 4:
                    return new ExpenseViewModel((ExpenseRepository) s.provider23.get());
                case 5:
                    return new LedgerViewModel((RetailerLedgerRepository) s.provider19.get());
                case 6:
                    // The auth repository is unscoped: each RefreshViewModel gets its own, on the
                    // shared singletons.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(s.appModule);
                    // DoubleCheck.lazy wraps provider32, so the auth repository calls it only on
                    // first use and reuses that value afterwards.
                    return new RefreshViewModel(new AuthViewModel(context, (AuthApi) s.provider58.get(),
                            (NetworkHelper) s.networkHelperProvider.get(), new ErrorMapper(),
                            (PermissionCache) s.mobilePermissionManagerProvider.get(),
                            (TenantSessionManager) s.tenantSessionManagerProvider.get(),
                            (UserRepository) s.provider10.get(), (BrandingCache) s.provider38.get(),
                            (CompanyRepository) s.provider26.get(), DoubleCheck.lazy(s.provider32)));
                case 7:
                    // SalesRepository comes from callbackSet1, unlike the providerNN fields the
                    // other cases read.
                    return new SalesReportsViewModel((UserRepository) s.provider10.get(), (SalesRepository) s.callbackSet1.get(),
                            (SalesReportsRepository) s.provider21.get(), (RetailerRepository) s.provider16.get());
                case 8:
                    return new SeatCoverViewModel((UserRepository) s.provider10.get());
                case 9:
                    return new SupportViewModel((SupportCenterViewModel) s.provider60.get());
                case 12:
                    return new PieceRateCatalogViewModel((PieceRateRepository) s.provider30.get());
                case 13:
                    // RetailerRepository comes from provider16, the same one SalesReportsViewModel
                    // uses.
                    return new RetailerViewModel((UserRepository) s.provider10.get(), (RetailerRepository) s.provider16.get());
                default:
                    // Reached only for an id that no case lists; the error's message is that id,
                    // which points to the factory that was built with it.
                    throw new AssertionError(this.id);
            }
        }
    }
}
