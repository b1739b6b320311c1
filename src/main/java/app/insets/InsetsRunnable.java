package app.insets;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * A Hilt module of the singleton component. Its bindings are built in SwitchingFactory, so the
 * instance carries no state; SingletonComponentImpl takes one instance for each module slot.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class InsetsRunnable {
}
