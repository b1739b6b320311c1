package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.my.carocushion.Utils.AlertDialogHelper;
import com.my.carocushion.Utils.AuthTokenStore;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Collections;
import java.util.Set;

import app.binding.StatRowBinding;
import app.builders.TaggedBuilder;
import app.format.DateFormatHelper;
import app.inject.CachingSource;
import app.inject.DeferredSource;
import app.inject.InstanceSource;
import app.inject.LazySource;
import app.insets.InsetsRunnable;
import app.language.LocalizedStrings;
import app.language.PreferenceStore;

/**
 * Root component; each provider field resolves one binding by its numeric id through a switching
 * factory.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
    public final SingletonComponentImpl singletonSelf = this;
    public final ApplicationContextModule appModule;
    public final InsetsRunnable primaryInsets;
    public final InsetsRunnable secondaryInsets;
    public final InstanceSource provider4;
    public final InstanceSource provider3;
    public final InstanceSource provider7;
    public final InstanceSource provider8;
    public final DeferredSource callbackSet5;
    public final InstanceSource provider9;
    public final DeferredSource callbackSet2;
    public final InstanceSource provider11;
    public final InstanceSource provider12;
    public final InstanceSource provider13;
    public final InstanceSource provider14;
    public final InstanceSource provider15;
    public final DeferredSource callbackSet1;
    public final InstanceSource provider18;
    public final InstanceSource provider17;
    public final InstanceSource provider16;
    public final InstanceSource provider20;
    public final InstanceSource provider22;
    public final InstanceSource provider21;
    public final InstanceSource provider24;
    public final InstanceSource provider25;
    public final InstanceSource provider23;
    public final InstanceSource provider19;
    public final InstanceSource provider27;
    public final InstanceSource provider26;
    public final InstanceSource provider29;
    public final InstanceSource provider28;
    public final InstanceSource provider31;
    public final InstanceSource provider30;
    public final InstanceSource provider10;
    public final InstanceSource provider34;
    public final InstanceSource provider35;
    public final InstanceSource provider36;
    public final InstanceSource provider33;
    public final InstanceSource provider37;
    public final InstanceSource provider32;
    public final InstanceSource provider38;
    public final InstanceSource provider41;
    public final InstanceSource provider40;
    public final InstanceSource provider39;
    public final InstanceSource provider6;
    public final InstanceSource provider42;
    public final InstanceSource provider43;
    public final InstanceSource provider0;
    public final InstanceSource provider44;
    public final InstanceSource provider47;
    public final InstanceSource provider48;
    public final InstanceSource provider49;
    public final InstanceSource provider50;
    public final InstanceSource provider46;
    public final InstanceSource provider45;
    public final InstanceSource provider51;
    public final InstanceSource provider52;
    public final InstanceSource provider53;
    public final InstanceSource provider54;
    public final InstanceSource provider55;
    public final InstanceSource provider56;
    public final InstanceSource provider57;
    public final InstanceSource provider58;
    public final InstanceSource provider59;
    public final InstanceSource provider60;
    public final InstanceSource provider62;
    public final InstanceSource provider61;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule, InsetsRunnable primaryInsets, InsetsRunnable secondaryInsets) {
        this.appModule = applicationContextModule;
        this.primaryInsets = primaryInsets;
        this.secondaryInsets = secondaryInsets;
        this.provider4 = DateFormatHelper.switchingProvider(this, 4);
        this.provider3 = DateFormatHelper.switchingProvider(this, 3);
        this.provider7 = DateFormatHelper.switchingProvider(this, 7);
        this.provider8 = DateFormatHelper.switchingProvider(this, 8);
        // DeferredSource placeholders are created before the providers that use them and bound
        // further down, which lets bindings refer to each other in a cycle; if a bind is left out,
        // the placeholder is never filled.
        this.callbackSet5 = new DeferredSource();
        this.provider9 = DateFormatHelper.switchingProvider(this, 9);
        this.callbackSet2 = new DeferredSource();
        this.provider11 = DateFormatHelper.switchingProvider(this, 11);
        this.provider12 = DateFormatHelper.switchingProvider(this, 12);
        this.provider13 = DateFormatHelper.switchingProvider(this, 13);
        this.provider14 = DateFormatHelper.switchingProvider(this, 14);
        this.provider15 = DateFormatHelper.switchingProvider(this, 15);
        this.callbackSet1 = new DeferredSource();
        this.provider18 = DateFormatHelper.switchingProvider(this, 18);
        this.provider17 = DateFormatHelper.switchingProvider(this, 17);
        this.provider16 = DateFormatHelper.switchingProvider(this, 16);
        this.provider20 = DateFormatHelper.switchingProvider(this, 20);
        this.provider22 = DateFormatHelper.switchingProvider(this, 22);
        this.provider21 = DateFormatHelper.switchingProvider(this, 21);
        this.provider24 = DateFormatHelper.switchingProvider(this, 24);
        this.provider25 = DateFormatHelper.switchingProvider(this, 25);
        this.provider23 = DateFormatHelper.switchingProvider(this, 23);
        this.provider19 = DateFormatHelper.switchingProvider(this, 19);
        this.provider27 = DateFormatHelper.switchingProvider(this, 27);
        this.provider26 = DateFormatHelper.switchingProvider(this, 26);
        this.provider29 = DateFormatHelper.switchingProvider(this, 29);
        this.provider28 = DateFormatHelper.switchingProvider(this, 28);
        this.provider31 = DateFormatHelper.switchingProvider(this, 31);
        this.provider30 = DateFormatHelper.switchingProvider(this, 30);
        this.provider10 = DateFormatHelper.switchingProvider(this, 10);
        this.provider34 = DateFormatHelper.switchingProvider(this, 34);
        this.provider35 = DateFormatHelper.switchingProvider(this, 35);
        this.provider36 = DateFormatHelper.switchingProvider(this, 36);
        this.provider33 = DateFormatHelper.switchingProvider(this, 33);
        this.provider37 = DateFormatHelper.switchingProvider(this, 37);
        this.provider32 = DateFormatHelper.switchingProvider(this, 32);
        this.provider38 = DateFormatHelper.switchingProvider(this, 38);
        this.provider41 = DateFormatHelper.switchingProvider(this, 41);
        this.provider40 = DateFormatHelper.switchingProvider(this, 40);
        this.provider39 = DateFormatHelper.switchingProvider(this, 39);
        this.provider6 = DateFormatHelper.switchingProvider(this, 6);
        // These binds must come after every provider above that may resolve through these sets.
        DeferredSource.bind(this.callbackSet5, CachingSource.wrap(new SwitchingFactory(this, 5)));
        DeferredSource.bind(this.callbackSet2, CachingSource.wrap(new SwitchingFactory(this, 2)));
        // Ids 42, 43 and the deferred sets are cached, so each yields one instance for the life of
        // this component.
        this.provider42 = CachingSource.wrap(new SwitchingFactory(this, 42));
        DeferredSource.bind(this.callbackSet1, CachingSource.wrap(new SwitchingFactory(this, 1)));
        this.provider43 = CachingSource.wrap(new SwitchingFactory(this, 43));
        this.provider0 = DateFormatHelper.switchingProvider(this, 0);
        this.provider44 = DateFormatHelper.switchingProvider(this, 44);
        this.provider47 = DateFormatHelper.switchingProvider(this, 47);
        this.provider48 = DateFormatHelper.switchingProvider(this, 48);
        this.provider49 = DateFormatHelper.switchingProvider(this, 49);
        this.provider50 = DateFormatHelper.switchingProvider(this, 50);
        this.provider46 = DateFormatHelper.switchingProvider(this, 46);
        SwitchingFactory factory45 = new SwitchingFactory(this, 45);
        // The value starts as UNSET, so factory 45 runs on the first get and not during
        // construction.
        LazySource lazySource = new LazySource();
        lazySource.value = LazySource.UNSET;
        lazySource.source = factory45;
        this.provider45 = lazySource;
        this.provider51 = DateFormatHelper.switchingProvider(this, 51);
        this.provider52 = DateFormatHelper.switchingProvider(this, 52);
        this.provider53 = DateFormatHelper.switchingProvider(this, 53);
        this.provider54 = DateFormatHelper.switchingProvider(this, 54);
        this.provider55 = DateFormatHelper.switchingProvider(this, 55);
        this.provider56 = DateFormatHelper.switchingProvider(this, 56);
        this.provider57 = DateFormatHelper.switchingProvider(this, 57);
        this.provider58 = DateFormatHelper.switchingProvider(this, 58);
        this.provider59 = DateFormatHelper.switchingProvider(this, 59);
        this.provider60 = DateFormatHelper.switchingProvider(this, 60);
        this.provider62 = DateFormatHelper.switchingProvider(this, 62);
        this.provider61 = DateFormatHelper.switchingProvider(this, 61);
    }

    @Override // dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new TaggedBuilder(15, false);
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new StatRowBinding(this.singletonSelf);
    }

    @Override // dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
    public final Set getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }

    public final AuthTokenStore createTokenStore() {
        Context provideContext = ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule);
        AuthTokenStore authTokenStore = new AuthTokenStore();
        // Mode 0 is Context.MODE_PRIVATE; the file name must stay fixed or any stored token is
        // lost.
        SharedPreferences sharedPreferences = provideContext.getSharedPreferences("prefs_token_file", 0);
        authTokenStore.preferences = sharedPreferences;
        return authTokenStore;
    }

    public final AlertDialogHelper newUtilsHelper() {
        // Provider 51 must yield LocalizedStrings or this cast fails.
        return new AlertDialogHelper(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule), (LocalizedStrings) this.provider51.get());
    }

    public final PreferenceStore newContextHelper() {
        return new PreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(this.appModule));
    }
}
