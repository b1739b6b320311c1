/*
 * Marker interface that Hilt installs in ActivityComponent and links to PieceRateCatalogActivity
 * through OriginatingElement; it declares no accessor methods of its own.
 */
package app.listeners;

import com.my.carocushion.ui.PieceRateCatalogActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = PieceRateCatalogActivity.class)
@GeneratedEntryPoint
public interface PieceRateCatalogEntryPoint {
}
