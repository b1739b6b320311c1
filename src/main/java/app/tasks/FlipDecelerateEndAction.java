/*
 * Packs several small deferred tasks into one Runnable, which avoids a separate class for each.
 * The constructor stores a case number and two untyped arguments. When run, it casts those
 * arguments to the types that case needs and makes a single call: showing an update dialog,
 * expanding a bottom sheet, navigating from the splash screen, delivering a typeface, resuming a
 * coroutine, or finishing a splash exit. A caseId that matches no case makes run do nothing,
 * because the switch has no default.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.provider.FontsContractCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.my.carocushion.R;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.DisplayImageActivity;
import com.my.carocushion.ui.EmployeeDetailActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.PaymentMethodDetailsActivity;
import com.my.carocushion.ui.SplashScreenActivity;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import app.listeners.SaleEntryPresenter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import app.binding.EmployeePieceEarningBinding;

public final class FlipDecelerateEndAction implements Runnable {

    /**
     * The meaning of first and second depends entirely on caseId; passing objects of the wrong
     * type causes a ClassCastException when run executes.
     */
    public final Object first;
    public final Object second;
    public final int caseId;

    public FlipDecelerateEndAction(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

	// Runs the task selected by caseId.
	@Override
	public final void run() {
		// Only cases 15 and 16 use this alias for the first argument.
		Object obj = this.first;
		switch (this.caseId) {
			case 10: {
				final MainActivity this$29 = (MainActivity) this.first;
				final com.my.carocushion.data.response.AppUpdateConfig updateInfo = (com.my.carocushion.data.response.AppUpdateConfig) this.second;
				// The dialog is skipped if the activity is finishing or destroyed by the time this
				// task runs.
				if (!this$29.isFinishing() && !this$29.isDestroyed()) {
					this$29.showSoftUpdateDialog(updateInfo);
				}
				return;
			}
			case 12: {
				SaleEntryPresenter this$25 = (SaleEntryPresenter) this.first;
				BottomSheetBehavior behavior = (BottomSheetBehavior) this.second;
				Dialog dialog = this$25.dialog;
				// The sheet is expanded only while the dialog is still showing; state 3 is
				// BottomSheetBehavior's expanded state.
				if (dialog != null && dialog.isShowing()) {
					behavior.setState(3);
				}
				return;
			}
			case 13: {
				final SplashScreenActivity arg = (SplashScreenActivity) this.first;
				final app.startup.LaunchDestination route = (app.startup.LaunchDestination) this.second;
				arg.navigateNext(route);
				return;
			}
			case 15:
				((FontsContractCompat.FontRequestCallback) obj).onTypefaceRetrieved(((Typeface) this.second));
				return;
			case 16:
				((CancellableContinuation) obj).resumeUndispatched((CoroutineDispatcher) this.second, Unit.INSTANCE);
				return;
			case 17: {
				final SplashScreenViewProvider provider = (SplashScreenViewProvider) this.first;
				final SplashScreen.OnExitAnimationListener fin = (SplashScreen.OnExitAnimationListener) this.second;
				// Both checks throw at once with the named parameter if either argument is null.
				Intrinsics.checkNotNullParameter(provider, "$splashScreenViewProvider");
				Intrinsics.checkNotNullParameter(fin, "$finalListener");
				// The splash view is raised above its siblings before the listener receives it for
				// its exit handling.
				provider.getView().bringToFront();
				fin.onSplashScreenExit(provider);
				return;
			}
		}
	}
}
