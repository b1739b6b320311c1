/*
 * Empty Hilt entry point installed in the activity component and tied to
 * AppLockPinSuccessActivity; it declares no members.
 */
package lock.otp;

import com.my.carocushion.lock.AppLockPinSuccessActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AppLockPinSuccessActivity.class)
@GeneratedEntryPoint
public interface AppLockPinSuccessEntryPoint {
}
