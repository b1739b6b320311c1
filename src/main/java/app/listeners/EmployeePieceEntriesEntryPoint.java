/*
 * Declares an empty Hilt entry point that is installed in the activity component and tied to
 * EmployeePieceEntriesActivity by its originating-element annotation.
 */
package app.listeners;

import com.my.carocushion.ui.EmployeePieceEntriesActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = EmployeePieceEntriesActivity.class)
@GeneratedEntryPoint
public interface EmployeePieceEntriesEntryPoint {
}
