/*
 * Activity-scoped Hilt component that holds the singleton and activity-retained parents and hands
 * out the builders and factories that the fragment, view and view-model layers ask it for.
 * Fragment builders get all three components, view-model builders get only the singleton and
 * retained ones, and view builders get none. The view-model factory pairs a fixed set of
 * view-model class-name keys with a fresh ViewModelComponentBuilderImpl on each call, so no
 * instance state changes after construction.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

import app.binding.AdapterRecord;
import app.builders.TaggedViewBuilder;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * Always this object; it is passed on to fragment builders as their activity parent.
     */
    public final ActivityComponentImpl activityComponentImpl;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final SingletonComponentImpl singletonComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.activityComponentImpl = this;
        this.singletonComponent = singletonComponentImpl;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override // dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder on each call, carrying the singleton, retained and activity components in
        // that order.
        return new AdapterRecord(this.singletonComponent, this.activityRetainedComponent, this.activityComponentImpl);
    }

    @Override // dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint
    public final ViewComponentBuilder viewComponentBuilder() {
        // Unlike the fragment builder, this one gets no component references.
        return new TaggedViewBuilder();
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new view-model builder. The activity component
        // itself is not passed down, so view models reach only singleton and activity-retained
        // bindings.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent));
    }

    @Override // dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
    public final Map getViewModelKeys() {
        // The initial capacity of 14 matches the 14 keys below. Hilt checks a requested view
        // model's class name against this key set, so a view model missing here is left to the
        // default factory.
        MapBuilder collector = MapBuilder.newMapBuilder(14);
        Boolean bool = Boolean.TRUE;
        collector.put("app.viewmodel.BootstrapViewModel", bool);
        collector.put("app.viewmodel.DashboardViewModel", bool);
        collector.put("app.viewmodel.UserViewModel", bool);
        collector.put("app.viewmodel.CompanyViewModel", bool);
        collector.put("app.viewmodel.EmployeeViewModel", bool);
        collector.put("app.viewmodel.ExpenseViewModel", bool);
        collector.put("app.viewmodel.LedgerViewModel", bool);
        collector.put("app.viewmodel.RefreshViewModel", bool);
        collector.put("app.viewmodel.SalesReportsViewModel", bool);
        collector.put("app.viewmodel.SeatCoverViewModel", bool);
        collector.put("app.viewmodel.SupportViewModel", bool);
        collector.put("app.viewmodel.TransferViewModel", bool);
        collector.put("app.viewmodel.PieceRateCatalogViewModel", bool);
        collector.put("app.viewmodel.RetailerViewModel", bool);
        // build() returns an unmodifiable map (the list above is never empty).
        return LazyClassKeyMap.of(collector.build());
    }

    @Override // dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent);
    }
}
