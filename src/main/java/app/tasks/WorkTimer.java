/*
 * Maps generational work ids to their timer runnables and their listeners, guarding both maps with
 * one shared lock. stopTimer removes the timer for an id. Only when a timer was actually present
 * does it log and also drop that id's listener.
 */
package app.tasks;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.WorkTimer.WorkTimerRunnable;

import java.util.HashMap;

public final class WorkTimer {

    public static final String TAG = Logger.tagWithPrefix("WorkTimer");
    public final HashMap timers = new HashMap();
    public final HashMap listeners = new HashMap();
    public final Object lock = new Object();
    public final RunnableScheduler taskExecutor;

    public WorkTimer(RunnableScheduler taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public final void stopTimer(WorkGenerationalId workSpecId) {
        synchronized (this.lock) {
            // An id with no timer is a no-op, so its listener entry, if any, stays in the map.
            if (((WorkTimerRunnable) this.timers.remove(workSpecId)) != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workSpecId);
                this.listeners.remove(workSpecId);
            }
        }
    }
}
