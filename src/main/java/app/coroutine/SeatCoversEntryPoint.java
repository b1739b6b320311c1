/*
 * An empty Hilt entry point, installed in FragmentComponent and tied to SeatCoversFragment by
 * OriginatingElement. It declares no accessor methods.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SeatCoversFragment.class
)
@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface SeatCoversEntryPoint {
}
