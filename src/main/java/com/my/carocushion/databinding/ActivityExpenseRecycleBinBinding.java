/*
 * Holds typed references to the views of the expense recycle bin layout, from the header with its
 * back button and help card to the list, its empty and error states and the progress bar. The
 * constructor is private, so bind is the only way to get an instance, and every instance has
 * passed all twelve lookups. inflate builds the tree and calls bind, which searches under the root
 * in field order and throws on the first view it cannot find. The root stays private and is
 * reached only through getRoot.
 */
package com.my.carocushion.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of the expense recycle bin screen (activity_expense_recycle_bin).
 */
public final class ActivityExpenseRecycleBinBinding {
  /**
   * Private, unlike the view fields. bind sets it by casting the inflated root, so the layout's
   * outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expenseRecycleBinHeader;

  @NonNull
  public final ImageView expenseRecycleBinBackBtn;

  @NonNull
  public final MaterialCardView expenseRecycleBinHelpCard;

  @NonNull
  public final TextView expenseRecycleBinLearnMore;

  @NonNull
  public final TextView expenseRecycleBinSummary;

  /**
   * Found by its own id like the others. bind does not check which of these views sits inside
   * which, only that each one exists somewhere under the root.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RecyclerView expenseRecycleBinList;

  /**
   * Typed as a LinearLayout, not a TextView, so it has no text of its own to set through this
   * field; any content inside it is not bound here.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView expenseRecycleBinErrorText;

  @NonNull
  public final MaterialButton expenseRecycleBinRetryBtn;

  @NonNull
  public final ProgressBar expenseRecycleBinProgress;

  /**
   * Every argument is marked non-null, and bind guarantees that by calling this only after every
   * lookup succeeded.
   */
  private ActivityExpenseRecycleBinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseRecycleBinHeader, @NonNull ImageView expenseRecycleBinBackBtn, @NonNull MaterialCardView expenseRecycleBinHelpCard, @NonNull TextView expenseRecycleBinLearnMore, @NonNull TextView expenseRecycleBinSummary, @NonNull FrameLayout contentView, @NonNull RecyclerView expenseRecycleBinList, @NonNull LinearLayout emptyView, @NonNull LinearLayout errorView, @NonNull TextView expenseRecycleBinErrorText, @NonNull MaterialButton expenseRecycleBinRetryBtn, @NonNull ProgressBar expenseRecycleBinProgress) {
    this.rootView = rootView;
    this.expenseRecycleBinHeader = expenseRecycleBinHeader;
    this.expenseRecycleBinBackBtn = expenseRecycleBinBackBtn;
    this.expenseRecycleBinHelpCard = expenseRecycleBinHelpCard;
    this.expenseRecycleBinLearnMore = expenseRecycleBinLearnMore;
    this.expenseRecycleBinSummary = expenseRecycleBinSummary;
    this.contentView = contentView;
    this.expenseRecycleBinList = expenseRecycleBinList;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.expenseRecycleBinErrorText = expenseRecycleBinErrorText;
    this.expenseRecycleBinRetryBtn = expenseRecycleBinRetryBtn;
    this.expenseRecycleBinProgress = expenseRecycleBinProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpenseRecycleBinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a parent, and the caller
    // adds getRoot to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpenseRecycleBinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attaching is asked for, addView below does it, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_expense_recycle_bin, parent, false);
    if (attachToParent) {
      // parent is marked Nullable, but it must be non-null when attachToParent is true or this
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityExpenseRecycleBinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. A null result breaks out of this block, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.expenseRecycleBinHeader;
      LinearLayout expenseRecycleBinHeader = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinHeader == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinBackBtn;
      ImageView expenseRecycleBinBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinBackBtn == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinHelpCard;
      MaterialCardView expenseRecycleBinHelpCard = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinHelpCard == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinLearnMore;
      TextView expenseRecycleBinLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinLearnMore == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinSummary;
      TextView expenseRecycleBinSummary = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinSummary == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinList;
      RecyclerView expenseRecycleBinList = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinList == null) {
        break missingId;
      }

      // A short, generic id, but the search runs only under rootView, so it matches the view in
      // this tree and no other.
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinErrorText;
      TextView expenseRecycleBinErrorText = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinErrorText == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinRetryBtn;
      MaterialButton expenseRecycleBinRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinRetryBtn == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinProgress;
      ProgressBar expenseRecycleBinProgress = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinProgress == null) {
        break missingId;
      }

      // Positional arguments must follow the constructor's order. Several share a type, so a swap
      // would compile and bind the wrong view.
      return new ActivityExpenseRecycleBinBinding((LinearLayout) rootView, expenseRecycleBinHeader, expenseRecycleBinBackBtn, expenseRecycleBinHelpCard, expenseRecycleBinLearnMore, expenseRecycleBinSummary, contentView, expenseRecycleBinList, emptyView, errorView, expenseRecycleBinErrorText, expenseRecycleBinRetryBtn, expenseRecycleBinProgress);
    }
    // If errorView is missing, for example, id holds its id here and the message carries its full
    // resource name; the error text, retry button and progress bar were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
