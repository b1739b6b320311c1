/*
 * Application-wide Hilt component that holds the app-wide bindings and starts each component chain
 * below it. The constructor creates one lazily evaluated provider per binding, each wrapping a
 * SwitchingFactory built with this component and an index from 0 to 63, with every index used
 * exactly once. Activity-retained and service builders come from the two builder methods, while
 * the helper methods build new unscoped objects from the application Context on each call. Three
 * bindings are reached through DelegateFactory placeholders, which are bound partway through the
 * constructor.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.carocushion.Utils.AlertDialogHelper;
import com.my.carocushion.Utils.AuthTokenStore;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

import app.binding.StatRowBinding;
import app.builders.TaggedBuilder;
import app.insets.InsetsRunnable;
import app.language.LocalizedStrings;
import app.language.PreferenceStore;

/**
 * This class also implements the expense report worker's entry point, so the worker can fetch its
 * repository from this component.
 */
public final class SingletonComponentImpl extends SingletonComponentBase implements com.my.carocushion.worker.ExpenseReportGenerationWorker.WorkerEntryPoint {
    /**
     * Always this object; it is passed to the builders of child components as their singleton
     * parent.
     */
    public final SingletonComponentImpl singletonSelf = this;
    /**
     * Source of the application Context used by the helper methods.
     */
    public final ApplicationContextModule appModule;
    public final InsetsRunnable primaryInsets;
    public final InsetsRunnable secondaryInsets;
    /**
     * Each providerN field wraps the SwitchingFactory for index N. The named fields follow the
     * same scheme, with the index set in the constructor; for example,
     * tenantSessionManagerProvider uses 7.
     */
    public final Provider provider4;
    public final Provider provider3;
    public final Provider tenantSessionManagerProvider;
    public final Provider mobilePermissionManagerProvider;
    /**
     * Filled by DelegateFactory.setDelegate in the constructor with the binding for index 5;
     * callbackSet2 and callbackSet1 hold indexes 2 and 1 in the same way.
     */
    public final DelegateFactory callbackSet5;
    public final Provider companyApiProvider;
    public final DelegateFactory callbackSet2;
    public final Provider networkHelperProvider;
    public final Provider provider12;
    public final Provider provider13;
    public final Provider provider14;
    public final Provider provider15;
    public final DelegateFactory callbackSet1;
    public final Provider provider18;
    public final Provider provider17;
    public final Provider provider16;
    public final Provider provider20;
    public final Provider provider22;
    public final Provider provider21;
    public final Provider provider24;
    public final Provider provider25;
    public final Provider provider23;
    public final Provider provider19;
    public final Provider provider27;
    public final Provider provider26;
    public final Provider provider29;
    public final Provider provider28;
    public final Provider provider31;
    public final Provider provider30;
    public final Provider provider10;
    public final Provider provider34;
    public final Provider provider35;
    public final Provider provider36;
    public final Provider provider33;
    public final Provider provider37;
    public final Provider provider32;
    public final Provider provider38;
    public final Provider provider41;
    public final Provider provider40;
    public final Provider provider39;
    public final Provider tenantAuthHandlerProvider;
    public final Provider provider42;
    public final Provider provider43;
    public final Provider provider0;
    public final Provider appLockCoordinatorProvider;
    public final Provider provider47;
    public final Provider provider48;
    public final Provider provider49;
    public final Provider provider50;
    public final Provider provider46;
    public final Provider provider45;
    public final Provider appLanguageManagerProvider;
    public final Provider pinStoreProvider;
    public final Provider tenantConfigProvider;
    public final Provider demoAccountGuardProvider;
    public final Provider provider55;
    public final Provider provider56;
    public final Provider provider57;
    public final Provider provider58;
    public final Provider provider59;
    public final Provider provider60;
    public final Provider provider62;
    public final Provider provider61;
    public final Provider foregroundApiPriorityProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule, InsetsRunnable primaryInsets, InsetsRunnable secondaryInsets) {
        this.appModule = applicationContextModule;
        this.primaryInsets = primaryInsets;
        this.secondaryInsets = secondaryInsets;
        // DoubleCheck makes each provider build its instance on the first get and return that same
        // instance afterwards. It uses locking, so concurrent first calls still yield one
        // instance, and it calls no factory here.
        this.provider4 = DoubleCheck.provider(new SwitchingFactory(this, 4));
        this.provider3 = DoubleCheck.provider(new SwitchingFactory(this, 3));
        this.tenantSessionManagerProvider = DoubleCheck.provider(new SwitchingFactory(this, 7));
        this.mobilePermissionManagerProvider = DoubleCheck.provider(new SwitchingFactory(this, 8));
        // DelegateFactory placeholders are created before the providers that use them and bound
        // further down, which lets bindings refer to each other in a cycle; if a bind is left out,
        // the placeholder is never filled.
        this.callbackSet5 = new DelegateFactory();
        this.companyApiProvider = DoubleCheck.provider(new SwitchingFactory(this, 9));
        this.callbackSet2 = new DelegateFactory();
        this.networkHelperProvider = DoubleCheck.provider(new SwitchingFactory(this, 11));
        this.provider12 = DoubleCheck.provider(new SwitchingFactory(this, 12));
        this.provider13 = DoubleCheck.provider(new SwitchingFactory(this, 13));
        this.provider14 = DoubleCheck.provider(new SwitchingFactory(this, 14));
        this.provider15 = DoubleCheck.provider(new SwitchingFactory(this, 15));
        this.callbackSet1 = new DelegateFactory();
        this.provider18 = DoubleCheck.provider(new SwitchingFactory(this, 18));
        this.provider17 = DoubleCheck.provider(new SwitchingFactory(this, 17));
        this.provider16 = DoubleCheck.provider(new SwitchingFactory(this, 16));
        this.provider20 = DoubleCheck.provider(new SwitchingFactory(this, 20));
        this.provider22 = DoubleCheck.provider(new SwitchingFactory(this, 22));
        this.provider21 = DoubleCheck.provider(new SwitchingFactory(this, 21));
        this.provider24 = DoubleCheck.provider(new SwitchingFactory(this, 24));
        this.provider25 = DoubleCheck.provider(new SwitchingFactory(this, 25));
        this.provider23 = DoubleCheck.provider(new SwitchingFactory(this, 23));
        this.provider19 = DoubleCheck.provider(new SwitchingFactory(this, 19));
        this.provider27 = DoubleCheck.provider(new SwitchingFactory(this, 27));
        this.provider26 = DoubleCheck.provider(new SwitchingFactory(this, 26));
        this.provider29 = DoubleCheck.provider(new SwitchingFactory(this, 29));
        this.provider28 = DoubleCheck.provider(new SwitchingFactory(this, 28));
        this.provider31 = DoubleCheck.provider(new SwitchingFactory(this, 31));
        this.provider30 = DoubleCheck.provider(new SwitchingFactory(this, 30));
        this.provider10 = DoubleCheck.provider(new SwitchingFactory(this, 10));
        this.provider34 = DoubleCheck.provider(new SwitchingFactory(this, 34));
        this.provider35 = DoubleCheck.provider(new SwitchingFactory(this, 35));
        this.provider36 = DoubleCheck.provider(new SwitchingFactory(this, 36));
        this.provider33 = DoubleCheck.provider(new SwitchingFactory(this, 33));
        this.provider37 = DoubleCheck.provider(new SwitchingFactory(this, 37));
        this.provider32 = DoubleCheck.provider(new SwitchingFactory(this, 32));
        this.provider38 = DoubleCheck.provider(new SwitchingFactory(this, 38));
        this.provider41 = DoubleCheck.provider(new SwitchingFactory(this, 41));
        this.provider40 = DoubleCheck.provider(new SwitchingFactory(this, 40));
        this.provider39 = DoubleCheck.provider(new SwitchingFactory(this, 39));
        this.tenantAuthHandlerProvider = DoubleCheck.provider(new SwitchingFactory(this, 6));
        // Bound after the providers created above. DelegateFactory throws IllegalStateException if
        // a placeholder is bound twice or read before it is bound.
        DelegateFactory.setDelegate(this.callbackSet5, DoubleCheck.provider(new SwitchingFactory(this, 5)));
        DelegateFactory.setDelegate(this.callbackSet2, DoubleCheck.provider(new SwitchingFactory(this, 2)));
        this.provider42 = DoubleCheck.provider(new SwitchingFactory(this, 42));
        // Placeholder 1 is bound only after provider42, so all three placeholders are set before
        // provider43 and provider0 are created.
        DelegateFactory.setDelegate(this.callbackSet1, DoubleCheck.provider(new SwitchingFactory(this, 1)));
        this.provider43 = DoubleCheck.provider(new SwitchingFactory(this, 43));
        this.provider0 = DoubleCheck.provider(new SwitchingFactory(this, 0));
        this.appLockCoordinatorProvider = DoubleCheck.provider(new SwitchingFactory(this, 44));
        this.provider47 = DoubleCheck.provider(new SwitchingFactory(this, 47));
        this.provider48 = DoubleCheck.provider(new SwitchingFactory(this, 48));
        this.provider49 = DoubleCheck.provider(new SwitchingFactory(this, 49));
        this.provider50 = DoubleCheck.provider(new SwitchingFactory(this, 50));
        this.provider46 = DoubleCheck.provider(new SwitchingFactory(this, 46));
        // Unlike the DoubleCheck providers, SingleCheck memoizes without locking, so two threads
        // making the first call together may each run factory 45. After that the cached value is
        // returned.
        SwitchingFactory factory45 = new SwitchingFactory(this, 45);
        // SingleCheck starts unset, so factory 45 runs on the first get and not during
        // construction.
        this.provider45 = SingleCheck.provider(factory45);
        // utilsHelper reads this provider, so its first call creates the instance for index 51.
        this.appLanguageManagerProvider = DoubleCheck.provider(new SwitchingFactory(this, 51));
        this.pinStoreProvider = DoubleCheck.provider(new SwitchingFactory(this, 52));
        this.tenantConfigProvider = DoubleCheck.provider(new SwitchingFactory(this, 53));
        this.demoAccountGuardProvider = DoubleCheck.provider(new SwitchingFactory(this, 54));
        this.provider55 = DoubleCheck.provider(new SwitchingFactory(this, 55));
        this.provider56 = DoubleCheck.provider(new SwitchingFactory(this, 56));
        this.provider57 = DoubleCheck.provider(new SwitchingFactory(this, 57));
        this.provider58 = DoubleCheck.provider(new SwitchingFactory(this, 58));
        this.provider59 = DoubleCheck.provider(new SwitchingFactory(this, 59));
        this.provider60 = DoubleCheck.provider(new SwitchingFactory(this, 60));
        this.provider62 = DoubleCheck.provider(new SwitchingFactory(this, 62));
        this.provider61 = DoubleCheck.provider(new SwitchingFactory(this, 61));
        this.foregroundApiPriorityProvider = DoubleCheck.provider(new SwitchingFactory(this, 63));
    }

    @Override // dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder on each call, with no reference to this component; FragmentComponentImpl
        // returns the same TaggedBuilder class for view-with-fragment builders.
        return new TaggedBuilder();
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call gives a fresh activity-retained builder that carries this component as its
        // parent.
        return new StatRowBinding(this.singletonSelf);
    }

    @Override // dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
    public final Set getDisableFragmentGetContextFix() {
        // No value is contributed to the flag set, so Hilt falls back to its default for the
        // fragment getContext behaviour.
        return Collections.emptySet();
    }

    /**
     * Creates a new, unscoped store on each call. Every store reads the same preference file, and
     * Android returns one SharedPreferences object per file name within a process, so all stores
     * see the same data.
     */
    public final AuthTokenStore createTokenStore() {
        Context provideContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule);
        AuthTokenStore authTokenStore = new AuthTokenStore();
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences sharedPreferences = provideContext.getSharedPreferences("prefs_token_file", 0);
        // The field is set after construction rather than through the constructor, so the store
        // holds no preferences until this line runs.
        authTokenStore.prefs = sharedPreferences;
        return authTokenStore;
    }

    public final AlertDialogHelper utilsHelper() {
        // A new helper on each call, built with the application Context and the shared language
        // manager from index 51, cast to LocalizedStrings; the first call creates that manager.
        return new AlertDialogHelper(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule), (LocalizedStrings) this.appLanguageManagerProvider.get());
    }

    public final PreferenceStore newContextHelper() {
        // A new PreferenceStore on each call over the application Context; nothing is cached.
        return new PreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule));
    }

    @Override // ExpenseReportGenerationWorker.WorkerEntryPoint
    public final com.my.carocushion.Utils.ExpenseReportRepository expenseReportRepository() {
        // Returns the memoized instance for index 46. The first call, from the worker or
        // elsewhere, creates it, and later calls return the same object.
        return (com.my.carocushion.Utils.ExpenseReportRepository) this.provider46.get();
    }
}
