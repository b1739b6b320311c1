/*
 * Inflates or wraps the expense_user_cash_ledger layout and holds typed references to its header,
 * four period chips, period text, money-in, money-out and balance figures with badges, entry
 * count, status banner, refreshable list, shimmer skeleton, empty text and load-more bar. The
 * inflate overloads produce a root and pass it to bind. bind looks up twenty-two descendants in a
 * fixed order and feeds them to the private constructor. The root is kept privately and as the
 * public userCashLedgerRoot, and nothing changes after construction.
 */
package databinding;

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.my.carocushion.R;

/**
 * Views of the user cash ledger screen (expense_user_cash_ledger).
 */
public final class ExpenseUserCashLedgerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up. The constructor sets it to the same object as rootView.
   */
  @NonNull
  public final LinearLayout userCashLedgerRoot;

  @NonNull
  public final LinearLayout userCashLedgerHeader;

  @NonNull
  public final ImageView userCashLedgerBackBtn;

  @NonNull
  public final TextView userCashLedgerTitle;

  @NonNull
  public final ImageView userCashLedgerDownloadBtn;

  /**
   * The four chips are plain TextViews bound one by one. The binding keeps no selection state and
   * no grouping between them.
   */
  @NonNull
  public final TextView userCashLedgerChipAll;

  @NonNull
  public final TextView userCashLedgerChip7Day;

  @NonNull
  public final TextView userCashLedgerChip1Month;

  @NonNull
  public final TextView userCashLedgerChipYear;

  @NonNull
  public final TextView userCashLedgerPeriodText;

  /**
   * Each amount has its own badge TextView. Amount and badge are separate fields and are looked up
   * separately.
   */
  @NonNull
  public final TextView userCashLedgerMoneyIn;

  @NonNull
  public final TextView userCashLedgerMoneyInBadge;

  @NonNull
  public final TextView userCashLedgerMoneyOut;

  @NonNull
  public final TextView userCashLedgerMoneyOutBadge;

  @NonNull
  public final TextView userCashLedgerBalance;

  @NonNull
  public final TextView userCashLedgerBalanceBadge;

  @NonNull
  public final TextView userCashLedgerEntryCount;

  @NonNull
  public final TextView userCashLedgerStatusBanner;

  @NonNull
  public final SwipeRefreshLayout userCashLedgerSwipeRefresh;

  @NonNull
  public final RecyclerView userCashLedgerRecycler;

  /**
   * Shimmer placeholder found as a child of the root, distinct from the standalone skeleton layout
   * that has a ShimmerFrameLayout as its own root.
   */
  @NonNull
  public final ShimmerFrameLayout userCashLedgerSkeleton;

  @NonNull
  public final TextView userCashLedgerEmpty;

  /**
   * Last view checked in bind, so a layout missing only this bar fails after twenty-one successful
   * lookups.
   */
  @NonNull
  public final ProgressBar userCashLedgerLoadMoreBar;

  /**
   * Twenty-three parameters, sixteen of them TextView. The order must match the call at the end of
   * bind, since swapping two TextView arguments compiles and silently crosses fields.
   */
  private ExpenseUserCashLedgerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout userCashLedgerHeader, @NonNull ImageView userCashLedgerBackBtn, @NonNull TextView userCashLedgerTitle, @NonNull ImageView userCashLedgerDownloadBtn, @NonNull TextView userCashLedgerChipAll, @NonNull TextView userCashLedgerChip7Day, @NonNull TextView userCashLedgerChip1Month, @NonNull TextView userCashLedgerChipYear, @NonNull TextView userCashLedgerPeriodText, @NonNull TextView userCashLedgerMoneyIn, @NonNull TextView userCashLedgerMoneyInBadge, @NonNull TextView userCashLedgerMoneyOut, @NonNull TextView userCashLedgerMoneyOutBadge, @NonNull TextView userCashLedgerBalance, @NonNull TextView userCashLedgerBalanceBadge, @NonNull TextView userCashLedgerEntryCount, @NonNull TextView userCashLedgerStatusBanner, @NonNull SwipeRefreshLayout userCashLedgerSwipeRefresh, @NonNull RecyclerView userCashLedgerRecycler, @NonNull ShimmerFrameLayout userCashLedgerSkeleton, @NonNull TextView userCashLedgerEmpty, @NonNull ProgressBar userCashLedgerLoadMoreBar) {
    this.rootView = rootView;
    // Assigns the root to a second public field, so userCashLedgerRoot and getRoot return the same
    // view.
    this.userCashLedgerRoot = rootView;
    this.userCashLedgerHeader = userCashLedgerHeader;
    this.userCashLedgerBackBtn = userCashLedgerBackBtn;
    this.userCashLedgerTitle = userCashLedgerTitle;
    this.userCashLedgerDownloadBtn = userCashLedgerDownloadBtn;
    this.userCashLedgerChipAll = userCashLedgerChipAll;
    this.userCashLedgerChip7Day = userCashLedgerChip7Day;
    this.userCashLedgerChip1Month = userCashLedgerChip1Month;
    this.userCashLedgerChipYear = userCashLedgerChipYear;
    this.userCashLedgerPeriodText = userCashLedgerPeriodText;
    this.userCashLedgerMoneyIn = userCashLedgerMoneyIn;
    this.userCashLedgerMoneyInBadge = userCashLedgerMoneyInBadge;
    this.userCashLedgerMoneyOut = userCashLedgerMoneyOut;
    this.userCashLedgerMoneyOutBadge = userCashLedgerMoneyOutBadge;
    this.userCashLedgerBalance = userCashLedgerBalance;
    this.userCashLedgerBalanceBadge = userCashLedgerBalanceBadge;
    this.userCashLedgerEntryCount = userCashLedgerEntryCount;
    this.userCashLedgerStatusBanner = userCashLedgerStatusBanner;
    this.userCashLedgerSwipeRefresh = userCashLedgerSwipeRefresh;
    this.userCashLedgerRecycler = userCashLedgerRecycler;
    this.userCashLedgerSkeleton = userCashLedgerSkeleton;
    this.userCashLedgerEmpty = userCashLedgerEmpty;
    this.userCashLedgerLoadMoreBar = userCashLedgerLoadMoreBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseUserCashLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseUserCashLedgerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that inflate returns the layout root itself. When attachToParent
    // is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.expense_user_cash_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ExpenseUserCashLedgerBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so a break leaves it at the first id not found. Example: if
    // userCashLedgerChipYear and userCashLedgerEmpty are both absent, the message names only the
    // chip, checked earlier.
    int id;
    missingId: {
      // findChildViewById searches below the root. Lookups follow the constructor's parameter
      // order, from header down to the load-more bar.
      id = R.id.userCashLedgerHeader;
      LinearLayout userCashLedgerHeader = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerHeader == null) {
        break missingId;
      }

      id = R.id.userCashLedgerBackBtn;
      ImageView userCashLedgerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerBackBtn == null) {
        break missingId;
      }

      id = R.id.userCashLedgerTitle;
      TextView userCashLedgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerTitle == null) {
        break missingId;
      }

      id = R.id.userCashLedgerDownloadBtn;
      ImageView userCashLedgerDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerDownloadBtn == null) {
        break missingId;
      }

      // The chips are checked in the order All, 7Day, 1Month, Year; the first missing one stops
      // the binding.
      id = R.id.userCashLedgerChipAll;
      TextView userCashLedgerChipAll = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerChipAll == null) {
        break missingId;
      }

      id = R.id.userCashLedgerChip7Day;
      TextView userCashLedgerChip7Day = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerChip7Day == null) {
        break missingId;
      }

      id = R.id.userCashLedgerChip1Month;
      TextView userCashLedgerChip1Month = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerChip1Month == null) {
        break missingId;
      }

      id = R.id.userCashLedgerChipYear;
      TextView userCashLedgerChipYear = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerChipYear == null) {
        break missingId;
      }

      id = R.id.userCashLedgerPeriodText;
      TextView userCashLedgerPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerPeriodText == null) {
        break missingId;
      }

      // Each figure is checked before its badge: MoneyIn, MoneyInBadge, MoneyOut, MoneyOutBadge,
      // Balance, BalanceBadge.
      id = R.id.userCashLedgerMoneyIn;
      TextView userCashLedgerMoneyIn = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerMoneyIn == null) {
        break missingId;
      }

      id = R.id.userCashLedgerMoneyInBadge;
      TextView userCashLedgerMoneyInBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerMoneyInBadge == null) {
        break missingId;
      }

      id = R.id.userCashLedgerMoneyOut;
      TextView userCashLedgerMoneyOut = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerMoneyOut == null) {
        break missingId;
      }

      id = R.id.userCashLedgerMoneyOutBadge;
      TextView userCashLedgerMoneyOutBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerMoneyOutBadge == null) {
        break missingId;
      }

      id = R.id.userCashLedgerBalance;
      TextView userCashLedgerBalance = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerBalance == null) {
        break missingId;
      }

      id = R.id.userCashLedgerBalanceBadge;
      TextView userCashLedgerBalanceBadge = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerBalanceBadge == null) {
        break missingId;
      }

      id = R.id.userCashLedgerEntryCount;
      TextView userCashLedgerEntryCount = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerEntryCount == null) {
        break missingId;
      }

      id = R.id.userCashLedgerStatusBanner;
      TextView userCashLedgerStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerStatusBanner == null) {
        break missingId;
      }

      // The refresh wrapper, recycler and skeleton are required as three independent lookups. A
      // layout must contain all of them, whatever their nesting.
      id = R.id.userCashLedgerSwipeRefresh;
      SwipeRefreshLayout userCashLedgerSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.userCashLedgerRecycler;
      RecyclerView userCashLedgerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerRecycler == null) {
        break missingId;
      }

      // Typed as ShimmerFrameLayout, so a view with this id but a different class would fail at
      // runtime when assigned.
      id = R.id.userCashLedgerSkeleton;
      ShimmerFrameLayout userCashLedgerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerSkeleton == null) {
        break missingId;
      }

      id = R.id.userCashLedgerEmpty;
      TextView userCashLedgerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerEmpty == null) {
        break missingId;
      }

      id = R.id.userCashLedgerLoadMoreBar;
      ProgressBar userCashLedgerLoadMoreBar = ViewBindings.findChildViewById(rootView, id);
      if (userCashLedgerLoadMoreBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ExpenseUserCashLedgerBinding((LinearLayout) rootView, userCashLedgerHeader, userCashLedgerBackBtn, userCashLedgerTitle, userCashLedgerDownloadBtn, userCashLedgerChipAll, userCashLedgerChip7Day, userCashLedgerChip1Month, userCashLedgerChipYear, userCashLedgerPeriodText, userCashLedgerMoneyIn, userCashLedgerMoneyInBadge, userCashLedgerMoneyOut, userCashLedgerMoneyOutBadge, userCashLedgerBalance, userCashLedgerBalanceBadge, userCashLedgerEntryCount, userCashLedgerStatusBanner, userCashLedgerSwipeRefresh, userCashLedgerRecycler, userCashLedgerSkeleton, userCashLedgerEmpty, userCashLedgerLoadMoreBar);
    }
    // getResourceName turns the stored int id into package:type/name text, so the exception names
    // the missing view, for example one ending in id/userCashLedgerRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
