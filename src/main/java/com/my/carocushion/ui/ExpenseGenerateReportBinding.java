/*
 * Holds direct references to the views of the expense_generate_report layout so screen code can
 * reach them without repeated lookups. Either inflate overload inflates the layout and passes its
 * root to bind. bind resolves each required child by id in a fixed order and only then calls the
 * private constructor, so every instance has all 32 child references plus the root set. A single
 * missing view aborts bind with a NullPointerException naming that view's resource, so a layout
 * edit that drops or renames an id fails at inflation rather than later. Instances hold no other
 * state; the fields are final and assigned once.
 */
package com.my.carocushion.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the generate report screen (expense_generate_report).
 */
public final class ExpenseGenerateReportBinding {
  /**
   * Root of the inflated layout. It is private, so callers reach it only through getRoot, and it
   * must be a LinearLayout because bind casts rootView before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and set once by the constructor. bind reaches the
   * constructor only after finding each of these views, so none of them is ever null on a built
   * instance.
   */
  @NonNull
  public final LinearLayout expenseGenerateHeader;

  /**
   * The back control is typed as an ImageView, not a button widget, so any click handling has to
   * be attached to this view's own listener.
   */
  @NonNull
  public final ImageView expenseGenerateBackBtn;

  @NonNull
  public final TextView expenseGenerateHeaderTitle;

  @NonNull
  public final TextView expenseGenerateHeaderSubtitle;

  @NonNull
  public final NestedScrollView expenseGenerateScroll;

  /**
   * The four kind groups (Daily, Monthly, Yearly, Custom) each hold three views: a LinearLayout
   * container, an ImageView icon and a TextView label. bind looks them up container first, then
   * icon, then label, so a missing container is reported before its icon or label.
   */
  @NonNull
  public final LinearLayout expenseGenerateKindDaily;

  @NonNull
  public final ImageView expenseGenerateKindDailyIcon;

  @NonNull
  public final TextView expenseGenerateKindDailyLabel;

  @NonNull
  public final LinearLayout expenseGenerateKindMonthly;

  @NonNull
  public final ImageView expenseGenerateKindMonthlyIcon;

  @NonNull
  public final TextView expenseGenerateKindMonthlyLabel;

  @NonNull
  public final LinearLayout expenseGenerateKindYearly;

  @NonNull
  public final ImageView expenseGenerateKindYearlyIcon;

  @NonNull
  public final TextView expenseGenerateKindYearlyLabel;

  @NonNull
  public final LinearLayout expenseGenerateKindCustom;

  @NonNull
  public final ImageView expenseGenerateKindCustomIcon;

  @NonNull
  public final TextView expenseGenerateKindCustomLabel;

  /**
   * The period views come next in lookup order. The period button is typed as a LinearLayout
   * rather than a Button, and its current text lives in the separate expenseGeneratePeriodValue
   * view.
   */
  @NonNull
  public final TextView expenseGeneratePeriodLabel;

  @NonNull
  public final LinearLayout expenseGeneratePeriodBtn;

  @NonNull
  public final TextView expenseGeneratePeriodValue;

  /**
   * From and To follow the same pattern as the period: for each side there is a LinearLayout
   * acting as the button and a TextView holding the value.
   */
  @NonNull
  public final LinearLayout expenseGenerateCustomRange;

  @NonNull
  public final LinearLayout expenseGenerateFromBtn;

  @NonNull
  public final TextView expenseGenerateFromValue;

  @NonNull
  public final LinearLayout expenseGenerateToBtn;

  @NonNull
  public final TextView expenseGenerateToValue;

  @NonNull
  public final LinearLayout expenseGenerateEntryRow;

  @NonNull
  public final ImageView expenseGenerateEntryIcon;

  @NonNull
  public final TextView expenseGenerateEntryHint;

  /**
   * Typed as MaterialButton, so the layout must declare that class or a subclass under this id. A
   * plain Button here would fail inside bind with a ClassCastException instead of the missing-view
   * message.
   */
  @NonNull
  public final MaterialButton expenseGenerateSubmitBtn;

  /**
   * The submit button and its ProgressBar are separate views, and this class toggles neither, so
   * switching between them is up to the screen code.
   */
  @NonNull
  public final ProgressBar expenseGenerateSubmitLoader;

  @NonNull
  public final TextView expenseGenerateRecentEmpty;

  /**
   * This is the last view bind looks up; if only this one is absent, all 31 earlier lookups have
   * already succeeded before the exception is thrown.
   */
  @NonNull
  public final RecyclerView expenseGenerateRecentList;

  /**
   * Private so that bind is the only way to build an instance, which keeps the guarantee that
   * every argument was found. The constructor itself only assigns fields and checks nothing.
   */
  private ExpenseGenerateReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseGenerateHeader, @NonNull ImageView expenseGenerateBackBtn, @NonNull TextView expenseGenerateHeaderTitle, @NonNull TextView expenseGenerateHeaderSubtitle, @NonNull NestedScrollView expenseGenerateScroll, @NonNull LinearLayout expenseGenerateKindDaily, @NonNull ImageView expenseGenerateKindDailyIcon, @NonNull TextView expenseGenerateKindDailyLabel, @NonNull LinearLayout expenseGenerateKindMonthly, @NonNull ImageView expenseGenerateKindMonthlyIcon, @NonNull TextView expenseGenerateKindMonthlyLabel, @NonNull LinearLayout expenseGenerateKindYearly, @NonNull ImageView expenseGenerateKindYearlyIcon, @NonNull TextView expenseGenerateKindYearlyLabel, @NonNull LinearLayout expenseGenerateKindCustom, @NonNull ImageView expenseGenerateKindCustomIcon, @NonNull TextView expenseGenerateKindCustomLabel, @NonNull TextView expenseGeneratePeriodLabel, @NonNull LinearLayout expenseGeneratePeriodBtn, @NonNull TextView expenseGeneratePeriodValue, @NonNull LinearLayout expenseGenerateCustomRange, @NonNull LinearLayout expenseGenerateFromBtn, @NonNull TextView expenseGenerateFromValue, @NonNull LinearLayout expenseGenerateToBtn, @NonNull TextView expenseGenerateToValue, @NonNull LinearLayout expenseGenerateEntryRow, @NonNull ImageView expenseGenerateEntryIcon, @NonNull TextView expenseGenerateEntryHint, @NonNull MaterialButton expenseGenerateSubmitBtn, @NonNull ProgressBar expenseGenerateSubmitLoader, @NonNull TextView expenseGenerateRecentEmpty, @NonNull RecyclerView expenseGenerateRecentList) {
    this.rootView = rootView;
    this.expenseGenerateHeader = expenseGenerateHeader;
    this.expenseGenerateBackBtn = expenseGenerateBackBtn;
    this.expenseGenerateHeaderTitle = expenseGenerateHeaderTitle;
    this.expenseGenerateHeaderSubtitle = expenseGenerateHeaderSubtitle;
    this.expenseGenerateScroll = expenseGenerateScroll;
    this.expenseGenerateKindDaily = expenseGenerateKindDaily;
    this.expenseGenerateKindDailyIcon = expenseGenerateKindDailyIcon;
    this.expenseGenerateKindDailyLabel = expenseGenerateKindDailyLabel;
    this.expenseGenerateKindMonthly = expenseGenerateKindMonthly;
    this.expenseGenerateKindMonthlyIcon = expenseGenerateKindMonthlyIcon;
    this.expenseGenerateKindMonthlyLabel = expenseGenerateKindMonthlyLabel;
    this.expenseGenerateKindYearly = expenseGenerateKindYearly;
    this.expenseGenerateKindYearlyIcon = expenseGenerateKindYearlyIcon;
    this.expenseGenerateKindYearlyLabel = expenseGenerateKindYearlyLabel;
    this.expenseGenerateKindCustom = expenseGenerateKindCustom;
    this.expenseGenerateKindCustomIcon = expenseGenerateKindCustomIcon;
    this.expenseGenerateKindCustomLabel = expenseGenerateKindCustomLabel;
    this.expenseGeneratePeriodLabel = expenseGeneratePeriodLabel;
    this.expenseGeneratePeriodBtn = expenseGeneratePeriodBtn;
    this.expenseGeneratePeriodValue = expenseGeneratePeriodValue;
    this.expenseGenerateCustomRange = expenseGenerateCustomRange;
    this.expenseGenerateFromBtn = expenseGenerateFromBtn;
    this.expenseGenerateFromValue = expenseGenerateFromValue;
    this.expenseGenerateToBtn = expenseGenerateToBtn;
    this.expenseGenerateToValue = expenseGenerateToValue;
    this.expenseGenerateEntryRow = expenseGenerateEntryRow;
    this.expenseGenerateEntryIcon = expenseGenerateEntryIcon;
    this.expenseGenerateEntryHint = expenseGenerateEntryHint;
    this.expenseGenerateSubmitBtn = expenseGenerateSubmitBtn;
    this.expenseGenerateSubmitLoader = expenseGenerateSubmitLoader;
    this.expenseGenerateRecentEmpty = expenseGenerateRecentEmpty;
    this.expenseGenerateRecentList = expenseGenerateRecentList;
  }

  /**
   * Returns the same LinearLayout that bind received and cast.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root get no LayoutParams from a
   * container, and the view is not attached anywhere; the caller must add it, for example with
   * setContentView.
   */
  @NonNull
  public static ExpenseGenerateReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseGenerateReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to inflate so that it returns the layout's own root rather than
    // parent. When parent is non-null, it still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.expense_generate_report, parent, false);
    // Attaching is done by hand afterwards. Passing true with a null parent throws a
    // NullPointerException here, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as for a view inflated anywhere else.
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ExpenseGenerateReportBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id, looks the view up, and breaks out of the block on null. Reaching the
    // return at the end of the block means all 32 lookups succeeded.
    missingId: {
      id = R.id.expenseGenerateHeader;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when none has the id. The cast to the declared type happens on
      // assignment.
      LinearLayout expenseGenerateHeader = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateHeader == null) {
        break missingId;
      }

      id = R.id.expenseGenerateBackBtn;
      ImageView expenseGenerateBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateBackBtn == null) {
        break missingId;
      }

      id = R.id.expenseGenerateHeaderTitle;
      TextView expenseGenerateHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateHeaderTitle == null) {
        break missingId;
      }

      id = R.id.expenseGenerateHeaderSubtitle;
      TextView expenseGenerateHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.expenseGenerateScroll;
      NestedScrollView expenseGenerateScroll = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateScroll == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindDaily;
      LinearLayout expenseGenerateKindDaily = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindDaily == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindDailyIcon;
      ImageView expenseGenerateKindDailyIcon = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindDailyIcon == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindDailyLabel;
      TextView expenseGenerateKindDailyLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindDailyLabel == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindMonthly;
      LinearLayout expenseGenerateKindMonthly = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindMonthly == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindMonthlyIcon;
      ImageView expenseGenerateKindMonthlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindMonthlyIcon == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindMonthlyLabel;
      TextView expenseGenerateKindMonthlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindMonthlyLabel == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindYearly;
      LinearLayout expenseGenerateKindYearly = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindYearly == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindYearlyIcon;
      ImageView expenseGenerateKindYearlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindYearlyIcon == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindYearlyLabel;
      TextView expenseGenerateKindYearlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindYearlyLabel == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindCustom;
      LinearLayout expenseGenerateKindCustom = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindCustom == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindCustomIcon;
      ImageView expenseGenerateKindCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindCustomIcon == null) {
        break missingId;
      }

      id = R.id.expenseGenerateKindCustomLabel;
      TextView expenseGenerateKindCustomLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateKindCustomLabel == null) {
        break missingId;
      }

      id = R.id.expenseGeneratePeriodLabel;
      TextView expenseGeneratePeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseGeneratePeriodLabel == null) {
        break missingId;
      }

      id = R.id.expenseGeneratePeriodBtn;
      LinearLayout expenseGeneratePeriodBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseGeneratePeriodBtn == null) {
        break missingId;
      }

      id = R.id.expenseGeneratePeriodValue;
      TextView expenseGeneratePeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (expenseGeneratePeriodValue == null) {
        break missingId;
      }

      id = R.id.expenseGenerateCustomRange;
      LinearLayout expenseGenerateCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateCustomRange == null) {
        break missingId;
      }

      id = R.id.expenseGenerateFromBtn;
      LinearLayout expenseGenerateFromBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateFromBtn == null) {
        break missingId;
      }

      id = R.id.expenseGenerateFromValue;
      TextView expenseGenerateFromValue = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateFromValue == null) {
        break missingId;
      }

      id = R.id.expenseGenerateToBtn;
      LinearLayout expenseGenerateToBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateToBtn == null) {
        break missingId;
      }

      id = R.id.expenseGenerateToValue;
      TextView expenseGenerateToValue = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateToValue == null) {
        break missingId;
      }

      id = R.id.expenseGenerateEntryRow;
      LinearLayout expenseGenerateEntryRow = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateEntryRow == null) {
        break missingId;
      }

      id = R.id.expenseGenerateEntryIcon;
      ImageView expenseGenerateEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateEntryIcon == null) {
        break missingId;
      }

      id = R.id.expenseGenerateEntryHint;
      TextView expenseGenerateEntryHint = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateEntryHint == null) {
        break missingId;
      }

      id = R.id.expenseGenerateSubmitBtn;
      MaterialButton expenseGenerateSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateSubmitBtn == null) {
        break missingId;
      }

      id = R.id.expenseGenerateSubmitLoader;
      ProgressBar expenseGenerateSubmitLoader = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateSubmitLoader == null) {
        break missingId;
      }

      id = R.id.expenseGenerateRecentEmpty;
      TextView expenseGenerateRecentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateRecentEmpty == null) {
        break missingId;
      }

      id = R.id.expenseGenerateRecentList;
      RecyclerView expenseGenerateRecentList = ViewBindings.findChildViewById(rootView, id);
      if (expenseGenerateRecentList == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ExpenseGenerateReportBinding((LinearLayout) rootView, expenseGenerateHeader, expenseGenerateBackBtn, expenseGenerateHeaderTitle, expenseGenerateHeaderSubtitle, expenseGenerateScroll, expenseGenerateKindDaily, expenseGenerateKindDailyIcon, expenseGenerateKindDailyLabel, expenseGenerateKindMonthly, expenseGenerateKindMonthlyIcon, expenseGenerateKindMonthlyLabel, expenseGenerateKindYearly, expenseGenerateKindYearlyIcon, expenseGenerateKindYearlyLabel, expenseGenerateKindCustom, expenseGenerateKindCustomIcon, expenseGenerateKindCustomLabel, expenseGeneratePeriodLabel, expenseGeneratePeriodBtn, expenseGeneratePeriodValue, expenseGenerateCustomRange, expenseGenerateFromBtn, expenseGenerateFromValue, expenseGenerateToBtn, expenseGenerateToValue, expenseGenerateEntryRow, expenseGenerateEntryIcon, expenseGenerateEntryHint, expenseGenerateSubmitBtn, expenseGenerateSubmitLoader, expenseGenerateRecentEmpty, expenseGenerateRecentList);
    }
    // Turns the numeric id into its full resource name. For example, if expenseGenerateBackBtn is
    // absent, the header lookup succeeds, id is left at R.id.expenseGenerateBackBtn, and the
    // message ends with a name of the form package:id/expenseGenerateBackBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the exception is thrown here, a missing view surfaces when the layout is bound
    // rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
