/*
 * Wraps one of several small zero-argument actions behind a single Function0, chosen by an integer
 * kind fixed at construction. invoke switches on kind and casts payload to the type that branch
 * expects, so a kind paired with the wrong payload type fails with ClassCastException at call
 * time. Branches compute pixel sizes from screen density, build a deep link, enqueue or reschedule
 * WorkManager work, fetch a list with a fallback, or open an in-memory database. Kinds outside 0
 * to 7 return null.
 */
package app.ledger.ui;

import android.content.Context;

import androidx.navigation.NavDeepLink;
import androidx.sqlite.SQLiteDriver;
import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobScheduler;
import androidx.work.impl.utils.EnqueueRunnable;
import androidx.work.impl.utils.EnqueueUtilsKt;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class DispatchingFunction implements Function0 {

    /**
     * Selects the branch in invoke; it also decides what type payload must have.
     */
    public final int kind;
    public final Object payload;

    public DispatchingFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {

        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                // Converts 52 dp to pixels by truncation; at density 2.75 this gives 143.
                Integer dp52 = (int) (52 * ((BrandAdapter) payload).activity.getResources().getDisplayMetrics().density);
                return dp52;
            }
            case 1: {
                // Same conversion for 128 dp; at density 1.5 this is 192.
                Integer dp128 = (int) (128 * ((SelectedIdSet) payload).context.getResources().getDisplayMetrics().density);
                return dp128;
            }
            case 2: {
                // The payload string is the deep link's URI pattern; action and MIME type are left
                // null.
                NavDeepLink navOptions = new NavDeepLink((String) payload, null, null);
                return navOptions;
            }
            case 3: {
                WorkContinuationImpl continuation = (WorkContinuationImpl) payload;
                boolean hasCycle = false;
                String tag = Logger.tagWithPrefix("EnqueueRunnable");
                WorkManagerImpl workManager = continuation.getWorkManagerImpl();
                WorkDatabase workDatabase = workManager.getWorkDatabase();
                HashSet hashSet = new HashSet();
                hashSet.addAll(continuation.getIds());
                Set prerequisites = WorkContinuationImpl.prerequisitesFor(continuation);
                // A cycle exists if any of the continuation's own ids is also among its
                // prerequisites; the scan stops at the first match, and a cycle throws
                // IllegalStateException before anything is written.
                Iterator iterator = hashSet.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (prerequisites.contains((String) iterator.next())) {
                            hasCycle = true;
                            break;
                        }
                    } else {
                        hashSet.removeAll(continuation.getIds());
                        break;
                    }
                }
                if (!hasCycle) {
                    Configuration taskExecutor = workManager.getConfiguration();
                    // The limit check and the insert share one transaction; if either throws,
                    // endTransaction runs without setTransactionSuccessful, so nothing is
                    // committed.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        EnqueueUtilsKt.checkContentUriTriggerWorkerLimits(workDatabase, taskExecutor, continuation);
                        needsScheduling = EnqueueRunnable.addToDatabase(continuation);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Schedulers run only when addToDatabase reported that something needs
                    // scheduling.
                    if (needsScheduling) {
                        Schedulers.schedule(taskExecutor, workDatabase, workManager.getSchedulers());
                    }
                } else {
                    throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ')');
                }
                return unit;
            }
            case 4: {
                WorkManagerImpl workManager2 = (WorkManagerImpl) payload;
                WorkDatabase workDatabase2 = workManager2.getWorkDatabase();
                Context context = workManager2.getApplicationContext();
                // On API 34 and later the extra scheduler is cleared first; pending jobs are then
                // cancelled one by one by id. The helpers that do this are private to
                // SystemJobScheduler, so its public entry point is called.
                SystemJobScheduler.cancelAllInAllNamespaces(context);
                // Resets the scheduled state of every work spec in one transaction; the DAO's
                // shared statement is always released, even if the transaction fails.
                workDatabase2.workSpecDao().resetScheduledState();
                // Runs after the reset so work whose scheduled state was cleared is handed back to
                // the schedulers.
                Schedulers.schedule(workManager2.getConfiguration(), workDatabase2, workManager2.getSchedulers());
                return unit;
            }
            case 5: {
                List iterable;
                try {
                    // Lets the checked exception be caught; the call does not declare it.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // The payload supplies the list; an SSLPeerUnverifiedException from it yields
                    // an empty list instead of propagating.
                    iterable = (List) ((Function0) payload).invoke();
                } catch (SSLPeerUnverifiedException ignored) {
                    iterable = EmptyList.INSTANCE;
                }
                return iterable;
            }
            case 6: {
                return (List) payload;
            }
            case 7: {
                // Opens a connection to a new in-memory SQLite database through the given driver.
                return ((SQLiteDriver) payload).open(":memory:");
            }
        }
        return null;
    }
}
