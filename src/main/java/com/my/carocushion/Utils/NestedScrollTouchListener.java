/*
 * Keeps parent views from taking over a horizontal swipe that starts inside a RecyclerView. The
 * first move past touch slop fixes the gesture's direction. While it is horizontal, every ancestor
 * is asked not to intercept, and on release or cancel that request is withdrawn. State lives in
 * the Ref holders passed in, so whoever created them sees the same values. The listener never
 * claims events itself.
 */
package com.my.carocushion.Utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.FloatRef;

public final class NestedScrollTouchListener implements RecyclerView.OnItemTouchListener {
    /**
     * X of the down event; moves are measured from here.
     */
    public final FloatRef startX;
    public final FloatRef startY;
    /**
     * Set once the drag passes the slop, so the direction is decided only once per gesture.
     */
    public final BooleanRef gestureLocked;
    /**
     * Whether the locked direction is horizontal; it drives the disallow requests on every move.
     */
    public final BooleanRef horizontalSwipe;
    /**
     * Minimum distance in pixels along either axis before a direction is chosen.
     */
    public final int touchSlop;

    public NestedScrollTouchListener(FloatRef startX, FloatRef startY, BooleanRef gestureLocked,
            BooleanRef horizontalSwipe, int touchSlop) {
        this.startX = startX;
        this.startY = startY;
        this.gestureLocked = gestureLocked;
        this.horizontalSwipe = horizontalSwipe;
        this.touchSlop = touchSlop;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        ViewParent parent;
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        switch (motionEvent.getActionMasked()) {
            // ACTION_DOWN records the start point and clears both flags, so no state carries over
            // from the previous gesture.
            case 0:
                this.startX.element = motionEvent.getX();
                this.startY.element = motionEvent.getY();
                this.gestureLocked.element = false;
                this.horizontalSwipe.element = false;
                return false;
            // ACTION_UP and ACTION_CANCEL reset the flags and let every ancestor intercept again;
            // without this a parent could stay blocked after the finger lifts.
            case 1:
            case 3:
                this.gestureLocked.element = false;
                this.horizontalSwipe.element = false;
                // Walks up the parent chain and stops at the first parent that is not a View.
                for (parent = recyclerView.getParent(); parent != null; parent = parent instanceof View ? ((View) parent).getParent() : null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            // ACTION_MOVE measures absolute distances from the down point on each axis.
            case 2:
                float dx = Math.abs(motionEvent.getX() - this.startX.element);
                float dy = Math.abs(motionEvent.getY() - this.startY.element);
                BooleanRef locked = this.gestureLocked;
                BooleanRef horizontal = this.horizontalSwipe;
                if (!locked.element) {
                    int slop = this.touchSlop;
                    // With slop 8, a move of dx 12 and dy 5 locks as horizontal; dx 5 and dy 12
                    // locks as vertical; when dx equals dy the drag counts as vertical.
                    if (dx > slop || dy > slop) {
                        locked.element = true;
                        horizontal.element = dx > dy;
                    }
                }
                // A horizontal swipe keeps every ancestor from stealing the gesture.
                if (horizontal.element) {
                    for (ViewParent ancestor = recyclerView.getParent(); ancestor != null; ancestor = ancestor instanceof View ? ((View) ancestor).getParent() : null) {
                        ancestor.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Always returning false leaves scrolling and item clicks to the RecyclerView's
                // normal handling.
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {}

    /**
     * Disallow requests from children need no handling here.
     */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
