/*
 * Empty Hilt entry point installed in the activity component and tied to
 * EmployeeRecycleBinActivity. It declares no methods, so it exposes no bindings.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeeRecycleBinActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = EmployeeRecycleBinActivity.class)
@GeneratedEntryPoint
public interface RecycleBinEntryPoint {}
