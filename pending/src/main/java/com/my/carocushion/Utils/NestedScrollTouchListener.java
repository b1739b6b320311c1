package com.my.carocushion.Utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import c8.BooleanRef;
import c8.FloatRef;
import c8.Intrinsics;

/**
 * RecyclerView item touch listener: once a swipe is judged horizontal, every ancestor is stopped
 * from intercepting the gesture.
 */
public final class NestedScrollTouchListener implements androidx.recyclerview.widget.m1_2 {
    public final FloatRef startX;
    public final FloatRef startY;
    public final BooleanRef gestureLocked;
    public final BooleanRef horizontalSwipe;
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
    public final boolean a(RecyclerView recyclerView, MotionEvent motionEvent) {
        ViewParent parent;
        Intrinsics.e(motionEvent, "e");
        // Action codes: 0 down, 1 up, 2 move, 3 cancel. It always returns false, so the
        // RecyclerView handles the touch itself.
        switch (motionEvent.getActionMasked()) {
            case 0:
                this.startX.g = motionEvent.getX();
                this.startY.g = motionEvent.getY();
                this.gestureLocked.g = false;
                this.horizontalSwipe.g = false;
                return false;
            case 1:
            case 3:
                this.gestureLocked.g = false;
                this.horizontalSwipe.g = false;
                // Walks up through View parents and allows interception again at each level; the
                // walk stops at the first parent that is not a View.
                for (parent = recyclerView.getParent(); parent != null; parent = parent instanceof View ? ((View) parent).getParent() : null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            case 2:
                float dx = Math.abs(motionEvent.getX() - this.startX.g);
                float dy = Math.abs(motionEvent.getY() - this.startY.g);
                BooleanRef locked = this.gestureLocked;
                BooleanRef horizontal = this.horizontalSwipe;
                if (!locked.g) {
                    int slop = this.touchSlop;
                    // The direction is judged once per gesture, when either axis passes the slop.
                    if (dx > slop || dy > slop) {
                        locked.g = true;
                        // Ties count as vertical, so ancestors stay free to intercept them.
                        horizontal.g = dx > dy;
                    }
                }
                // A horizontal swipe keeps every ancestor from stealing the gesture.
                if (horizontal.g) {
                    for (ViewParent ancestor = recyclerView.getParent(); ancestor != null; ancestor = ancestor instanceof View ? ((View) ancestor).getParent() : null) {
                        ancestor.requestDisallowInterceptTouchEvent(true);
                    }
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Nothing to do when a touch event is passed through here.
     */
    @Override
    public final void b(MotionEvent event) {}
}
