/*
 * Relays each animation frame to a static main-activity handler, together with the captured view.
 * Action 0 goes to the reveal handler and any other value goes to the hide handler.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import com.my.carocushion.ui.MainActivity;

public final class MainActivityAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final int action;
    public final View host;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The branch is tested on every frame but depends only on the final action field, so it
        // never changes for one instance.
        switch (action) {
            case 0:
                MainActivity.onRevealAnimationUpdate(this.host, valueAnimator);
                return;
            default:
                MainActivity.onHideAnimationUpdate(this.host, valueAnimator);
                return;
        }
    }

    public MainActivityAnimatorListener(View view, int action) {
        this.action = action;
        this.host = view;
    }
}
