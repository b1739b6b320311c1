/*
 * Bundles a card footer's value text, action button and container layout into one holder of final
 * fields for callers to update.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class CardFooterBinding {
  @NonNull
  public final TextView valueText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * All four arguments are declared non-null; the root comes first, ahead of the three views that
   * become fields.
   */
  public CardFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView valueText,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout container) {
    this.valueText = valueText;
    this.actionButton = actionButton;
    this.container = container;
  }

}
