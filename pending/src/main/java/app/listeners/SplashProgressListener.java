package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.my.carocushion.ui.SplashScreenActivity;

/**
 * Resumes the splash coroutine once the progress animation stops, either by ending or by being
 * cancelled.
 */
public final class SplashProgressListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;
    public final c8.o_2 resumed;
    public final r7.j continuation;

    public SplashProgressListener(ValueAnimator valueAnimator, c8.o_2 resumed, r7.j continuation) {
        super();
        this.animator = valueAnimator;
        this.resumed = resumed;
        this.continuation = continuation;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        c8.j.e(animator, "animation");
        // The listener removes itself before resuming, so later callbacks from this animator no
        // longer reach it.
        this.animator.removeListener(this);
        SplashScreenActivity.awaitProgressNearComplete$lambda$0$done(this.resumed, this.continuation);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        c8.j.e(animator, "animation");
        // End and cancel finish the same way, so a cancelled animation doesn't leave the coroutine
        // waiting.
        this.animator.removeListener(this);
        SplashScreenActivity.awaitProgressNearComplete$lambda$0$done(this.resumed, this.continuation);
    }
}
