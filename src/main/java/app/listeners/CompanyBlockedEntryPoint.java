/*
 * Declares an empty Hilt entry point installed in the activity component and tied by its
 * originating element to CompanyBlockedActivity.
 */
package app.listeners;

import com.my.carocushion.ui.CompanyBlockedActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = CompanyBlockedActivity.class)
@GeneratedEntryPoint
public interface CompanyBlockedEntryPoint {
}
