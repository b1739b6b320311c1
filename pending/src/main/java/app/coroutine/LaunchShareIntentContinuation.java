/*
 * Resumes a suspended SeatCoversFragment.launchShareIntent call. invokeSuspend stores the
 * delivered result, sets the sign bit of label and re-enters the function with this object,
 * passing null and false for its parameters. The context, URI list and two flags kept in the
 * fields are what the resumed call has to work from.
 */
package app.coroutine;

import android.content.Context;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for SeatCoversFragment.launchShareIntent — re-enters it with this continuation. */
public final class LaunchShareIntentContinuation extends ContinuationImpl {
    public Context context;
    public List uris;
    public boolean forceChooser;
    public boolean skipEvents;
    public Object result;
    public int label;
    public final SeatCoversFragment fragment;

    public LaunchShareIntentContinuation(SeatCoversFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return fragment.launchShareIntent(null, null, false, false, this);
    }
}
