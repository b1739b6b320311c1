/*
 * onStop records an elapsed-realtime timestamp in the shared AppLockCoordinator while the lock is
 * enabled. onStart consumes that timestamp and launches AppLockActivity at most once per
 * background period. It launches nothing while the lock is disabled, already unlocked or shown, or
 * while a lock screen is counted active.
 */
package lock.otp;

import android.content.Intent;
import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.my.carocushion.lock.AppLockActivity;

/**
 * Shows the lock screen when the app comes back to the foreground after at
 * least five seconds in the background.
 */
public final class AppLockLifecycleObserver implements DefaultLifecycleObserver {

    public final AppLockCoordinator coordinator;

    public AppLockLifecycleObserver(AppLockCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Long bgTimestamp = coordinator.backgroundTimestamp;
        if (bgTimestamp == null) return;

        long backgroundedAt = bgTimestamp;
        // Cleared before any check, so each background period is judged once even when no lock is
        // shown.
        coordinator.backgroundTimestamp = null;

        if (!coordinator.isAppLockEnabled()) return;
        if (coordinator.unlocked.get() || coordinator.lockShown.get()) return;
        if (coordinator.activeLockScreens.get() > 0) return;

        // Elapsed realtime ignores wall-clock changes. A stop at 100000 and a start at 104999 give
        // 4999 ms, so nothing is locked.
        if (SystemClock.elapsedRealtime() - backgroundedAt >= 5000L) {
            AppLockCoordinator target = coordinator;
            if (!target.isAppLockEnabled()) return;
            if (target.unlocked.get() || target.lockShown.get()) return;
            if (target.activeLockScreens.get() > 0) return;

            target.lockActive = true;
            Intent intent = new Intent(target.context, AppLockActivity.class);
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP
            );
            intent.putExtra("extra_app_lock_cold_start", false);
            target.context.startActivity(intent);
            // Later onStart calls return early on this flag until reset() clears it.
            target.lockShown.set(true);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (!coordinator.isAppLockEnabled()) return;
        coordinator.backgroundTimestamp = SystemClock.elapsedRealtime();
    }
}
