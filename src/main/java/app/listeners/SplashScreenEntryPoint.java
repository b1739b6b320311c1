/*
 * Declares an empty Hilt entry point with no accessors; its annotations install it in the activity
 * component tied to SplashScreenActivity.
 */
package app.listeners;

import com.my.carocushion.ui.SplashScreenActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = SplashScreenActivity.class)
@GeneratedEntryPoint
public interface SplashScreenEntryPoint {
}
