/*
 * Wraps four deferred actions behind one Function0 chosen by caseId. Cases 0 and 1 change
 * WorkManager data inside a database transaction and then call Schedulers.schedule. Case 2
 * launches an activity result launcher with a string array. Every other id removes a constraint
 * listener from a controller's tracker. The fields are untyped and each case casts them itself, so
 * a caseId paired with the wrong objects fails with ClassCastException when invoke runs, not when
 * the object is built.
 */
package app.tasks;

import androidx.activity.result.ActivityResultLauncher;
import androidx.room.RoomDatabase;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.controllers.BaseConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.UUID;

/**
 * A no-argument function that dispatches on caseId. It always returns Unit.INSTANCE.
 */
public final class ActionFunction extends Lambda implements Function0 {

    /**
     * Receiver for the chosen case: WorkManagerImpl for 0 and 1, an ActivityResultLauncher for 2,
     * a BaseConstraintController otherwise.
     */
    public final Object first;
    /**
     * Argument for the chosen case: a UUID for 0, the name for 1, a String[] for 2, a
     * ConstraintListener otherwise.
     */
    public final Object second;
    /**
     * Any value other than 0, 1 or 2 takes the default branch.
     */
    public final int caseId;

    public ActionFunction(int caseId, Object first, Object second) {
        super(0);
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

	/**
	 * Builds case 1. name goes in second and the manager in first, matching what case 1 reads.
	 */
	public ActionFunction(final String name, final WorkManagerImpl workManagerImpl) {
		super(0);
		this.caseId = 1;
		this.second = name;
		this.first = workManagerImpl;
	}

	@Override
	public final Object invoke() {
		switch (this.caseId) {
			case 0: {
				final WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
				final RoomDatabase workDatabase = workManagerImpl.getWorkDatabase();
				Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
				// The work runs inside one transaction. Schedulers are invoked only after
				// runInTransaction returns.
				workDatabase.runInTransaction(new FlipDecelerateEndAction(0, workManagerImpl, (UUID) this.second));
				Schedulers.schedule(workManagerImpl.getConfiguration(), workManagerImpl.getWorkDatabase(), workManagerImpl.getSchedulers());
				return Unit.INSTANCE;
			}
			case 1: {
				final String name = (String) this.second;
				final WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.first;
				final WorkDatabase workDatabase = workManagerImpl.getWorkDatabase();
				Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
				workDatabase.runInTransaction(new FlipEndAction(workDatabase, name, workManagerImpl, 0));
				// Unlike case 0, this passes the already checked workDatabase to the scheduler
				// instead of fetching it again.
				Schedulers.schedule(workManagerImpl.getConfiguration(), workDatabase, workManagerImpl.getSchedulers());
				return Unit.INSTANCE;
			}
			case 2:
				((ActivityResultLauncher) this.first).launch(((String[]) this.second));
				return Unit.INSTANCE;
			default: {
				ConstraintTracker channelFactory = ((BaseConstraintController) this.first).tracker;
				ConstraintListener listener = ((ConstraintListener) this.second);
				// getClass() throws NullPointerException on a null tracker before its lock is
				// taken.
				channelFactory.getClass();
				synchronized (channelFactory.lock) {
					// Tracking stops only when this removal empties the list. Removing an unknown
					// listener changes nothing.
					if (channelFactory.listeners.remove(listener) && channelFactory.listeners.isEmpty()) {
						channelFactory.stopTracking();
					}
				}
				return Unit.INSTANCE;
			}
		}
	}
}
