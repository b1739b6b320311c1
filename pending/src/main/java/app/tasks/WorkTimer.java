package app.tasks;

import java.util.HashMap;

public final class WorkTimer {

    public static final String TAG = app.workcore.Logger.tagWithPrefix("WorkTimer");
    public final HashMap timers = new HashMap();
    public final HashMap listeners = new HashMap();
    public final Object lock = new Object();
    public final app.runtime.ItemRowBinding taskExecutor;

    public WorkTimer(app.runtime.ItemRowBinding taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    /**
     * An id with no timer is a no-op. Its listener is removed only when a timer was removed, and
     * both maps change under one lock.
     */
    public final void stopTimer(app.work.WorkGenerationalId workSpecId) {
        synchronized (this.lock) {
            if (((WorkTimerRunnable) this.timers.remove(workSpecId)) != null) {
                app.workcore.Logger.get().debug(TAG, "Stopping timer for " + workSpecId);
                this.listeners.remove(workSpecId);
            }
        }
    }
}
