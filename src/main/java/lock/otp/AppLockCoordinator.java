package lock.otp;

import android.content.Context;

import app.language.PreferenceStore;

import com.my.carocushion.Utils.AuthTokenStore;
import com.my.carocushion.Utils.TenantSessionManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.text.StringsKt;

/**
 * Holds the app-lock state shared by the lifecycle observer and the lock screens.
 */
public final class AppLockCoordinator {

    /**
     * Both the observer's Intent and startActivity use this context.
     */
    public final Context context;
    public final TenantSessionManager tenantSessionManager;
    public final AuthTokenStore sessionProvider;

    /**
     * While this is above zero, the observer never launches the lock screen.
     */
    public final AtomicInteger activeLockScreens = new AtomicInteger(0);

    public volatile boolean lockActive;

    /** Elapsed-realtime moment the app went to the background, or null. */
    public volatile Long backgroundTimestamp;

    public final AtomicBoolean unlocked    = new AtomicBoolean(false);
    public final AtomicBoolean lockShown   = new AtomicBoolean(false);
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Only ever incremented by reset(); readers can compare values to tell whether a reset
     * happened.
     */
    public volatile int resetCount;

    public AppLockCoordinator(Context context,
                               TenantSessionManager tenantSessionManager,
                               AuthTokenStore sessionProvider) {
        this.context               = context;
        this.tenantSessionManager  = tenantSessionManager;
        this.sessionProvider       = sessionProvider;
    }

    /**
     * Returns true when the lock screen should be enforced.
     * Checks user login state and global + per-company lock preferences.
     */
    public boolean isAppLockEnabled() {
        // All three conditions must hold: a non-blank token, the global flag,
        // and the flag for the current company.
        String token = sessionProvider.getUserToken();
        if (token == null || StringsKt.isBlank(token)) return false;
        TenantSessionManager tsm = tenantSessionManager;
        PreferenceStore prefs    = tsm.prefs;
        if (!prefs.getBoolean("app_lock_enabled", false)) return false;
        // A company id of zero or below means no company, so the lock is off.
        int companyId = tsm.getCompanyId();
        return companyId > 0 && prefs.getBoolean("app_lock_enabled_by_user_" + companyId, false);
    }

    /**
     * Clears the lock flags and the background timestamp and bumps {@link #resetCount}.
     */
    public void reset() {
        // Clearing lockShown and unlocked lets the next background return lock again. A null
        // timestamp makes a pending onStart do nothing.
        lockActive          = false;
        unlocked.set(false);
        lockShown.set(false);
        backgroundTimestamp = null;
        resetCount++;
    }

    /**
     * Keeps the observer from locking again until the next reset(), e.g. while leaving the lock
     * screen for the login after a logout.
     */
    public void unlock() {
        unlocked.set(true);
    }
}
