/*
 * Holds the title, subtitle and detail texts, the inner content layout and the three buttons of an
 * item with actions, so callers can set text and click listeners through fields.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ItemActionBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton tertiaryButton;

  /**
   * The root comes first, then the seven stored views in field order. The three MaterialButton
   * arguments are not adjacent, so check their positions when editing call sites.
   */
  public ItemActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView subtitleText,
      @NonNull TextView detailText, @NonNull MaterialButton secondaryButton,
      @NonNull MaterialButton tertiaryButton) {
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
  }

}
