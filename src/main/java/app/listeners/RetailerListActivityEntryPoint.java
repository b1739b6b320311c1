/*
 * Hilt entry point with no methods, installed in ActivityComponent and tied by OriginatingElement
 * to RetailerListActivity.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerListActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RetailerListActivity.class)
@GeneratedEntryPoint
public interface RetailerListActivityEntryPoint {
}
