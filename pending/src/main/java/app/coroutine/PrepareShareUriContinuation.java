/*
 * Resumes a suspended SeatCoversFragment.prepareShareUri call. invokeSuspend records the delivered
 * result, sets the sign bit of label and calls the function again with this object and three null
 * arguments. The context, file, seat detail and key held in the fields carry what the call needs
 * between suspensions.
 */
package app.coroutine;

import android.content.Context;

import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for SeatCoversFragment.prepareShareUri — re-enters it with this continuation. */
public final class PrepareShareUriContinuation extends ContinuationImpl {
    public Context context;
    public File file;
    public SeatDetail seatDetail;
    public String key;
    public Object result;
    public int label;
    public final SeatCoversFragment fragment;

    public PrepareShareUriContinuation(SeatCoversFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return fragment.prepareShareUri(null, null, null, this);
    }
}
