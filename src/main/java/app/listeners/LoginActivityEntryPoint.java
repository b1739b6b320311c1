/*
 * Declares an empty Hilt entry point, installed in ActivityComponent and tied to LoginActivity as
 * its originating class.
 */
package app.listeners;

import com.my.carocushion.ui.LoginActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
public interface LoginActivityEntryPoint {
}
