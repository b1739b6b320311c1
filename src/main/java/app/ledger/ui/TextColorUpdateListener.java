/*
 * An animator callback recolours one text view on every frame. It blends the animator's current
 * fraction between two fixed colours, using an evaluator that it borrows from the adapter.
 */
package app.ledger.ui;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Fades a brand row's name colour from one colour to another as SelectedIdSet's selection
 * animator runs, blending with the adapter's ArgbEvaluator.
 */
public final class TextColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final app.binding.FiveViewRowBinding binding;
    public final SelectedIdSet adapter;
    public final int fromColor;
    public final int toColor;

    public TextColorUpdateListener(app.binding.FiveViewRowBinding binding, SelectedIdSet adapter, int fromColor, int toColor) {
        this.binding = binding;
        this.adapter = adapter;
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The evaluator returns a boxed Integer, hence the cast. A fraction of 0 gives fromColor
        // and a fraction of 1 gives toColor.
        Object color = this.adapter.colorEvaluator.evaluate(animator.getAnimatedFraction(), this.fromColor, this.toColor);
        ((TextView) this.binding.j_2).setTextColor(((Integer) color).intValue());
    }
}
