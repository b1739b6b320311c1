/*
 * Exposes the label TextView of a summary item as a final field; the constructor takes it as the
 * last of five views.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SummaryItemBinding {
  @NonNull
  public final TextView label;

  public SummaryItemBinding(@NonNull LinearLayout root, @NonNull TextView valueText,
      @NonNull TextView detailText, @NonNull TextView subtitleText, @NonNull TextView label) {
    this.label = label;
  }

}
