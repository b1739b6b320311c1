package app.tasks;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.t0_2;
import androidx.room.RoomDatabase;
import androidx.room.y0_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.my.carocushion.ui.PaymentMethodDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.http.ApiResponse;

/**
 * One Runnable that dispatches on caseId. What first, second and third hold differs per case, so
 * each case casts them itself.
 */
public final class FlipEndAction implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int caseId;

    public FlipEndAction(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

	/**
	 * Fixed to case 7. The supplier's result completes surface unless cancelled is set.
	 */
	public FlipEndAction(final AtomicBoolean cancelled, final app.concurrent.Completer surface, final app.functions.Supplier worker) {
		this.caseId = 7;
		this.first = cancelled;
		this.second = surface;
		this.third = (app.jvm.Lambda) worker;
	}

	// Runs the task selected by caseId.
	@Override
	public final void run() {
		switch (this.caseId) {
			case 0: {
				WorkDatabase database = (WorkDatabase) this.first;
				String string = (String) this.second;
				app.processing.WorkManagerImpl manager = (app.processing.WorkManagerImpl) this.third;
				app.work.ExpenseSummaryBinding workSpecDao = database.g();
				workSpecDao.getClass();
				// Ids of work under the given name whose state is not 2, 3 or 5.
				y0_2 acquire = y0_2.a(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
				acquire.r(1, string);
				RoomDatabase workspecdao_impl = (WorkDatabase_Impl) workSpecDao.database;
				workspecdao_impl.assertNotSuspendingTransaction();
				Cursor query = workspecdao_impl.query(acquire, null);
				ArrayList arrayList;
				try {
					arrayList = new ArrayList(query.getCount());
					while (query.moveToNext()) {
						arrayList.add(query.getString(0));
					}
				} finally {
					query.close();
					acquire.h();
				}
				int size = arrayList.size();
				// Ids are fully collected and the cursor closed before any is acted on.
				for (int index = 0; index < size; index++) {
					String str = (String) arrayList.get(index);
					com.bumptech.glide.e_2.d(str, manager);
				}
				return;
			}
			case 1: {
				final androidx.fragment.app.m_2 this$0 = (androidx.fragment.app.m_2) this.first;
				final View view = (View) this.second;
				final androidx.fragment.app.h_2 animationInfo = (androidx.fragment.app.g_2) this.third;
				app.jvm.Intrinsics.checkNotNullParameter(this$0, "this$0");
				app.jvm.Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
				// The view transition ends before animationInfo is notified.
				this$0.a.endViewTransition(view);
				animationInfo.a();
				return;
			}
			case 2: {
				app.emoji.EmojiFontLoader fontCallback = ((app.emoji.EmojiFontLoader) this.first);
				app.results.ResultKt loaderCallback = ((app.results.ResultKt) this.second);
				ThreadPoolExecutor loaderExecutor = ((ThreadPoolExecutor) this.third);
				// Any failure, including a missing provider, reaches onFailed and shuts the
				// executor down.
				try {
					t0_2 localFontProvider = com.bumptech.glide.f_2.k(fontCallback.context);
					if (localFontProvider != null) {
						app.emoji.FontRequestLoader fontsContractCompat = (app.emoji.FontRequestLoader) ((app.emoji.MetadataLoader) localFontProvider.b);
						// The executor is set under the provider's lock before load runs.
						synchronized (fontsContractCompat.lock) {
							fontsContractCompat.executor = loaderExecutor;
						}
						((app.emoji.MetadataLoader) localFontProvider.b).load(new app.emoji.LoaderCallbackWrapper(loaderCallback, loaderExecutor));
						return;
					}
					throw new RuntimeException("EmojiCompat font provider not available on this device.");
				} catch (Throwable th3) {
					loaderCallback.onFailed(th3);
					loaderExecutor.shutdown();
					return;
				}
			}
			case 3: {
				final LinearLayout cvvFrontLayout = (LinearLayout) this.first;
				final LinearLayout cardFrontLayout = (LinearLayout) this.second;
				final PaymentMethodDetailsActivity this$2 = (PaymentMethodDetailsActivity) this.third;
				PaymentMethodDetailsActivity.showFlippedSide(cvvFrontLayout, cardFrontLayout, this$2);
				return;
			}
			case 4: {
				app.work.CallbackRelay relay = (app.work.CallbackRelay) this.first;
				app.http.ResponseCallback callback = (app.http.ResponseCallback) this.second;
				ApiResponse response = (ApiResponse) this.third;
				app.http.HttpCall call = (app.http.HttpCall) relay.call;
				// A call cancelled meanwhile reports IOException("Canceled") instead of delivering
				// the response.
				if (call.transmitter.isCanceled()) {
					callback.onFailure(call, new IOException("Canceled"));
				} else {
					callback.onResponse(call, response);
				}
				return;
			}
			case 5: {
				app.work.CallbackRelay relay = (app.work.CallbackRelay) this.first;
				app.http.ResponseCallback callback = (app.http.ResponseCallback) this.second;
				Throwable error = (Throwable) this.third;
				callback.onFailure((app.http.HttpCall) relay.call, error);
				return;
			}
			case 6: {
				AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
				app.concurrent.Completer completer = (app.concurrent.Completer) this.second;
				LedgerHost callable = ((LedgerHost) this.third);
				// When cancelled, the completer is left untouched: neither a value nor an
				// exception is set.
				if (!atomicBoolean.get()) {
					try {
						callable.execute();
						completer.set(null);
						return;
					} catch (Throwable th) {
						completer.setException(th);
						return;
					}
				} else {
					return;
				}
			}
			case 7: {
				AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.first;
				app.concurrent.Completer completer2 = (app.concurrent.Completer) this.second;
				app.jvm.Lambda processor = ((app.jvm.Lambda) this.third);
				if (!atomicBoolean2.get()) {
					try {
						completer2.set(((app.functions.Supplier) processor).invoke());
						return;
					} catch (Throwable th2) {
						completer2.setException(th2);
						return;
					}
				} else {
					return;
				}
			}
			case 8: {
				app.processing.Processor workerWrapper = (app.processing.Processor) this.first;
				app.concurrent.FutureHolder future = (app.concurrent.FutureHolder) this.second;
				app.processing.WorkerWrapper executionListener = (app.processing.WorkerWrapper) this.third;
				// Defaults to true, so an interrupted or failed future still asks for a
				// reschedule.
				boolean needsReschedule = true;
				try {
					needsReschedule = ((Boolean) future.future.get()).booleanValue();
				} catch (InterruptedException | ExecutionException unused) {
				}
				synchronized (workerWrapper.lock) {
					final app.work.WorkGenerationalId workSpecId = androidx.room.s0_2.q(executionListener.workSpec);
					final String workSpecIdAsString = workSpecId.workSpecId;
					// The mapping is removed only if it still points at this wrapper, so a newer
					// wrapper for the same id stays.
					if (workerWrapper.getWorkerWrapper(workSpecIdAsString) == executionListener) {
						workerWrapper.removeWorker(workSpecIdAsString);
					}
					app.workcore.Logger.get().debug(app.processing.Processor.TAG, app.processing.Processor.class.getSimpleName() + " " + workSpecIdAsString + " executed; reschedule = " + needsReschedule);
					ArrayList listeners = workerWrapper.executionListeners;
					int size = listeners.size();
					// Listeners are called while the lock is held.
					for (int index = 0; index < size; index++) {
						((app.processing.ExecutionListener) listeners.get(index)).onExecuted(workSpecId, needsReschedule);
					}
				}
				return;
			}
			default: {
				app.work.ProxyHolder scheduleSettingsConfig = (app.work.ProxyHolder) this.first;
				app.processing.WorkToken token = (app.processing.WorkToken) this.second;
				app.workcore.RuntimeExtras params = (app.workcore.RuntimeExtras) this.third;
				((app.processing.Processor) scheduleSettingsConfig.processor).startWork(token, params);
				return;
			}
		}
	}
}
