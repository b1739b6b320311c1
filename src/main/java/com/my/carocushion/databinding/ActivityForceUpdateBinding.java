/*
 * Holds typed references to the four views of the forced update layout: message, version text, and
 * the update and retry buttons. Its only factory, inflate, builds the tree with no parent, finds
 * each view under the root, and either returns a binding or throws naming the first view it could
 * not find.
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
 * Views of the forced update screen (activity_force_update).
 */
public final class ActivityForceUpdateBinding {
  /**
   * Set from the inflated root cast to LinearLayout, so the layout's outermost element must be
   * one; read it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView forceUpdateMessage;

  @NonNull
  public final TextView forceUpdateVersion;

  @NonNull
  public final MaterialButton updateNowBtn;

  @NonNull
  public final MaterialButton retryBtn;

  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView forceUpdateMessage, @NonNull TextView forceUpdateVersion, @NonNull MaterialButton updateNowBtn, @NonNull MaterialButton retryBtn) {
    this.rootView = rootView;
    this.forceUpdateMessage = forceUpdateMessage;
    this.forceUpdateVersion = forceUpdateVersion;
    this.updateNowBtn = updateNowBtn;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one. With no bind method, a
    // binding cannot be made for an existing tree.
    View rootView = inflater.inflate(R.layout.activity_force_update, null, false);
    int id;
    missingId: {
      id = R.id.forceUpdateMessage;
      TextView forceUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateMessage == null) {
        break missingId;
      }

      id = R.id.forceUpdateVersion;
      TextView forceUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateVersion == null) {
        break missingId;
      }

      id = R.id.updateNowBtn;
      MaterialButton updateNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateNowBtn == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      MaterialButton retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      return new ActivityForceUpdateBinding((LinearLayout) rootView, forceUpdateMessage, forceUpdateVersion, updateNowBtn, retryBtn);
    }
    // Reached only through a break. If updateNowBtn is missing, for example, the message names it
    // and retryBtn is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
