/*
 * Gathers nine unrelated deferred tasks into one Runnable picked by caseId: cancelling named work,
 * ending a fragment view transition, loading emoji font metadata, showing a flipped card layout,
 * delivering network call results or failures to a callback, completing a CallbackToFutureAdapter
 * completer, handling a finished worker in a Processor, and starting work. The cases share no
 * state, and each reads first, second and third as its own types, so caseId must match the objects
 * passed or run throws ClassCastException. Cases 6 and 7 both skip their work once the
 * AtomicBoolean is set and route any thrown error into the completer.
 */
package app.tasks;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.Logger;
import androidx.work.WorkerParameters;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.my.carocushion.ui.PaymentMethodDetailsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One Runnable that dispatches on caseId. What first, second and third hold differs per case, so
 * each case casts them itself.
 */
public final class FlipEndAction implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Ids 0 through 8 have their own cases; any other value runs the default branch, which starts
     * work through a Processor.
     */
    public final int caseId;

    /**
     * Nothing is checked here; a mismatch between caseId and the objects only shows when run
     * executes.
     */
    public FlipEndAction(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

	/**
	 * Fixed to case 7. The supplier's result completes surface unless cancelled is set.
	 */
	public FlipEndAction(final AtomicBoolean cancelled, final CallbackToFutureAdapter.Completer surface, final Function0 worker) {
		this.caseId = 7;
		this.first = cancelled;
		this.second = surface;
		// The cast means worker must be a Kotlin Lambda, not just any Function0, or construction
		// throws ClassCastException.
		this.third = (Lambda) worker;
	}

	// Runs the task selected by caseId.
	@Override
	public final void run() {
		switch (this.caseId) {
			case 0: {
				WorkDatabase database = (WorkDatabase) this.first;
				String string = (String) this.second;
				WorkManagerImpl manager = (WorkManagerImpl) this.third;
				WorkSpecDao_Impl workSpecDao = (WorkSpecDao_Impl) database.workSpecDao();
				// getClass() makes a null dao throw before the query is built.
				workSpecDao.getClass();
				// Ids of work under the given name whose state is not 2, 3 or 5.
				RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)", 1);
				// The name binds to the single placeholder, which is index 1.
				acquire.bindString(1, string);
				RoomDatabase workspecdao_impl = (WorkDatabase_Impl) workSpecDao.__db;
				workspecdao_impl.assertNotSuspendingTransaction();
				Cursor query = workspecdao_impl.query(acquire, null);
				ArrayList arrayList;
				try {
					// The list is presized to the cursor's row count, so no regrowth happens while
					// copying ids.
					arrayList = new ArrayList(query.getCount());
					while (query.moveToNext()) {
						arrayList.add(query.getString(0));
					}
				} finally {
					// The finally block closes the cursor and releases the pooled query even when
					// reading a row throws.
					query.close();
					acquire.release();
				}
				int size = arrayList.size();
				// Ids are fully collected and the cursor closed before any is acted on.
				for (int index = 0; index < size; index++) {
					String str = (String) arrayList.get(index);
					// Each id is cancelled on its own; for example, a name covering three matching
					// specs leads to three cancel calls on manager.
					CancelWorkRunnable.cancel(manager, str);
				}
				return;
			}
			case 1: {
				final DefaultSpecialEffectsController this$0 = (DefaultSpecialEffectsController) this.first;
				final View view = (View) this.second;
				final DefaultSpecialEffectsController.SpecialEffectsInfo animationInfo = (DefaultSpecialEffectsController.AnimationInfo) this.third;
				// These checks throw before any view work when the controller or info is null;
				// view itself is not checked.
				Intrinsics.checkNotNullParameter(this$0, "this$0");
				Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
				// The view transition ends before animationInfo is notified.
				this$0.getContainer().endViewTransition(view);
				animationInfo.completeSpecialEffect();
				return;
			}
			case 2: {
				EmojiCompatInitializer.BackgroundDefaultLoader fontCallback = ((EmojiCompatInitializer.BackgroundDefaultLoader) this.first);
				EmojiCompat.MetadataRepoLoaderCallback loaderCallback = ((EmojiCompat.MetadataRepoLoaderCallback) this.second);
				ThreadPoolExecutor loaderExecutor = ((ThreadPoolExecutor) this.third);
				// Any failure, including a missing provider, reaches onFailed and shuts the
				// executor down.
				try {
					FontRequestEmojiCompatConfig localFontProvider = DefaultEmojiCompatConfig.create(fontCallback.mContext);
					if (localFontProvider != null) {
						FontRequestEmojiCompatConfig.FontRequestMetadataLoader fontsContractCompat = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) ((EmojiCompat.MetadataRepoLoader) localFontProvider.getMetadataRepoLoader());
						// The executor is set under the provider's lock before load runs.
						synchronized (fontsContractCompat.mLock) {
							fontsContractCompat.mExecutor = loaderExecutor;
						}
						((EmojiCompat.MetadataRepoLoader) localFontProvider.getMetadataRepoLoader()).load(new app.emoji.LoaderCallbackWrapper(loaderCallback, loaderExecutor));
						// On success the executor is left running, because the loader and the
						// callback wrapper both use it; only the failure path shuts it down.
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
				// All three objects go to a static method of the activity, which performs the
				// flip.
				PaymentMethodDetailsActivity.showFlippedSide(cvvFrontLayout, cardFrontLayout, this$2);
				return;
			}
			case 4: {
				retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall relay = (retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall) this.first;
				retrofit2.Callback callback = (retrofit2.Callback) this.second;
				retrofit2.Response response = (retrofit2.Response) this.third;
				// The cancel state is read from the wrapped delegate call, and that same call is
				// handed to the callback.
				retrofit2.Call call = (retrofit2.Call) relay.delegate;
				// A call cancelled meanwhile reports IOException("Canceled") instead of delivering
				// the response.
				if (call.isCanceled()) {
					callback.onFailure(call, new IOException("Canceled"));
				} else {
					callback.onResponse(call, response);
				}
				return;
			}
			case 5: {
				retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall relay = (retrofit2.DefaultCallAdapterFactory.ExecutorCallbackCall) this.first;
				retrofit2.Callback callback = (retrofit2.Callback) this.second;
				Throwable error = (Throwable) this.third;
				// Unlike case 4, the failure is delivered without checking whether the call was
				// cancelled.
				callback.onFailure((retrofit2.Call) relay.delegate, error);
				return;
			}
			case 6: {
				AtomicBoolean atomicBoolean = (AtomicBoolean) this.first;
				CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.second;
				LedgerHost callable = ((LedgerHost) this.third);
				// When cancelled, the completer is left untouched: neither a value nor an
				// exception is set.
				if (!atomicBoolean.get()) {
					try {
						callable.execute();
						// execute returns nothing, so the future completes with null, whereas case
						// 7 completes with the supplier's return value.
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
				CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.second;
				Lambda processor = ((Lambda) this.third);
				if (!atomicBoolean2.get()) {
					try {
						// Whatever invoke returns, including null, becomes the future's value; an
						// exception from invoke goes to setException instead.
						completer2.set(((Function0) processor).invoke());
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
				Processor workerWrapper = (Processor) this.first;
				CallbackToFutureAdapter.SafeFuture future = (CallbackToFutureAdapter.SafeFuture) this.second;
				WorkerWrapper executionListener = (WorkerWrapper) this.third;
				// Defaults to true, so an interrupted or failed future still asks for a
				// reschedule.
				boolean needsReschedule = true;
				try {
					// get blocks until the worker's result is ready, and a completed result
					// replaces the default, so false here means no reschedule.
					needsReschedule = ((Boolean) future.delegate.get()).booleanValue();
				} catch (InterruptedException | ExecutionException unused) {
				}
				synchronized (workerWrapper.mLock) {
					// The id is taken from the wrapper's own spec inside the lock, so the map
					// lookup and cleanup see a consistent state.
					final WorkGenerationalId workSpecId = WorkSpecKt.generationalId(executionListener.getWorkSpec());
					final String workSpecIdAsString = workSpecId.getWorkSpecId();
					// The mapping is removed only if it still points at this wrapper, so a newer
					// wrapper for the same id stays.
					if (workerWrapper.getWorkerWrapperUnsafe(workSpecIdAsString) == executionListener) {
						workerWrapper.cleanUpWorkerUnsafe(workSpecIdAsString);
					}
					Logger.get().debug(Processor.TAG, Processor.class.getSimpleName() + " " + workSpecIdAsString + " executed; reschedule = " + needsReschedule);
					// Each listener receives the same id and the same reschedule flag.
					List listeners = workerWrapper.mOuterListeners;
					int size = listeners.size();
					// Listeners are called while the lock is held.
					for (int index = 0; index < size; index++) {
						((ExecutionListener) listeners.get(index)).onExecuted(workSpecId, needsReschedule);
					}
				}
				return;
			}
			default: {
				app.work.ProxyHolder scheduleSettingsConfig = (app.work.ProxyHolder) this.first;
				StartStopToken token = (StartStopToken) this.second;
				WorkerParameters.RuntimeExtras params = (WorkerParameters.RuntimeExtras) this.third;
				((Processor) scheduleSettingsConfig.processor).startWork(token, params);
				return;
			}
		}
	}
}
