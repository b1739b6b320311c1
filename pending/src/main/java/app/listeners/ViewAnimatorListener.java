/*
 * Handles animation start and end in one of three ways chosen by kind. Kind 0 hides a View at the
 * end and then runs an optional callback. Kind 1 adds the animation at start and removes it at
 * end. Other kinds finish a WindowInsetsAnimationCompat at end.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.view.WindowInsetsAnimationCompat;

import kotlin.jvm.functions.Function0;

/** Animator listener whose start and end handling depends on kind. */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    /**
     * Holds a Function0 for kind 0, a k2.r_2 for kind 1 and a WindowInsetsAnimationCompat
     * otherwise; a mismatch throws ClassCastException when a callback fires.
     */
    public final Object callback;
    public final Object view;

    public ViewAnimatorListener(View view, Function0 callback) {
        this.kind = 0;
        this.view = view;
        this.callback = callback;
    }

    public ViewAnimatorListener(int kind, Object callback, Object view) {
        this.kind = kind;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1: {
                ((k2.r_2) this.callback).t.add(animation);
                return;
            }
            default:
                // Kind 0 and other kinds defer to AnimatorListenerAdapter, whose method is empty.
                super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                View targetView = (View) this.view;
                // 8 is View.GONE and -2 is WRAP_CONTENT; resetting the height and alpha lets the
                // view reappear at full size and opacity.
                targetView.setVisibility(8);
                targetView.getLayoutParams().height = -2;
                targetView.setAlpha(1.0f);
                Function0 endAction = (Function0) this.callback;
                if (endAction != null) {
                    endAction.invoke();
                }
                return;
            }
            case 1: {
                ((ArrayMap) this.view).remove(animation);
                ((k2.r_2) this.callback).t.remove(animation);
                return;
            }
            default: {
                WindowInsetsAnimationCompat animation2 = (WindowInsetsAnimationCompat) this.callback;
                animation2.setFraction(1.0f);
                t0.z0_2.f((View) this.view, animation2);
            }
        }
    }
}
