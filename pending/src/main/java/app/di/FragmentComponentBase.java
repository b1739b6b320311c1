package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

// Back with the catalog fragments: import app.coroutine.CarModelsEntryPoint;
// and import app.coroutine.SeatCoversEntryPoint; with both names in the implements list.

/**
 * Fragment component; it exposes the car models and seat cover entry points and the view-model
 * factory.
 */
public abstract class FragmentComponentBase implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
