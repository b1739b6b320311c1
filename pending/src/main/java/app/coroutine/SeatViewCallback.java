/*
 * Turns a view click into a call to one of two static SeatCoversFragment handlers. Kind 0 goes to
 * onHeaderViewClick and any other kind to onFooterViewClick. Each handler gets the captured view,
 * the fragment and the clicked view, and invoke returns that handler's result.
 */
package app.coroutine;

import android.view.View;

import com.my.carocushion.ui.fragments.SeatCoversFragment;

import kotlin.jvm.functions.Function1;

/** Callback adapter for SeatCoversFragment — dispatches view-related callbacks to static handlers. */
public final class SeatViewCallback implements Function1 {
    public final int kind;
    public final View view;
    public final SeatCoversFragment fragment;

    public SeatViewCallback(View view, SeatCoversFragment fragment, int kind) {
        this.kind = kind;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:  return SeatCoversFragment.onHeaderViewClick(view, fragment, (View) obj);
            default: return SeatCoversFragment.onFooterViewClick(view, fragment, (View) obj);
        }
    }
}
