/*
 * Lets a vertically scrollable view keep a drag from its parents only while the drag is vertical
 * and the view can scroll. On touch down it blocks interception at once if the view can scroll at
 * all. The first move past touch slop decides again by direction, and release or cancel always
 * unblocks. State lives in the Ref holders passed in, and the listener always returns false, so
 * the view still handles the event itself.
 */
package com.my.carocushion.Utils;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;

public final class ScrollGestureTouchListener implements View.OnTouchListener {
    public final FloatRef startX;
    public final FloatRef startY;
    public final BooleanRef gestureLocked;
    /**
     * Whether parents are currently asked not to intercept; it is set on down and possibly changed
     * once when the gesture locks.
     */
    public final BooleanRef scrollAllowed;
    public final int touchSlop;

    public ScrollGestureTouchListener(FloatRef startX, FloatRef startY, BooleanRef gestureLocked,
            BooleanRef scrollAllowed, int touchSlop) {
        this.startX = startX;
        this.startY = startY;
        this.gestureLocked = gestureLocked;
        this.scrollAllowed = scrollAllowed;
        this.touchSlop = touchSlop;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            // ACTION_DOWN: canScrollVertically(1) checks for content below and -1 for content
            // above, so a view that cannot scroll either way never blocks its parents.
            case 0:
                this.startX.element = event.getX();
                this.startY.element = event.getY();
                this.gestureLocked.element = false;
                this.scrollAllowed.element = v.canScrollVertically(1) || v.canScrollVertically(-1);
                if (this.scrollAllowed.element) {
                    AppUtils.requestDisallowIntercept(v, true);
                }
                return false;
            // ACTION_UP and ACTION_CANCEL clear the state and release the parents.
            case 1:
            case 3:
                this.gestureLocked.element = false;
                this.scrollAllowed.element = false;
                AppUtils.requestDisallowIntercept(v, false);
                return false;
            case 2:
                float dx = Math.abs(event.getX() - this.startX.element);
                float dy = Math.abs(event.getY() - this.startY.element);
                BooleanRef locked = this.gestureLocked;
                BooleanRef allowed = this.scrollAllowed;
                if (!locked.element) {
                    int slop = this.touchSlop;
                    if (dx > slop || dy > slop) {
                        // Only a mainly vertical drag on a scrollable view keeps the parent from intercepting.
                        locked.element = true;
                        // A mainly horizontal drag, or a diagonal where dy equals dx, hands the
                        // gesture back to the parents.
                        if (dy <= dx) {
                            allowed.element = false;
                        }
                        else {
                            // The expression is true exactly when the view can scroll in at least
                            // one direction, because its last two terms already cover the first
                            // two.
                            allowed.element = ((event.getY() < this.startY.element) && v.canScrollVertically(1)) || ((event.getY() > this.startY.element) && v.canScrollVertically(-1)) || v.canScrollVertically(1) || v.canScrollVertically(-1);
                        }
                    }
                }
                // Runs on every move. Before the lock it repeats the value chosen on down, and
                // after the lock it holds the locked decision until the gesture ends.
                AppUtils.requestDisallowIntercept(v, allowed.element);
                return false;
            default:
                return false;
        }
    }
}
