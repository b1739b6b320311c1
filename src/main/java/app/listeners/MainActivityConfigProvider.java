/*
 * Deferred app update action. invoke() passes the stored activity and AppUpdateConfig to a static
 * MainActivity method and returns that method's result unchanged, because Function0 needs an
 * Object.
 */
package app.listeners;

import com.my.carocushion.data.response.AppUpdateConfig;
import com.my.carocushion.ui.MainActivity;

import kotlin.jvm.functions.Function0;

/**
 * The index decides whether invoke() starts or skips the app update for the config it holds.
 */
public final class MainActivityConfigProvider implements Function0 {
    public final int index;
    public final MainActivity activity;
    /**
     * The config is passed along exactly as given. This class never checks it for null.
     */
    public final AppUpdateConfig config;

    public MainActivityConfigProvider(MainActivity activity, AppUpdateConfig appUpdateConfig, int i) {
        this.index = i;
        this.activity = activity;
        this.config = appUpdateConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MainActivity.startAppUpdate(this.activity, this.config);
            // Every index except 0, negatives included, takes the skip path.
            default:
                return MainActivity.skipAppUpdate(this.activity, this.config);
        }
    }
}
