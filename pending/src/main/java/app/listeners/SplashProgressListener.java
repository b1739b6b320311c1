/*
 * Bridges a splash-screen ValueAnimator to waiting coroutine code. When the animation ends or is
 * cancelled, the listener detaches itself from the animator and calls the activity's done helper
 * with the resumed flag and the SafeContinuation. The flag and continuation are shared with the
 * code that created this listener, so both end paths act on the same state.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.my.carocushion.ui.SplashScreenActivity;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SplashProgressListener extends AnimatorListenerAdapter {
    public final ValueAnimator animator;
    public final Ref.BooleanRef resumed;
    public final SafeContinuation continuation;

    public SplashProgressListener(ValueAnimator valueAnimator, Ref.BooleanRef resumed, SafeContinuation continuation) {
        super();
        this.animator = valueAnimator;
        this.resumed = resumed;
        this.continuation = continuation;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Detaching before calling done stops the animator from notifying this listener again.
        this.animator.removeListener(this);
        SplashScreenActivity.awaitProgressNearComplete$lambda$0$done(this.resumed, this.continuation);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Same steps as the cancel path, so a normal finish and a cancel reach done in the same
        // way.
        this.animator.removeListener(this);
        SplashScreenActivity.awaitProgressNearComplete$lambda$0$done(this.resumed, this.continuation);
    }
}
