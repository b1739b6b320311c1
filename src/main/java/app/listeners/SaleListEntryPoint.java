/*
 * Hilt entry-point interface installed in the activity component for SaleListActivity; it declares
 * no methods.
 */
package app.listeners;

import com.my.carocushion.ui.SaleListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = SaleListActivity.class)
@GeneratedEntryPoint
public interface SaleListEntryPoint {
}
