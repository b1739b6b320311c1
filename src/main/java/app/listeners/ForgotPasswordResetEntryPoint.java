/*
 * Empty Hilt entry point installed in the activity component and tied to
 * ForgotPasswordResetActivity. It declares no accessor methods.
 */
package app.listeners;

import com.my.carocushion.ui.ForgotPasswordResetActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = ForgotPasswordResetActivity.class)
@GeneratedEntryPoint
public interface ForgotPasswordResetEntryPoint {
}
