/*
 * Declares an empty Hilt entry point installed in the activity component, with MainActivity
 * recorded as its originating class.
 */
package app.listeners;

import com.my.carocushion.ui.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MainActivity.class)
public interface MainActivityEntryPoint {
}
