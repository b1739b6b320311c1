/*
 * Declares an empty Hilt entry point in ActivityComponent, tied through OriginatingElement to the
 * maintenance activity, with no accessor methods.
 */
package app.listeners;

import com.my.carocushion.ui.MaintenanceActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MaintenanceActivity.class)
@GeneratedEntryPoint
public interface MaintenanceEntryPoint {
}
