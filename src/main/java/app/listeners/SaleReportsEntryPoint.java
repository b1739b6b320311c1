/*
 * Hilt entry-point interface for SaleReportsActivity, installed in the activity component; it
 * declares no methods.
 */
package app.listeners;

import com.my.carocushion.ui.SaleReportsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(value = {ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SaleReportsActivity.class)
public interface SaleReportsEntryPoint {
}
