/*
 * Empty Hilt entry point for AppLockActivity, installed in the activity component; it declares no
 * accessors.
 */
package lock.otp;

import com.my.carocushion.lock.AppLockActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = AppLockActivity.class)
@GeneratedEntryPoint
public interface AppLockEntryPoint {
}
