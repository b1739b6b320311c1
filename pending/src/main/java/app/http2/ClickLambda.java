/*
 * Bundles many unrelated deferred actions behind one Function0: kind chooses the branch, and the
 * two component fields carry that branch's receiver and argument. Kinds 0 to 2 serve an okhttp
 * Http2Connection. Kind 0 hands a new stream to the connection listener, kind 1 applies a SETTINGS
 * frame from the peer, and kind 2 is the follow-up task that kind 1 queues to tell the listener
 * about the merged settings. The other kinds dismiss bottom sheets, forward to activity or
 * fragment callbacks, finish navigation transitions, or leave the app lock screen for login. Each
 * branch returns Unit.INSTANCE or whatever the called method returns.
 */
package app.http2;

import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.r3_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.p0_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;

import app.listeners.SaleFormController;
import app.ledger.ui.SeatActionTask;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.response.BrandData;
import com.my.carocushion.data.response.CarDetailModel;
import com.my.carocushion.data.response.EmployeePaymentItem;
import com.my.carocushion.data.response.LedgerBill;
import com.my.carocushion.lock.AppLockActivity;
import com.my.carocushion.ui.EmployeePaymentsActivity;
import com.my.carocushion.ui.ExpenseGenerateReportActivity;
import com.my.carocushion.ui.LoginActivity;
import com.my.carocushion.ui.MainActivity;
import com.my.carocushion.ui.RetailerLedgerActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import fragmentnav.DebugLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.platform.Platform;

import java.io.IOException;
import java.util.Iterator;

/**
 * kind picks the branch in invoke(), and component1 and component2 must have the types that branch
 * casts to.
 */
public final class ClickLambda implements Function0 {
    public final Object component1;
    public final Object component2;
    /**
     * Values 0 through 15 have their own case; any other value falls to the app-lock branch under
     * default.
     */
    public final int kind;

    /**
     * Nothing checks that kind matches the component types; a mismatch surfaces as
     * ClassCastException when invoke() runs.
     */
    public ClickLambda(int kind, Object component1, Object component2) {
        this.kind = kind;
        this.component1 = component1;
        this.component2 = component2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Http2Connection http2Connection = (Http2Connection) this.component1;
                Http2Stream http2Stream = (Http2Stream) this.component2;
                try {
                    // Lets the catch below compile; the listener call does not declare IOException.
                    if (false) {
                        throw (IOException) null;
                    }
                    // If the listener throws IOException, it is logged through Platform with the
                    // connection name, and the stream is closed with PROTOCOL_ERROR; an
                    // IOException from that close is dropped.
                    http2Connection.getListener$okhttp().onStream(http2Stream);
                } catch (IOException e) {
                    Platform.Companion.get().log("Http2Connection.Listener failure for " + http2Connection.getConnectionName$okhttp(), 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        http2Stream.close(ErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Http2Connection.ReaderRunnable reader = (Http2Connection.ReaderRunnable) this.component1;
                Settings settings = (Settings) this.component2;
                // The holder shares the merged Settings with the kind-2 task queued below, which
                // reads element only when it runs.
                Ref.ObjectRef settingsRef = new Ref.ObjectRef();
                Http2Connection connection = reader.connection;
                Http2Stream[] http2StreamArr = null;
                long windowSize;
                // Locks are taken writer first, then connection; the ack write below still holds
                // the writer lock after the connection lock is released.
                synchronized (connection.getWriter()) {
                    synchronized (connection) {
                        Settings peerSettings = connection.getPeerSettings();
                        // Merging the old peer settings first and the incoming ones second lets
                        // incoming values override, while any value the frame does not set is
                        // kept.
                        Settings settings2 = new Settings();
                        settings2.merge(peerSettings);
                        settings2.merge(settings);
                        settingsRef.element = settings2;
                        // Change in initial window size. For example, old 65535 and new 131070
                        // give 65535, and new 16384 gives -49151.
                        windowSize = (long) settings2.getInitialWindowSize() - peerSettings.getInitialWindowSize();
                        // Only open streams need their write window adjusted.
                        if (windowSize != 0L && !connection.getStreams$okhttp().isEmpty()) {
                            // Streams are copied to an array while the connection is locked, so
                            // their windows can be adjusted after both locks are released.
                            http2StreamArr = (Http2Stream[]) connection.getStreams$okhttp().values().toArray(new Http2Stream[0]);
                        }
                        Settings settings3 = (Settings) settingsRef.element;
                        Intrinsics.checkNotNullParameter(settings3, "<set-?>");
                        connection.setPeerSettings(settings3);
                        // Queued on the writer queue with no delay as a kind-2 task;
                        // settingsRef.element is already set here, so the listener sees the merged
                        // settings.
                        connection.writerQueue.execute(connection.getConnectionName$okhttp() + " onSettings", 0L, true, new ClickLambda(2, connection, settingsRef));
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        connection.getWriter().applyAndAckSettings((Settings) settingsRef.element);
                    } catch (IOException e) {
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        // A failed ack closes the whole connection with PROTOCOL_ERROR as both
                        // error codes.
                        connection.close$okhttp(errorCode, errorCode, e);
                    }
                }
                if (http2StreamArr != null) {
                    for (Http2Stream http2Stream2 : http2StreamArr) {
                        synchronized (http2Stream2) {
                            // Each stream's write limit moves by the delta under that stream's own
                            // monitor; in the 65535 example it grows by 65535, and in the -49151
                            // example it shrinks.
                            http2Stream2.setWriteBytesMaximum$okhttp(http2Stream2.getWriteBytesMaximum() + windowSize);
                            if (windowSize > 0L) {
                                // Only a growing window wakes threads waiting on the stream,
                                // because a shrink frees no room to write.
                                http2Stream2.notifyAll();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Http2Connection http2Connection2 = (Http2Connection) this.component1;
                Ref.ObjectRef settingsRef2 = (Ref.ObjectRef) this.component2;
                http2Connection2.getListener$okhttp().onSettings(http2Connection2, (Settings) settingsRef2.element);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3 to 7 behave the same way: the bottom sheet is dismissed before the task
                // runs.
                AppCompatDialog appDialog = (BottomSheetDialog) this.component1;
                SeatActionTask seatActionTask = (SeatActionTask) this.component2;
                appDialog.dismiss();
                seatActionTask.run();
                return Unit.INSTANCE;
            case 4:
                AppCompatDialog appDialog2 = (BottomSheetDialog) this.component1;
                SeatActionTask seatActionTask2 = (SeatActionTask) this.component2;
                appDialog2.dismiss();
                seatActionTask2.run();
                return Unit.INSTANCE;
            case 5:
                AppCompatDialog appDialog3 = (BottomSheetDialog) this.component1;
                SeatActionTask seatActionTask3 = (SeatActionTask) this.component2;
                appDialog3.dismiss();
                seatActionTask3.run();
                return Unit.INSTANCE;
            case 6:
                AppCompatDialog appDialog4 = (BottomSheetDialog) this.component1;
                SeatActionTask seatActionTask4 = (SeatActionTask) this.component2;
                appDialog4.dismiss();
                seatActionTask4.run();
                return Unit.INSTANCE;
            case 7:
                AppCompatDialog appDialog5 = (BottomSheetDialog) this.component1;
                SeatActionTask seatActionTask5 = (SeatActionTask) this.component2;
                appDialog5.dismiss();
                seatActionTask5.run();
                return Unit.INSTANCE;
            case 8:
                // Kinds 8 to 12 and 14 forward to a static callback and return its result as the
                // invoke() value.
                return EmployeePaymentsActivity.onPaymentItemSelected((EmployeePaymentsActivity) this.component1, (EmployeePaymentItem) this.component2);
            case 9:
                return ExpenseGenerateReportActivity.onDeleteConfirmed((ExpenseGenerateReportActivity) this.component1, (ExpensePdfReportJob) this.component2);
            case 10:
                return MainActivity.onBrandSelected((MainActivity) this.component1, (BrandData) this.component2);
            case 11:
                return MainActivity.onDialogAction((MainActivity) this.component1, (AlertDialog) this.component2);
            case 12:
                return RetailerLedgerActivity.openPaymentForBill((RetailerLedgerActivity) this.component1, (LedgerBill) this.component2);
            case 13:
                r3_2 cardHolder = (r3_2) this.component1;
                // Returns the boolean from View.post, which tells whether the Runnable was queued
                // on the card view.
                return ((MaterialCardView) cardHolder.a).post(new p0_2(22, (SaleFormController) this.component2));
            case 14:
                return CarModelsFragment.onDeleteModelConfirmed((CarModelsFragment) this.component1, (CarDetailModel) this.component2);
            case 15:
                NavigatorState transitionTracker = (NavigatorState) this.component1;
                // Every entry currently in transition is marked complete; the fragment appears
                // only in the log message.
                Iterator it = ((Iterable) transitionTracker.getTransitionsInProgress().getValue()).iterator();
                while (it.hasNext()) {
                    NavBackStackEntry transitionEntry = (NavBackStackEntry) it.next();
                    // Logging is gated on FragmentManager.isLoggingEnabled(Log.VERBOSE); marking
                    // happens either way.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + transitionEntry + " due to fragment " + ((Fragment) this.component2) + " viewmodel being cleared");
                    }
                    transitionTracker.markTransitionComplete(transitionEntry);
                }
                return Unit.INSTANCE;
            default:
                // Requires loadingDialog to be set. When it is null,
                // UninitializedPropertyAccessException naming loader is thrown before anything is
                // dismissed.
                AppLockActivity appLockActivity = (AppLockActivity) this.component1;
                AppCompatDialog loadingIndicator = (AlertDialog) this.component2;
                AlertDialog loadingIndicator2 = appLockActivity.loadingDialog;
                if (loadingIndicator2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loader");
                    throw null;
                }
                AppUtils.hideLoader(appLockActivity, loadingIndicator2);
                loadingIndicator.dismiss();
                // The activity's dialog reference is cleared and leaving is set before the
                // coordinator is unlocked and the login screen is started.
                appLockActivity.dialog = null;
                appLockActivity.leaving = true;
                appLockActivity.getAppLockCoordinator().unlock();
                Intent intent = new Intent(appLockActivity, LoginActivity.class);
                intent.setFlags(268468224);
                appLockActivity.startActivity(intent);
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                appLockActivity.finishAffinity();
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a kind-15 task. The navigator state becomes component1, and the fragment named in the
     * log line becomes component2.
     */
    public ClickLambda(NavBackStackEntry transitionEntry, NavigatorState transitionTracker, DebugLog debugLog, Fragment fragment) {
        this.kind = 15;
        this.component1 = transitionTracker;
        this.component2 = fragment;
    }
}
