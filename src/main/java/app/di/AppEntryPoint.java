/*
 * Empty entry point installed in the singleton component and tied to the application class;
 * SingletonComponentBase implements it.
 */
package app.di;

import com.my.carocushion.services.BaseApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = BaseApplication.class)
public interface AppEntryPoint {
}
