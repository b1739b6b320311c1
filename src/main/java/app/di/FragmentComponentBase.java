package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.coroutine.CarModelsEntryPoint;
import app.coroutine.SeatCoversEntryPoint;

/**
 * Fragment component; it exposes the car models and seat cover entry points and the view-model
 * factory.
 */
public abstract class FragmentComponentBase implements CarModelsEntryPoint, SeatCoversEntryPoint, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
