/*
 * Declares an empty Hilt entry point, installed in the activity component and tied to
 * VerificationPendingActivity through its originating element annotation.
 */
package app.listeners;

import com.my.carocushion.ui.VerificationPendingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VerificationPendingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VerificationPendingEntryPoint {
}
