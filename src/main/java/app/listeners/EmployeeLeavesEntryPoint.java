/*
 * Empty Hilt entry point, installed in the activity component and tied to EmployeeLeavesActivity
 * through OriginatingElement; it declares no accessors.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeLeavesActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EmployeeLeavesActivity.class)
@GeneratedEntryPoint
public interface EmployeeLeavesEntryPoint {
}
