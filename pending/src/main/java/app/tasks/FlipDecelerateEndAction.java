/*
 * Runs one of several unrelated deferred actions, chosen by caseId, on a fixed pair of objects
 * held in first and second. Each case casts the pair to the types it needs and either calls a
 * single static or instance method with them or does a short inline job: cancelling work by id,
 * running a runnable and then advancing a queue, showing a date-format error, registering a
 * lifecycle observer, or notifying listeners. Any caseId without its own branch falls through to
 * the default, which treats the pair as a listener list and a constraint tracker. The fields are
 * final, so run can be invoked more than once and repeats the same action each time.
 */
package app.tasks;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.material.datepicker.DateFormatTextWatcher;
import com.google.android.material.datepicker.UtcDates;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.listeners.SaleFormController;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import app.binding.EmployeePieceEarningBinding;
import app.binding.EmployeeSession;
import app.binding.EmployeeSummaryBinding;

public final class FlipDecelerateEndAction implements Runnable {
    // Record: the cases/members that the built copy (src/main/java/app/tasks/FlipDecelerateEndAction.java) leaves out; the rest of this class stands there.

    public final Object first;
    public final Object second;
    public final int caseId;

    /**
     * Nothing is checked here. The pair must match the types that caseId's branch casts to, or run
     * fails with a ClassCastException only when it executes.
     */
    public FlipDecelerateEndAction(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

	@Override
	public final void run() {
		// obj is the same reference as first. Cases 0, 2 and 3 read through it or through first
		// directly, with the same result.
		Object obj = this.first;
		// Ids with no branch of their own, such as 10, 12, 13 and 15 to 17, and any negative or
		// larger value, all reach the default branch.
		switch (this.caseId) {
			case 0: {
				WorkManagerImpl manager = (WorkManagerImpl) obj;
				// The UUID's string form names the work to cancel in the given manager. A null
				// second fails here with a NullPointerException before cancel is called.
				String id = ((UUID) this.second).toString();
				Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
				CancelWorkRunnable.cancel(manager, id);
				return;
			}
			case 1: {
				ActivityExpenseEntryBinding activityExpenseEntryBinding = (ActivityExpenseEntryBinding) this.first;
				Runnable runnable = (Runnable) this.second;
				// Calling getClass() on a null binding throws right away, so the runnable never
				// runs without a binding to advance afterwards.
				activityExpenseEntryBinding.getClass();
				// scheduleNext runs in finally, so the queue advances even when the runnable
				// throws.
				try {
					runnable.run();
					return;
				} finally {
					activityExpenseEntryBinding.scheduleNext();
				}
			}
			case 2: {
				final Runnable runnable2 = (Runnable) obj;
				// Same as case 1 with the argument order swapped: here the runnable is first.
				ActivityExpenseEntryBinding activityExpenseEntryBinding2 = (ActivityExpenseEntryBinding) this.second;
				try {
					runnable2.run();
					return;
				} finally {
					activityExpenseEntryBinding2.scheduleNext();
				}
			}
			case 3: {
				final DateFormatTextWatcher this$0 = (DateFormatTextWatcher) this.first;
                String str = (String) this.second;
				// Case 3 writes the invalid-date error into the watcher's input layout. str is the
				// pattern text shown to the user.
				TextInputLayout textInputLayout = this$0.textInputLayout;
				DateFormat dateFormat = this$0.dateFormat;
				Context context = textInputLayout.getContext();
				String string = context.getString(R.string.mtrl_picker_invalid_format);
				// Spaces become non-breaking spaces so the pattern is not split across lines.
				String format = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), new Object[]{str.replace(' ', '\u00a0')});
				// The example is today's date from UtcDates, formatted with the watcher's own
				// dateFormat, with spaces made non-breaking like the pattern line.
				String format2 = String.format(context.getString(R.string.mtrl_picker_invalid_format_example), new Object[]{dateFormat.format(new Date(UtcDates.getTodayCalendar().getTimeInMillis())).replace(' ', '\u00a0')});
				// The error shows three lines: the message, the expected pattern and an example
				// date.
				textInputLayout.setError(string + "\n" + format + "\n" + format2);
                // onInvalidDate runs only after the error text is already set on the layout.
                this$0.onInvalidDate();
				return;
			}
			case 4: {
				// Registered on the lifecycle, so the observer follows the activity's state
				// changes.
				final ComponentActivity owner = (FragmentActivity) this.first;
				final OnBackPressedDispatcher listener = (OnBackPressedDispatcher) this.second;
				owner.getLifecycle().addObserver(new app.dispatch.DispatcherObserver(0, listener, owner));
				return;
			}
			case 5: {
				// Cases 5 to 11 and 14 hand the pair unchanged to one static helper, with first as
				// the helper's first argument and second as its second.
				DisplayImageActivity this$2 = (DisplayImageActivity) this.first;
				SeatDetail seat = (SeatDetail) this.second;
				DisplayImageActivity.showSeatDetail(this$2, seat);
				return;
			}
			case 6: {
				final EmployeeSummaryBinding binding = (EmployeeSummaryBinding) this.first;
				final EmployeeDetailActivity this$23 = (EmployeeDetailActivity) this.second;
				EmployeeDetailActivity.capSummaryScrollHeight(binding, this$23);
				return;
			}
			case 7: {
				final EmployeePieceEarningBinding binding2 = (EmployeePieceEarningBinding) this.first;
				final EmployeeDetailActivity this$24 = (EmployeeDetailActivity) this.second;
				EmployeeDetailActivity.capPieceEarningScrollHeight2(binding2, this$24);
				return;
			}
			case 8: {
				final EmployeeSession b3 = (EmployeeSession) this.first;
				final EmployeeDetailActivity arg0 = (EmployeeDetailActivity) this.second;
				EmployeeDetailActivity.onCapMonthlyGenerateScroll(b3, arg0);
				return;
			}
			case 9: {
				final EmployeePieceEarningBinding entriesBinding = (EmployeePieceEarningBinding) this.first;
				final EmployeePieceEntriesActivity pieceEntriesActivity = (EmployeePieceEntriesActivity) this.second;
				EmployeePieceEntriesActivity.capScrollHeightOf(entriesBinding, pieceEntriesActivity);
				return;
			}
			case 11: {
				final LinearLayout cvvFrontLayout = (LinearLayout) this.first;
				final PaymentMethodDetailsActivity this$2 = (PaymentMethodDetailsActivity) this.second;
				PaymentMethodDetailsActivity.finishFlip(cvvFrontLayout, this$2);
				return;
			}
			case 14: {
				final RecyclerView arg1 = (RecyclerView) this.first;
				final androidx.recyclerview.widget.g1_2 source = (androidx.recyclerview.widget.g1_2) this.second;
				SeatCoversFragment.bindSource(arg1, source);
				return;
			}
			case 18: {
				final Processor listener2 = (Processor) this.first;
				final WorkGenerationalId wrapper = (WorkGenerationalId) this.second;
				// Every listener gets onExecuted with reschedule false, under the processor's
				// lock.
				synchronized (listener2.mLock) {
					List listeners = listener2.mOuterListeners;
					// The size is read once, before the loop. The loop runs under mLock, so any
					// code that also takes that lock cannot change the list mid-loop.
					int size = listeners.size();
					for (int index = 0; index < size; index++) {
						((ExecutionListener) listeners.get(index)).onExecuted(wrapper, false);
					}
				}
				return;
			}
			case 19: {
				final TimeLimiter holder = (TimeLimiter) this.first;
				final StartStopToken id = (StartStopToken) this.second;
				((app.work.ProxyHolder) holder.launcher).stopWork(id, 3);
				return;
			}
			// Each listener receives the tracker's state as read when this runs, not when it was
			// posted.
			default: {
				// An empty list notifies nobody. currentState is read again for each listener, so
				// a change made during the loop reaches only the listeners after it.
				Iterable listeners = (List) this.first;
				ConstraintTracker tracker = (ConstraintTracker) this.second;
				for (ConstraintListener listener : (Iterable<ConstraintListener>) listeners) {
					listener.onConstraintChanged(tracker.currentState);
				}
				return;
			}
		}
	}
}
