/*
 * Hilt entry point with no methods, installed in ActivityComponent and tied by OriginatingElement
 * to RegistrationActivity.
 */
package app.listeners;

import com.my.carocushion.ui.RegistrationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RegistrationActivity.class)
@GeneratedEntryPoint
public interface RegistrationActivityEntryPoint {
}
