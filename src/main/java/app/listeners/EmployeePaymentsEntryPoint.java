/*
 * Declares an empty Hilt entry point installed in ActivityComponent and linked through
 * OriginatingElement to the employee payments activity, with no accessor methods.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeePaymentsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = EmployeePaymentsActivity.class)
@GeneratedEntryPoint
public interface EmployeePaymentsEntryPoint {
}
