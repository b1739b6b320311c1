/*
 * Holds typed references to the views of the report ready layout: a header with a back button, six
 * texts about the finished report, and its view and share buttons. Only bind creates instances,
 * through the private constructor, and only after finding all ten views under the root. inflate
 * builds the tree from the layout resource and passes its root to bind. When a view is absent,
 * bind throws a NullPointerException naming it, so a layout change that drops or renames one of
 * these ids fails as soon as the screen is inflated.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the report ready screen (activity_expense_report_ready).
 */
public final class ActivityExpenseReportReadyBinding {
  /**
   * Reached only through getRoot. It is the inflated root cast to LinearLayout, so the layout's
   * outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expenseReportReadyHeader;

  @NonNull
  public final ImageView expenseReportReadyBackBtn;

  /**
   * This binding never sets the text of the six report views; it only holds them.
   */
  @NonNull
  public final TextView expenseReportReadyFileName;

  @NonNull
  public final TextView expenseReportReadyType;

  @NonNull
  public final TextView expenseReportReadyPeriod;

  @NonNull
  public final TextView expenseReportReadyEntries;

  @NonNull
  public final TextView expenseReportReadySize;

  @NonNull
  public final TextView expenseReportReadyWhen;

  @NonNull
  public final MaterialButton expenseReportReadyViewBtn;

  @NonNull
  public final MaterialButton expenseReportReadyShareBtn;

  /**
   * Private, and bind is the only caller, so every argument has already been checked for null.
   */
  private ActivityExpenseReportReadyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseReportReadyHeader, @NonNull ImageView expenseReportReadyBackBtn, @NonNull TextView expenseReportReadyFileName, @NonNull TextView expenseReportReadyType, @NonNull TextView expenseReportReadyPeriod, @NonNull TextView expenseReportReadyEntries, @NonNull TextView expenseReportReadySize, @NonNull TextView expenseReportReadyWhen, @NonNull MaterialButton expenseReportReadyViewBtn, @NonNull MaterialButton expenseReportReadyShareBtn) {
    this.rootView = rootView;
    this.expenseReportReadyHeader = expenseReportReadyHeader;
    this.expenseReportReadyBackBtn = expenseReportReadyBackBtn;
    this.expenseReportReadyFileName = expenseReportReadyFileName;
    this.expenseReportReadyType = expenseReportReadyType;
    this.expenseReportReadyPeriod = expenseReportReadyPeriod;
    this.expenseReportReadyEntries = expenseReportReadyEntries;
    this.expenseReportReadySize = expenseReportReadySize;
    this.expenseReportReadyWhen = expenseReportReadyWhen;
    this.expenseReportReadyViewBtn = expenseReportReadyViewBtn;
    this.expenseReportReadyShareBtn = expenseReportReadyShareBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseReportReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller must put getRoot on screen, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseReportReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attach is always false, so the root, not
    // the parent, goes to bind.
    View root = inflater.inflate(R.layout.activity_expense_report_ready, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityExpenseReportReadyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still naming that view, so the lookups after
    // it and the constructor are skipped.
    missingId: {
      id = R.id.expenseReportReadyHeader;
      LinearLayout expenseReportReadyHeader = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyHeader == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyBackBtn;
      ImageView expenseReportReadyBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyBackBtn == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyFileName;
      TextView expenseReportReadyFileName = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyFileName == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyType;
      TextView expenseReportReadyType = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyType == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyPeriod;
      TextView expenseReportReadyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyPeriod == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyEntries;
      TextView expenseReportReadyEntries = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyEntries == null) {
        break missingId;
      }

      id = R.id.expenseReportReadySize;
      TextView expenseReportReadySize = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadySize == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyWhen;
      TextView expenseReportReadyWhen = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyWhen == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyViewBtn;
      MaterialButton expenseReportReadyViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyViewBtn == null) {
        break missingId;
      }

      id = R.id.expenseReportReadyShareBtn;
      MaterialButton expenseReportReadyShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportReadyShareBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActivityExpenseReportReadyBinding((LinearLayout) rootView, expenseReportReadyHeader, expenseReportReadyBackBtn, expenseReportReadyFileName, expenseReportReadyType, expenseReportReadyPeriod, expenseReportReadyEntries, expenseReportReadySize, expenseReportReadyWhen, expenseReportReadyViewBtn, expenseReportReadyShareBtn);
    }
    // If expenseReportReadySize is missing, for example, the message names it, and the When text
    // and both buttons were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
