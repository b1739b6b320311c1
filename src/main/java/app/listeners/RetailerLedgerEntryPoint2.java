/*
 * Empty Hilt entry point interface installed in the activity component. Its originating-element
 * annotation ties it to RetailerLedgerActivity for Hilt's processing.
 */
package app.listeners;

import com.my.carocushion.ui.RetailerLedgerActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = RetailerLedgerActivity.class)
@GeneratedEntryPoint
public interface RetailerLedgerEntryPoint2 {
}
