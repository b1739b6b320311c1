/*
 * Declares an empty Hilt entry point installed in ActivityComponent and linked through
 * OriginatingElement to the employee absent-management activity; it exposes no accessors.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeAbsentManagementActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = EmployeeAbsentManagementActivity.class)
@GeneratedEntryPoint
public interface EmployeeAbsentManagementEntryPoint {
}
