/*
 * Serves three AndroidX callback interfaces from one object. It pads two views for window insets,
 * fills a CallbackToFutureAdapter completer by running work on an executor, and on cancellation
 * cancels a tracker and then runs a follow-up action. The receiver and argument fields are
 * untyped, and each callback casts them to what it expects. An instance must therefore be built
 * with the types of the callback it will serve, or the callback fails with ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.os.CancellationSignal;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.DirectExecutor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Insets, cancellation and completer callbacks; {@code which} selects the completer variant. */
public final class WorkerCallbacks implements OnApplyWindowInsetsListener, CancellationSignal.OnCancelListener, CallbackToFutureAdapter.Resolver {

    /**
     * Read only by attachCompleter: 2 picks the foreground branch and every other value picks the
     * default branch.
     */
    public final int which;
    /**
     * The top view for insets, the executor for completers, or the tracker for cancellation.
     */
    public final Object receiver;
    /**
     * The bottom view for insets, the work for completers, or the follow-up action for
     * cancellation.
     */
    public final Object argument;

    public WorkerCallbacks(int which, Object receiver, Object argument) {
        this.which = which;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * This form always sets which to 3, which attachCompleter() treats as the default completer branch.
     */
    public WorkerCallbacks(java.util.concurrent.Executor executor, Function0 block) {
        which = 3;
        receiver = executor;
        // The cast means the block passed in must be a Lambda subclass, or construction throws
        // ClassCastException.
        argument = (Lambda) block;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        View initialTop = (View) receiver;

        View initialBottom = (View) argument;

        Insets systemBarsInsets = windowInsets.getInsets(519);
        Insets imeInsets = windowInsets.getInsets(8);

        // Top view takes the top inset; bottom view the larger of the bar and keyboard insets.
        initialTop.setPadding(initialTop.getPaddingLeft(), systemBarsInsets.top, initialTop.getPaddingRight(), initialTop.getPaddingBottom());
        // Padding is set outright on each pass rather than added, so repeated inset dispatches do
        // not pile up. The bottom view's top padding is forced to 0. Example: a bar bottom of 48
        // and a keyboard bottom of 300 give a bottom padding of 300; with the keyboard hidden it
        // drops back to 48.
        initialBottom.setPadding(systemBarsInsets.left, 0, systemBarsInsets.right, Math.max(systemBarsInsets.bottom, imeInsets.bottom));
        // The insets are returned unchanged, so nothing is consumed here.
        return windowInsets;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer inputFuture) {
        switch (which) {
            case 2:
                java.util.concurrent.Executor e = (java.util.concurrent.Executor) receiver;

                a3.v_2 c = (a3.v_2) argument;

                // This flag is shared between the cancellation listener and the task handed to the
                // executor.
                java.util.concurrent.atomic.AtomicBoolean cancelled = new java.util.concurrent.atomic.AtomicBoolean(false);

                q2.p_2 setCancelled = new q2.p_2(cancelled, 0);
                // The direct executor runs the listener on whichever thread cancels the future, so
                // setting the flag does not wait behind other queued work.
                inputFuture.addCancellationListener(setCancelled, DirectExecutor.INSTANCE);

                e.execute(new a3.b_2(cancelled, inputFuture, c, 6));
                // The returned object becomes the future's description in its toString.
                return "setForegroundAsync";

            default:
                java.util.concurrent.Executor e2 = (java.util.concurrent.Executor) receiver;

                Lambda c2 = (Lambda) argument;

                java.util.concurrent.atomic.AtomicBoolean cancelled2 = new java.util.concurrent.atomic.AtomicBoolean(false);

                q2.p_2 setCancelled2 = new q2.p_2(cancelled2, 1);
                inputFuture.addCancellationListener(setCancelled2, DirectExecutor.INSTANCE);

                e2.execute(new a3.b_2(cancelled2, inputFuture, (Function0) c2));
                // The default branch returns Unit as its description object instead of a string.
                return Unit.INSTANCE;

        }
    }

    @Override
    public final void onCancel() {
        k2.r_2 tracker = (k2.r_2) receiver;

        androidx.fragment.app.c_2 onCancel = (androidx.fragment.app.c_2) argument;

        // The tracker is cancelled before the follow-up action runs.
        tracker.cancel();
        onCancel.run();
    }
}
