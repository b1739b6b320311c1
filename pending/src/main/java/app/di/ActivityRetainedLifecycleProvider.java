package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import app.inject.InstanceSource;

/**
 * Supplies the retained lifecycle from the Hilt lifecycle module.
 */
public final class ActivityRetainedLifecycleProvider implements InstanceSource {
    @Override // app.inject.InstanceSource
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
