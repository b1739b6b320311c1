/*
 * Empty Hilt entry point, installed in the activity component and bound to
 * EmployeeStatementActivity by its OriginatingElement annotation; it declares no accessor methods.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeStatementActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EmployeeStatementActivity.class)
@GeneratedEntryPoint
public interface EmployeeStatementEntryPoint {
}
