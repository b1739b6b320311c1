/*
 * Wraps an activity's window callback to spot taps. dispatchTouchEvent records where a gesture
 * starts and drops it once the pointer strays past the touch slop. On release it lets the delegate
 * handle the event, then posts a FocusRunnable to the decor view with the release point in screen
 * pixels. findClickableViewAt separately walks a view tree for the deepest visible interactive
 * view under a screen point. The other overrides pass each call to the delegate and return its
 * result.
 */
package com.my.carocushion.Utils;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import kotlin.jvm.internal.Ref;

/**
 * Detects taps that stay within the touch slop, posts a {@link FocusRunnable} with their screen
 * coordinates, and forwards all Window.Callback methods to the delegate.
 */
public final class TouchTrackingWindowCallback implements Window.Callback {
    public final Activity activity;
    public final Window.Callback delegate;
    public final int touchSlop;
    public float downX;
    public float downY;
    /**
     * True from ACTION_DOWN until the pointer leaves the slop, the gesture is cancelled or it
     * ends; only a true value at ACTION_UP yields a tap.
     */
    public boolean tapCandidate;

    public TouchTrackingWindowCallback(Activity activity, Window.Callback delegate) {
        this.activity = activity;
        this.delegate = delegate;
        // The slop is in pixels scaled for the device density, and it is read once from the
        // activity's configuration.
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tap coordinates go into IntRef holders that are handed to the posted FocusRunnable.
        Ref.IntRef tapX = new Ref.IntRef();
        Ref.IntRef tapY = new Ref.IntRef();
        boolean captureTap = false;
        if (ev != null) {
            int action = ev.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    tapCandidate = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (tapCandidate) {
                        float dx = Math.abs(ev.getRawX() - downX);
                        float dy = Math.abs(ev.getRawY() - downY);
                        // Each axis is checked on its own against the slop; with a slop of 24, a
                        // down at (100, 200) and a move to (110, 230) give dy 30, which ends the
                        // tap even though dx is only 10.
                        if (dx > touchSlop || dy > touchSlop) {
                            tapCandidate = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The tap point is where the pointer lifts, which can be up to the slop away
                    // from where it went down.
                    captureTap = tapCandidate;
                    if (captureTap) {
                        tapX.element = (int) ev.getRawX();
                        tapY.element = (int) ev.getRawY();
                    }
                    tapCandidate = false;
                    break;
                // A cancel, such as a parent intercepting the gesture, discards the tap so no
                // runnable is posted.
                case MotionEvent.ACTION_CANCEL:
                    tapCandidate = false;
                    break;
            }
        }

        // The delegate sees every event, null included, before any tap work. Its result is
        // returned unchanged, so tracking never alters how events are consumed, and posting defers
        // the runnable until this dispatch is over.
        boolean consumed = delegate.dispatchTouchEvent(ev);
        if (captureTap) {
            Window window = activity.getWindow();
            View decor = window != null ? window.getDecorView() : null;
            if (decor != null) {
                decor.post(new FocusRunnable(this, decor, tapX, tapY, 2));
            }
        }
        return consumed;
    }

    /**
     * Returns null when the point is outside the view, the view is not VISIBLE, or nothing under
     * the point is clickable, long-clickable or has click listeners.
     */
    public static final View findClickableViewAt(View view, int rawX, int rawY, int[] location) {
        if (view.getVisibility() != View.VISIBLE) return null;

        // The location array is scratch space, overwritten at every level of the recursion, and it
        // needs at least two elements.
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();

        // Bounds are half-open: for a view at left 0 with width 100, x 99 is inside and x 100 is
        // not.
        if (rawX < left || rawX >= right || rawY < top || rawY >= bottom) {
            return null;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, so among overlapping siblings the later one,
            // normally drawn on top, wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child == null) continue;
                View hit = findClickableViewAt(child, rawX, rawY, location);
                if (hit != null) return hit;
            }
        }

        // A group is returned itself only when no child under the point is interactive, so the
        // deepest interactive view wins over its ancestors.
        return isInteractive(view) ? view : null;
    }

    public static boolean isInteractive(View view) {
        return view.isClickable() || view.isLongClickable() || view.hasOnClickListeners();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return delegate.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return delegate.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return delegate.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        delegate.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        delegate.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        delegate.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        delegate.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        delegate.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return delegate.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        return delegate.onSearchRequested(searchEvent);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return delegate.onWindowStartingActionMode(callback, type);
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        delegate.onActionModeStarted(mode);
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        delegate.onActionModeFinished(mode);
    }
}
