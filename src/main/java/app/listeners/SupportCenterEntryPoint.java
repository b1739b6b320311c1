/*
 * Hilt entry point with no methods, generated for the support center activity and installed in the
 * activity component.
 */
package app.listeners;

import com.my.carocushion.ui.SupportCenterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = SupportCenterActivity.class)
public interface SupportCenterEntryPoint {
}
