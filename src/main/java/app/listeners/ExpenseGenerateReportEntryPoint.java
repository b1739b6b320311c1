/*
 * Declares an empty Hilt entry point in ActivityComponent, linked through OriginatingElement to
 * the expense report generation activity, with no accessors.
 */
package app.listeners;

import com.my.carocushion.ui.ExpenseGenerateReportActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ExpenseGenerateReportActivity.class)
@GeneratedEntryPoint
public interface ExpenseGenerateReportEntryPoint {
}
