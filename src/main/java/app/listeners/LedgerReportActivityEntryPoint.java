/*
 * Hilt entry point with no methods, installed in ActivityComponent and tied by OriginatingElement
 * to LedgerReportActivity.
 */
package app.listeners;

import com.my.carocushion.ui.LedgerReportActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = LedgerReportActivity.class)
@GeneratedEntryPoint
public interface LedgerReportActivityEntryPoint {
}
