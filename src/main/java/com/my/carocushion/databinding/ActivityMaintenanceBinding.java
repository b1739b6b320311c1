/*
 * Inflates the activity_maintenance layout and holds typed references to its message text and
 * retry button, so callers can read the two public fields and place getRoot(). Construction goes
 * only through inflate, which checks that both views exist and throws before any binding object is
 * built, so every instance holds non-null views.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the maintenance screen (activity_maintenance).
 */
public final class ActivityMaintenanceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maintenanceMessage;

  @NonNull
  public final MaterialButton maintenanceRetryBtn;

  private ActivityMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull TextView maintenanceMessage, @NonNull MaterialButton maintenanceRetryBtn) {
    this.rootView = rootView;
    this.maintenanceMessage = maintenanceMessage;
    this.maintenanceRetryBtn = maintenanceRetryBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params
    // here; whatever container later receives getRoot() supplies them.
    View rootView = inflater.inflate(R.layout.activity_maintenance, null, false);
    int id;
    missingId: {
      id = R.id.maintenanceMessage;
      TextView maintenanceMessage = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceMessage == null) {
        break missingId;
      }

      id = R.id.maintenanceRetryBtn;
      MaterialButton maintenanceRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceRetryBtn == null) {
        break missingId;
      }

      return new ActivityMaintenanceBinding((LinearLayout) rootView, maintenanceMessage, maintenanceRetryBtn);
    }
    // id still holds the lookup that failed, so if only maintenanceRetryBtn is absent the message
    // ends in id/maintenanceRetryBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
