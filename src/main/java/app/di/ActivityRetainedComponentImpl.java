/*
 * Activity-retained Hilt component that sits between the singleton component and each activity
 * component. It keeps one memoized retained lifecycle and passes itself, with the singleton
 * parent, into every activity component builder it creates.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import app.binding.EmptyStateBinding;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final Provider lifecycleProvider;
    /**
     * Always this object; it is handed to activity component builders as their retained parent.
     */
    public final ActivityRetainedComponentImpl activityRetainedSelf = this;
    public final SingletonComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonComponent = singletonComponentImpl;
        // Wrapped in DoubleCheck so that one lifecycle instance is shared by all callers of this
        // component.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override // dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint
    public final ActivityComponentBuilder activityComponentBuilder() {
        // A new builder on each call; all of them share this component and its single lifecycle.
        return new EmptyStateBinding(this.singletonComponent, this.activityRetainedSelf);
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The first call runs ActivityRetainedLifecycleProvider; later calls return the cached
        // instance.
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
