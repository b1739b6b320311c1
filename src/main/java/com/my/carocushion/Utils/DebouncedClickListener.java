/*
 * Wraps a click action so repeated clicks are dropped. A click runs only if more than interval
 * milliseconds have passed since the last accepted click. Each accepted click is recorded, gives a
 * haptic tick and then runs the action.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Kept as a LongRef, so listeners built with the same ref share one timestamp and debounce
     * together.
     */
    public final LongRef lastClickTime;
    public final long interval;
    public final Function1 action;

    public DebouncedClickListener(LongRef lastClickTime, long interval, Function1 action) {
        this.lastClickTime = lastClickTime;
        this.interval = interval;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        LongRef longRef = this.lastClickTime;
        // Clicks arriving within the interval of the previous one are ignored.
        if (currentTimeMillis - longRef.element > this.interval) {
            // Stored before the action runs, so clicks during a slow action are still throttled.
            // Example: with interval 500 and the last accepted click at 1000, a click at 1500 is
            // ignored because the check is strict, and a click at 1501 runs.
            longRef.element = currentTimeMillis;
            Intrinsics.checkNotNull(view);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            AppUtils.performHapticTick(context, view);
            this.action.invoke(view);
        }
    }
}
