/*
 * Empty Hilt entry point installed in the activity component and tied to CatalogSearchActivity
 * through its originating-element annotation; it declares no accessors.
 */
package app.listeners;

import com.my.carocushion.ui.CatalogSearchActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = CatalogSearchActivity.class
)
public interface CatalogSearchEntryPoint {
}
