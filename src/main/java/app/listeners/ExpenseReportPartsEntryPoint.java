/*
 * Empty Hilt entry point, installed in the activity component and bound to
 * ExpenseReportPartsActivity by its OriginatingElement annotation; it declares no accessor
 * methods.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseReportPartsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ExpenseReportPartsActivity.class)
@GeneratedEntryPoint
public interface ExpenseReportPartsEntryPoint {
}
