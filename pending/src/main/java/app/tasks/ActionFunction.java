package app.tasks;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

import app.core.Unit;

import java.util.UUID;

/**
 * A no-argument function that dispatches on caseId. It always returns Unit.INSTANCE.
 */
public final class ActionFunction extends app.jvm.Lambda implements app.functions.Supplier {

    public final Object first;
    public final Object second;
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
	public ActionFunction(final String name, final app.processing.WorkManagerImpl workManagerImpl) {
		super(0);
		this.caseId = 1;
		this.second = name;
		this.first = workManagerImpl;
	}

	@Override
	public final Object invoke() {
		switch (this.caseId) {
			case 0: {
				final app.processing.WorkManagerImpl workManagerImpl = (app.processing.WorkManagerImpl) this.first;
				final RoomDatabase workDatabase = workManagerImpl.workDatabase;
				app.jvm.Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
				// The work runs inside one transaction. Schedulers are invoked only after
				// runInTransaction returns.
				workDatabase.runInTransaction(new FlipDecelerateEndAction(0, workManagerImpl, (UUID) this.second));
				app.processing.Schedulers.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers);
				return Unit.INSTANCE;
			}
			case 1: {
				final String name = (String) this.second;
				final app.processing.WorkManagerImpl workManagerImpl = (app.processing.WorkManagerImpl) this.first;
				final WorkDatabase workDatabase = workManagerImpl.workDatabase;
				app.jvm.Intrinsics.checkNotNullExpressionValue(workDatabase, "workManagerImpl.workDatabase");
				workDatabase.runInTransaction(new FlipEndAction(workDatabase, name, workManagerImpl, 0));
				app.processing.Schedulers.schedule(workManagerImpl.configuration, workDatabase, workManagerImpl.schedulers);
				return Unit.INSTANCE;
			}
			case 2:
				((app.requests.RequestLauncher) this.first).launch(((String[]) this.second));
				return Unit.INSTANCE;
			default: {
				app.trackers.ConstraintTracker channelFactory = ((app.constraints.ConstraintController) this.first).tracker;
				app.constraints.ConstraintListener listener = ((app.constraints.ConstraintListener) this.second);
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
