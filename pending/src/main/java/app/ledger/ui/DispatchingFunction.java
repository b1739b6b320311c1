package app.ledger.ui;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import androidx.room.p0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import calls.PendingCall;
import collections.EmptyList;
import config.WorkConfig;
import core.Unit;
import functions.Supplier;
import jobs.JobSchedulerHelper;
import jobs.JobSchedulers;
import navigation.UriPatternLink;
import sql.SqlStatement;
import storage.DaoStatement;
import storage.DatabaseFactory;
import storage.ExpenseSummaryBinding;
import work.Scheduling;
import work.WorkChain;
import work.WorkRuntime;
import workutil.EnqueueHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * One supplier type whose behaviour is chosen by kind; payload must be the type each case casts
 * to, or a ClassCastException follows.
 */
public final class DispatchingFunction implements Supplier {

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
                // 52 dp in pixels, truncated; at density 2.0 this is 104.
                Integer dp52 = (int) (52 * ((BrandAdapter) payload).activity.getResources().getDisplayMetrics().density);
                return dp52;
            }
            case 1: {
                // 128 dp in pixels, truncated; at density 1.5 this is 192.
                Integer dp128 = (int) (128 * ((SelectedIdSet) payload).context.getResources().getDisplayMetrics().density);
                return dp128;
            }
            case 2: {
                UriPatternLink navOptions = new UriPatternLink((String) payload, null, null);
                return navOptions;
            }
            case 3: {
                WorkChain continuation = (WorkChain) payload;
                boolean hasCycle = false;
                String tag = EnqueueHelper.TAG;
                WorkRuntime workManager = continuation.runtime;
                WorkDatabase workDatabase = workManager.database;
                HashSet hashSet = new HashSet();
                hashSet.addAll(continuation.ids);
                // A cycle exists when any id of this chain also appears among its prerequisites;
                // then nothing is enqueued.
                HashSet prerequisites = WorkChain.collectPrerequisites(continuation);
                Iterator iterator = hashSet.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (prerequisites.contains((String) iterator.next())) {
                            hasCycle = true;
                            break;
                        }
                    } else {
                        // Runs only after the full loop finds no overlap.
                        hashSet.removeAll(continuation.ids);
                        break;
                    }
                }
                if (!hasCycle) {
                    WorkConfig taskExecutor = workManager.config;
                    // Work is written inside one transaction so a failure leaves none of it
                    // committed.
                    workDatabase.beginTransaction();
                    boolean needsScheduling;
                    try {
                        com.bumptech.glide.f_2.e(workDatabase, taskExecutor, continuation);
                        needsScheduling = EnqueueHelper.enqueue(continuation);
                        workDatabase.setTransactionSuccessful();
                    } finally {
                        workDatabase.endTransaction();
                    }
                    // Schedulers are called only after commit, and only when enqueue reports new
                    // work.
                    if (needsScheduling) {
                        Scheduling.schedule(taskExecutor, workDatabase, workManager.schedulers);
                    }
                } else {
                    throw new IllegalStateException("WorkContinuation has cycles (" + continuation + ')');
                }
                return unit;
            }
            case 4: {
                WorkRuntime workManager2 = (WorkRuntime) payload;
                WorkDatabase workDatabase2 = workManager2.database;
                int i = Build.VERSION.SDK_INT;
                Context context = workManager2.context;
                String tag2 = JobSchedulerHelper.TAG;
                // On API 34 and later the extra scheduler is cleared first; pending jobs are then
                // cancelled one by one by id.
                if (i >= 34) {
                    JobSchedulers.getScheduler(context).cancelAll();
                }
                JobScheduler mJobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
                ArrayList jobs = JobSchedulerHelper.pendingJobs(context, mJobScheduler);
                if (jobs != null && !jobs.isEmpty()) {
                    Iterator iterator2 = jobs.iterator();
                    while (iterator2.hasNext()) {
                        JobSchedulerHelper.cancelJob(mJobScheduler, ((JobInfo) iterator2.next()).getId());
                    }
                }
                ExpenseSummaryBinding dao = workDatabase2.g();
                p0_2 database = (WorkDatabase_Impl) dao.database;
                database.assertNotSuspendingTransaction();
                DaoStatement sharedStatement = (DaoStatement) dao.statement;
                // The shared statement is always released in the outer finally, even if the
                // transaction fails.
                SqlStatement statement = sharedStatement.a();
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedStatement.c(statement);
                }
                // Rescheduling runs after the database update has been committed.
                Scheduling.schedule(workManager2.config, workDatabase2, workManager2.schedulers);
                return unit;
            }
            case 5: {
                List iterable;
                try {
                    // Lets the checked exception be caught; the call does not declare it.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    iterable = (List) ((Supplier) payload).invoke();
                } catch (SSLPeerUnverifiedException ignored) {
                    iterable = EmptyList.INSTANCE;
                }
                return iterable;
            }
            case 6: {
                return (List) payload;
            }
            case 7: {
                // Opens an in-memory database, so its contents are not kept after it closes.
                return ((DatabaseFactory) payload).open(":memory:");
            }
            default: {
                // Any kind above 7 is treated as a pending call and applies its target to its
                // argument.
                PendingCall call = (PendingCall) payload;
                return call.target.apply(call.argument);
            }
        }
    }
}
