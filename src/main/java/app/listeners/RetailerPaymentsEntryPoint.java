/*
 * Declares an empty Hilt entry point in ActivityComponent, linked through OriginatingElement to
 * the retailer payments activity, exposing no accessors.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerPaymentsActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RetailerPaymentsActivity.class)
@GeneratedEntryPoint
public interface RetailerPaymentsEntryPoint {
}
