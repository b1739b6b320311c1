/*
 * Binds an already-inflated seat action view: bind finds its icon and label children by ID and
 * returns a holder, or throws naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

public final class SeatDetailActionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionLabel;

  public SeatDetailActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionIcon,
      @NonNull TextView actionLabel) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
  }

  /**
   * bind creates no views; the rootView passed in must already contain both children and must be a
   * LinearLayout, or it throws.
   */
  @NonNull
  public static SeatDetailActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.seat_detail_action_icon;
      ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      // Example: if the icon is present but seat_detail_action_label is absent, the break carries
      // that ID out and the message ends in id/seat_detail_action_label.
      id = R.id.seat_detail_action_label;
      TextView actionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children were found, so a wrong root type
      // surfaces as a ClassCastException rather than the missing-view message.
      return new SeatDetailActionBinding((LinearLayout) rootView, actionIcon, actionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
