/*
 * Declares an empty Hilt entry point, installed in the fragment component and tied by its
 * annotation to CarModelsFragment.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.CarModelsFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CarModelsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CarModelsEntryPoint { }
