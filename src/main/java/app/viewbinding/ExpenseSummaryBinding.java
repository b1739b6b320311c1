/*
 * Holds the views of a summary header with four figures: balance, entry count, money in and money
 * out. Each figure's text view has its own shimmer skeleton view. The header also has a total
 * count, a banner inside a card and a sort control. Nothing is looked up here: the constructor
 * stores the views it is given, and getRoot returns the outer layout.
 */
package app.viewbinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of the expense list's summary header (expense_list_summary_header); ExpenseSummaryAdapter
 * looks them up and builds this.
 */
public final class ExpenseSummaryBinding {
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TextView expenseListTotalCount;
  @NonNull
  public final TextView expenseManagerBanner;
  @NonNull
  public final MaterialCardView expenseManagerBannerCard;
  /**
   * The sort control is a LinearLayout, not a button, so its click listener goes on the layout and
   * its text on expenseSortLabel.
   */
  @NonNull
  public final LinearLayout expenseSortBtn;
  @NonNull
  public final TextView expenseSortLabel;
  @NonNull
  public final TextView expenseSummaryBalance;
  @NonNull
  public final ShimmerFrameLayout expenseSummaryBalanceValueSkeleton;
  /**
   * expenseListTotalCount is a separate view, so this count and the total count are set
   * independently.
   */
  @NonNull
  public final TextView expenseSummaryEntryCount;
  @NonNull
  public final ShimmerFrameLayout expenseSummaryEntryCountValueSkeleton;
  @NonNull
  public final TextView expenseSummaryIn;
  @NonNull
  public final ShimmerFrameLayout expenseSummaryInValueSkeleton;
  @NonNull
  public final TextView expenseSummaryOut;
  @NonNull
  public final ShimmerFrameLayout expenseSummaryOutValueSkeleton;

  /**
   * Takes the fourteen views in field order and stores them unchanged, with no null checks.
   */
  public ExpenseSummaryBinding(@NonNull LinearLayout root, @NonNull TextView expenseListTotalCount,
      @NonNull TextView expenseManagerBanner, @NonNull MaterialCardView expenseManagerBannerCard,
      @NonNull LinearLayout expenseSortBtn, @NonNull TextView expenseSortLabel,
      @NonNull TextView expenseSummaryBalance, @NonNull ShimmerFrameLayout expenseSummaryBalanceValueSkeleton,
      @NonNull TextView expenseSummaryEntryCount, @NonNull ShimmerFrameLayout expenseSummaryEntryCountValueSkeleton,
      @NonNull TextView expenseSummaryIn, @NonNull ShimmerFrameLayout expenseSummaryInValueSkeleton,
      @NonNull TextView expenseSummaryOut, @NonNull ShimmerFrameLayout expenseSummaryOutValueSkeleton) {
    this.root = root;
    this.expenseListTotalCount = expenseListTotalCount;
    this.expenseManagerBanner = expenseManagerBanner;
    this.expenseManagerBannerCard = expenseManagerBannerCard;
    this.expenseSortBtn = expenseSortBtn;
    this.expenseSortLabel = expenseSortLabel;
    this.expenseSummaryBalance = expenseSummaryBalance;
    this.expenseSummaryBalanceValueSkeleton = expenseSummaryBalanceValueSkeleton;
    this.expenseSummaryEntryCount = expenseSummaryEntryCount;
    this.expenseSummaryEntryCountValueSkeleton = expenseSummaryEntryCountValueSkeleton;
    this.expenseSummaryIn = expenseSummaryIn;
    this.expenseSummaryInValueSkeleton = expenseSummaryInValueSkeleton;
    this.expenseSummaryOut = expenseSummaryOut;
    this.expenseSummaryOutValueSkeleton = expenseSummaryOutValueSkeleton;
  }

  /**
   * Returns the same view as the public root field.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
