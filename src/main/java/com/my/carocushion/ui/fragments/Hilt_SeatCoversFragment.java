/*
 * Supplies the seat covers fragment's dependency-injection plumbing. On attach it wraps the host
 * context in one tied to a lazily built fragment component. inject then resolves that component
 * once and writes the fragment's two injected fields from the singleton component. getContext and
 * the layout inflater hand out the wrapped context, and view models come from Hilt's factory. The
 * wrapper and the manager are built on the first attach and kept for good.
 */
package com.my.carocushion.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.coroutine.SeatCoversEntryPoint;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.language.LocalizedStrings;
import com.my.carocushion.Utils.FeatureGate;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for SeatCoversFragment, as Hilt generates it for an @AndroidEntryPoint fragment: the fragment
 * component comes from the host activity's component, the context handed to the fragment is
 * wrapped so views built from it reach that component, and view models use Hilt's factory.
 */
public abstract class Hilt_SeatCoversFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_SeatCoversFragment() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Reattaching is allowed only to the same activity, because the wrapper and component built
    // for the first one are never rebuilt.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Unless the FragmentGetContextFix flag is disabled, a detached fragment reports no context
    // instead of the stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the field is set, and the inner check stops two
    // threads from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // The flag keeps injection to once, although both onAttach overloads call it.
    if (!injected) {
      injected = true;
      // The entry point declares no members; the tenant config (module switches, labels) and the
      // app language come from the singleton component, as the catalog search takes them.
      SeatCoversEntryPoint entryPoint = (SeatCoversEntryPoint) generatedComponent();
      // This object is a SeatCoversFragment, so the cast only opens up its injectable fields.
      SeatCoversFragment fragment = UnsafeCasts.<SeatCoversFragment>unsafeCast(this);
      // The entry point is cast to the component class to reach its singleton component, whose
      // providers hold both bindings.
      SingletonComponentImpl singletonC = ((FragmentComponentImpl) entryPoint).singletonComponent;
      // This runs during onAttach, before onCreate, so both lateinit fields are set before the
      // fragment's own code reads them.
      fragment.tenantConfigProvider = (FeatureGate) singletonC.tenantConfigProvider.get();
      fragment.appLanguageManager = (LocalizedStrings) singletonC.appLanguageManagerProvider.get();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds @HiltViewModel view models and falls back to the default factory for
    // the rest.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
