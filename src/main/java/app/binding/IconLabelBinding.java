/*
 * Keeps the icon and caption views of an icon-and-label row as final fields, so callers can set
 * the image and the caption directly.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconLabelBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView captionText;

  /**
   * iconView is the fourth argument and captionText the seventh and last.
   */
  public IconLabelBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView iconView, @NonNull TextView detailText,
      @NonNull TextView valueText, @NonNull TextView captionText) {
    this.iconView = iconView;
    this.captionText = captionText;
  }

}
