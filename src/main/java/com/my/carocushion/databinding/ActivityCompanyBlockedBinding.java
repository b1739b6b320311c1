/*
 * Binds the company blocked layout, holding the language button, the three texts and the support
 * and logout buttons. Here inflate does the whole job: it creates activity_company_blocked and
 * looks up each view in turn. There is no bind method, so this holder cannot wrap a view that was
 * inflated elsewhere. The constructor is private, so every instance has passed all six lookups.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the company blocked screen (activity_company_blocked); the texts are set by the screen.
 */
public final class ActivityCompanyBlockedBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton blockedLanguageBtn;

  @NonNull
  public final TextView blockedTitle;

  @NonNull
  public final TextView blockedMessage;

  @NonNull
  public final TextView blockedSupport;

  @NonNull
  public final MaterialButton contactSupportBtn;

  @NonNull
  public final MaterialButton logoutBtn;

  /**
   * Private, so inflate is the only way to get an instance, and each field is then non-null.
   */
  private ActivityCompanyBlockedBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton blockedLanguageBtn, @NonNull TextView blockedTitle, @NonNull TextView blockedMessage, @NonNull TextView blockedSupport, @NonNull MaterialButton contactSupportBtn, @NonNull MaterialButton logoutBtn) {
    this.rootView = rootView;
    this.blockedLanguageBtn = blockedLanguageBtn;
    this.blockedTitle = blockedTitle;
    this.blockedMessage = blockedMessage;
    this.blockedSupport = blockedSupport;
    this.contactSupportBtn = contactSupportBtn;
    this.logoutBtn = logoutBtn;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityCompanyBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false are passed, so the root gets no LayoutParams from its XML attributes
    // until a container adds it.
    View rootView = inflater.inflate(R.layout.activity_company_blocked, null, false);
    int id;
    missingId: {
      // The order runs from the language button through the texts to the two bottom buttons, and
      // it decides which missing view gets named.
      id = R.id.blockedLanguageBtn;
      MaterialButton blockedLanguageBtn = ViewBindings.findChildViewById(rootView, id);
      if (blockedLanguageBtn == null) {
        break missingId;
      }

      id = R.id.blockedTitle;
      TextView blockedTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockedTitle == null) {
        break missingId;
      }

      id = R.id.blockedMessage;
      TextView blockedMessage = ViewBindings.findChildViewById(rootView, id);
      if (blockedMessage == null) {
        break missingId;
      }

      id = R.id.blockedSupport;
      TextView blockedSupport = ViewBindings.findChildViewById(rootView, id);
      if (blockedSupport == null) {
        break missingId;
      }

      id = R.id.contactSupportBtn;
      MaterialButton contactSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException.
      return new ActivityCompanyBlockedBinding((FrameLayout) rootView, blockedLanguageBtn, blockedTitle, blockedMessage, blockedSupport, contactSupportBtn, logoutBtn);
    }
    // If logoutBtn is the only view missing, five lookups pass and the message ends with the
    // resource name for logoutBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
