/*
 * Declares an empty Hilt entry point that adds no accessors; its annotations install it in the
 * activity component tied to BillingHistoryActivity.
 */
package app.listeners;

import com.my.carocushion.ui.BillingHistoryActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BillingHistoryActivity.class)
@GeneratedEntryPoint
public interface BillingHistoryEntryPoint {
}
