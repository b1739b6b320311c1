/*
 * Resumes a suspended SeatCoversFragment.fetchAllSeatCoversForAllShare call. invokeSuspend stores
 * the delivered result and sets the sign bit of label, which marks the call as a resumption rather
 * than a fresh call. It then calls the function again with this object, whose share key,
 * seats-by-share map and index fields carry its state between suspensions.
 */
package app.coroutine;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Continuation for SeatCoversFragment.fetchAllSeatCoversForAllShare — re-enters it with this continuation. */
public final class FetchAllSeatCoversContinuation extends ContinuationImpl {
    public String shareKey;
    public LinkedHashMap seatsByShare;
    public int index;
    public Object result;
    public int label;
    public final SeatCoversFragment fragment;

    public FetchAllSeatCoversContinuation(SeatCoversFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return fragment.fetchAllSeatCoversForAllShare(this);
    }
}
