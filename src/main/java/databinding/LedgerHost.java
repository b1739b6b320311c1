/*
 * Gathers typed references to every named view of the expense reports screen, from header and
 * period tabs through the overview figures, summary rows and per-user card down to a view button.
 * inflate hands the inflated layout to bind, which resolves all of them in one fixed pass. Plain
 * views are found by id and typed directly. Included layouts are found as plain Views and wrapped
 * by their own binding's bind. The result is either a complete instance or a NullPointerException
 * naming the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import app.binding.ReportRowBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of the expense reports screen (ledger_host).
 */
public final class LedgerHost {
  /**
   * Private; reach it through getRoot. bind casts it to LinearLayout, so the screen layout's
   * top-level view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expenseReportsHeader;

  @NonNull
  public final ImageView expenseReportsBackBtn;

  @NonNull
  public final ImageView expenseReportFilterBtn;

  /**
   * The four period tabs are separate TextViews. This class keeps no selected-tab state and only
   * holds the views.
   */
  @NonNull
  public final TextView expenseReportTabAll;

  @NonNull
  public final TextView expenseReportTabDaily;

  @NonNull
  public final TextView expenseReportTabMonthly;

  @NonNull
  public final TextView expenseReportTabYearly;

  /**
   * The date control is a LinearLayout, not a button type. Its label and chevron are bound as
   * their own fields, so they can be changed without walking the container's children.
   */
  @NonNull
  public final LinearLayout expenseReportDateBtn;

  @NonNull
  public final TextView expenseReportDateLabel;

  @NonNull
  public final ImageView expenseReportDateChevron;

  @NonNull
  public final TextView expenseReportsStatusBanner;

  /**
   * The refresh and scroll containers are each looked up from the root, so both are reachable
   * directly no matter how they nest.
   */
  @NonNull
  public final SwipeRefreshLayout expenseReportsSwipeRefresh;

  @NonNull
  public final NestedScrollView expenseReportsScroll;

  /**
   * Each overview value is bound next to its own ShimmerFrameLayout, giving four
   * TextView-and-skeleton pairs: in, out, balance and total entries.
   */
  @NonNull
  public final TextView expenseReportOverviewIn;

  @NonNull
  public final ShimmerFrameLayout expenseReportOverviewInValueSkeleton;

  @NonNull
  public final TextView expenseReportOverviewOut;

  @NonNull
  public final ShimmerFrameLayout expenseReportOverviewOutValueSkeleton;

  @NonNull
  public final TextView expenseReportOverviewBalance;

  @NonNull
  public final ShimmerFrameLayout expenseReportOverviewBalanceValueSkeleton;

  @NonNull
  public final TextView expenseReportTotalEntries;

  @NonNull
  public final ShimmerFrameLayout expenseReportTotalEntriesValueSkeleton;

  @NonNull
  public final TextView expenseReportSummaryTitle;

  /**
   * The eight summary rows share the ReportRowBinding type and each wraps a different included
   * row, so only the field name tells them apart.
   */
  @NonNull
  public final ReportRowBinding expenseReportMoneyInRow;

  @NonNull
  public final ReportRowBinding expenseReportMoneyOutRow;

  @NonNull
  public final ReportRowBinding expenseReportPersonalRow;

  @NonNull
  public final ReportRowBinding expenseReportCompanyRow;

  @NonNull
  public final ReportRowBinding expenseReportPurchaseRow;

  @NonNull
  public final ReportRowBinding expenseReportSelfSaleRow;

  @NonNull
  public final ReportRowBinding expenseReportNetChangeRow;

  @NonNull
  public final ReportRowBinding expenseReportClosingBalanceRow;

  /**
   * The per-user card, its list container and its own ShimmerFrameLayout are separate fields. The
   * list is a plain LinearLayout rather than a recycling list, so any child rows are added and
   * removed directly as views.
   */
  @NonNull
  public final MaterialCardView expensePersonalByUserCard;

  @NonNull
  public final LinearLayout expensePersonalByUserList;

  @NonNull
  public final ShimmerFrameLayout expensePersonalByUserSkeleton;

  @NonNull
  public final MaterialButton expenseReportViewBtn;

  /**
   * Unlike most fields, this is a nested binding object built from the included skeleton view; its
   * children are reached through it, not through this class.
   */
  @NonNull
  public final ExpenseReportsSkeletonBinding expenseReportsSkeleton;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null;
   * every public field is therefore set.
   */
  private LedgerHost(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseReportsHeader, @NonNull ImageView expenseReportsBackBtn, @NonNull ImageView expenseReportFilterBtn, @NonNull TextView expenseReportTabAll, @NonNull TextView expenseReportTabDaily, @NonNull TextView expenseReportTabMonthly, @NonNull TextView expenseReportTabYearly, @NonNull LinearLayout expenseReportDateBtn, @NonNull TextView expenseReportDateLabel, @NonNull ImageView expenseReportDateChevron, @NonNull TextView expenseReportsStatusBanner, @NonNull SwipeRefreshLayout expenseReportsSwipeRefresh, @NonNull NestedScrollView expenseReportsScroll, @NonNull TextView expenseReportOverviewIn, @NonNull ShimmerFrameLayout expenseReportOverviewInValueSkeleton, @NonNull TextView expenseReportOverviewOut, @NonNull ShimmerFrameLayout expenseReportOverviewOutValueSkeleton, @NonNull TextView expenseReportOverviewBalance, @NonNull ShimmerFrameLayout expenseReportOverviewBalanceValueSkeleton, @NonNull TextView expenseReportTotalEntries, @NonNull ShimmerFrameLayout expenseReportTotalEntriesValueSkeleton, @NonNull TextView expenseReportSummaryTitle, @NonNull ReportRowBinding expenseReportMoneyInRow, @NonNull ReportRowBinding expenseReportMoneyOutRow, @NonNull ReportRowBinding expenseReportPersonalRow, @NonNull ReportRowBinding expenseReportCompanyRow, @NonNull ReportRowBinding expenseReportPurchaseRow, @NonNull ReportRowBinding expenseReportSelfSaleRow, @NonNull ReportRowBinding expenseReportNetChangeRow, @NonNull ReportRowBinding expenseReportClosingBalanceRow, @NonNull MaterialCardView expensePersonalByUserCard, @NonNull LinearLayout expensePersonalByUserList, @NonNull ShimmerFrameLayout expensePersonalByUserSkeleton, @NonNull MaterialButton expenseReportViewBtn, @NonNull ExpenseReportsSkeletonBinding expenseReportsSkeleton) {
    this.rootView = rootView;
    this.expenseReportsHeader = expenseReportsHeader;
    this.expenseReportsBackBtn = expenseReportsBackBtn;
    this.expenseReportFilterBtn = expenseReportFilterBtn;
    this.expenseReportTabAll = expenseReportTabAll;
    this.expenseReportTabDaily = expenseReportTabDaily;
    this.expenseReportTabMonthly = expenseReportTabMonthly;
    this.expenseReportTabYearly = expenseReportTabYearly;
    this.expenseReportDateBtn = expenseReportDateBtn;
    this.expenseReportDateLabel = expenseReportDateLabel;
    this.expenseReportDateChevron = expenseReportDateChevron;
    this.expenseReportsStatusBanner = expenseReportsStatusBanner;
    this.expenseReportsSwipeRefresh = expenseReportsSwipeRefresh;
    this.expenseReportsScroll = expenseReportsScroll;
    this.expenseReportOverviewIn = expenseReportOverviewIn;
    this.expenseReportOverviewInValueSkeleton = expenseReportOverviewInValueSkeleton;
    this.expenseReportOverviewOut = expenseReportOverviewOut;
    this.expenseReportOverviewOutValueSkeleton = expenseReportOverviewOutValueSkeleton;
    this.expenseReportOverviewBalance = expenseReportOverviewBalance;
    this.expenseReportOverviewBalanceValueSkeleton = expenseReportOverviewBalanceValueSkeleton;
    this.expenseReportTotalEntries = expenseReportTotalEntries;
    this.expenseReportTotalEntriesValueSkeleton = expenseReportTotalEntriesValueSkeleton;
    this.expenseReportSummaryTitle = expenseReportSummaryTitle;
    this.expenseReportMoneyInRow = expenseReportMoneyInRow;
    this.expenseReportMoneyOutRow = expenseReportMoneyOutRow;
    this.expenseReportPersonalRow = expenseReportPersonalRow;
    this.expenseReportCompanyRow = expenseReportCompanyRow;
    this.expenseReportPurchaseRow = expenseReportPurchaseRow;
    this.expenseReportSelfSaleRow = expenseReportSelfSaleRow;
    this.expenseReportNetChangeRow = expenseReportNetChangeRow;
    this.expenseReportClosingBalanceRow = expenseReportClosingBalanceRow;
    this.expensePersonalByUserCard = expensePersonalByUserCard;
    this.expensePersonalByUserList = expensePersonalByUserList;
    this.expensePersonalByUserSkeleton = expensePersonalByUserSkeleton;
    this.expenseReportViewBtn = expenseReportViewBtn;
    this.expenseReportsSkeleton = expenseReportsSkeleton;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which for the inflate path is the inflated
    // screen root.
    return rootView;
  }

  @NonNull
  public static LedgerHost inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout parameters come from one and the screen root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedgerHost inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value instead of the parent. With attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ledger_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static LedgerHost bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom in this order, and the first null breaks out with id still set to
    // that view's id. If both expenseReportTabDaily and expenseReportDateLabel are missing, only
    // expenseReportTabDaily is reported, because the tabs are checked first.
    missingId: {
      id = R.id.expenseReportsHeader;
      LinearLayout expenseReportsHeader = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsHeader == null) {
        break missingId;
      }

      id = R.id.expenseReportsBackBtn;
      ImageView expenseReportsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsBackBtn == null) {
        break missingId;
      }

      id = R.id.expenseReportFilterBtn;
      ImageView expenseReportFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportFilterBtn == null) {
        break missingId;
      }

      // The tabs are checked All, Daily, Monthly, Yearly; reordering these blocks changes which id
      // a broken layout reports, not the result for a complete one.
      id = R.id.expenseReportTabAll;
      TextView expenseReportTabAll = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportTabAll == null) {
        break missingId;
      }

      id = R.id.expenseReportTabDaily;
      TextView expenseReportTabDaily = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportTabDaily == null) {
        break missingId;
      }

      id = R.id.expenseReportTabMonthly;
      TextView expenseReportTabMonthly = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportTabMonthly == null) {
        break missingId;
      }

      id = R.id.expenseReportTabYearly;
      TextView expenseReportTabYearly = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportTabYearly == null) {
        break missingId;
      }

      // The date container is checked before its label and chevron, so a layout without the whole
      // date row reports the container id.
      id = R.id.expenseReportDateBtn;
      LinearLayout expenseReportDateBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportDateBtn == null) {
        break missingId;
      }

      id = R.id.expenseReportDateLabel;
      TextView expenseReportDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportDateLabel == null) {
        break missingId;
      }

      id = R.id.expenseReportDateChevron;
      ImageView expenseReportDateChevron = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportDateChevron == null) {
        break missingId;
      }

      id = R.id.expenseReportsStatusBanner;
      TextView expenseReportsStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsStatusBanner == null) {
        break missingId;
      }

      // Only presence and type are checked for the refresh and scroll containers; no listener or
      // refresh state is set here.
      id = R.id.expenseReportsSwipeRefresh;
      SwipeRefreshLayout expenseReportsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.expenseReportsScroll;
      NestedScrollView expenseReportsScroll = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsScroll == null) {
        break missingId;
      }

      // Each value TextView is looked up just before its skeleton, so a layout missing both
      // reports the TextView.
      id = R.id.expenseReportOverviewIn;
      TextView expenseReportOverviewIn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportOverviewIn == null) {
        break missingId;
      }

      id = R.id.expenseReportOverviewInValueSkeleton;
      ShimmerFrameLayout expenseReportOverviewInValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportOverviewInValueSkeleton == null) {
        break missingId;
      }

      id = R.id.expenseReportOverviewOut;
      TextView expenseReportOverviewOut = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportOverviewOut == null) {
        break missingId;
      }

      id = R.id.expenseReportOverviewOutValueSkeleton;
      ShimmerFrameLayout expenseReportOverviewOutValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportOverviewOutValueSkeleton == null) {
        break missingId;
      }

      id = R.id.expenseReportOverviewBalance;
      TextView expenseReportOverviewBalance = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportOverviewBalance == null) {
        break missingId;
      }

      id = R.id.expenseReportOverviewBalanceValueSkeleton;
      ShimmerFrameLayout expenseReportOverviewBalanceValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportOverviewBalanceValueSkeleton == null) {
        break missingId;
      }

      id = R.id.expenseReportTotalEntries;
      TextView expenseReportTotalEntries = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportTotalEntries == null) {
        break missingId;
      }

      id = R.id.expenseReportTotalEntriesValueSkeleton;
      ShimmerFrameLayout expenseReportTotalEntriesValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportTotalEntriesValueSkeleton == null) {
        break missingId;
      }

      id = R.id.expenseReportSummaryTitle;
      TextView expenseReportSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportSummaryTitle == null) {
        break missingId;
      }

      // Included rows are found as plain View rather than a concrete type, then that view is
      // passed to ReportRowBinding.bind. The null check here covers only the include itself.
      id = R.id.expenseReportMoneyInRow;
      View expenseReportMoneyInRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportMoneyInRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportMoneyInRow = ReportRowBinding.bind(expenseReportMoneyInRowView);

      // The remaining seven rows repeat the same find-then-bind pattern. A row whose id is absent
      // breaks out before its bind runs, so no partial row binding is created.
      id = R.id.expenseReportMoneyOutRow;
      View expenseReportMoneyOutRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportMoneyOutRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportMoneyOutRow = ReportRowBinding.bind(expenseReportMoneyOutRowView);

      id = R.id.expenseReportPersonalRow;
      View expenseReportPersonalRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPersonalRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportPersonalRow = ReportRowBinding.bind(expenseReportPersonalRowView);

      id = R.id.expenseReportCompanyRow;
      View expenseReportCompanyRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportCompanyRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportCompanyRow = ReportRowBinding.bind(expenseReportCompanyRowView);

      id = R.id.expenseReportPurchaseRow;
      View expenseReportPurchaseRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportPurchaseRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportPurchaseRow = ReportRowBinding.bind(expenseReportPurchaseRowView);

      id = R.id.expenseReportSelfSaleRow;
      View expenseReportSelfSaleRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportSelfSaleRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportSelfSaleRow = ReportRowBinding.bind(expenseReportSelfSaleRowView);

      id = R.id.expenseReportNetChangeRow;
      View expenseReportNetChangeRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportNetChangeRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportNetChangeRow = ReportRowBinding.bind(expenseReportNetChangeRowView);

      // The closing balance row is the last of the eight; after it, lookups move on to the
      // per-user card.
      id = R.id.expenseReportClosingBalanceRow;
      View expenseReportClosingBalanceRowView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportClosingBalanceRowView == null) {
        break missingId;
      }
      ReportRowBinding expenseReportClosingBalanceRow = ReportRowBinding.bind(expenseReportClosingBalanceRowView);

      id = R.id.expensePersonalByUserCard;
      MaterialCardView expensePersonalByUserCard = ViewBindings.findChildViewById(rootView, id);
      if (expensePersonalByUserCard == null) {
        break missingId;
      }

      // Only the list container is required here, and nothing about its contents is checked, so an
      // empty list still binds.
      id = R.id.expensePersonalByUserList;
      LinearLayout expensePersonalByUserList = ViewBindings.findChildViewById(rootView, id);
      if (expensePersonalByUserList == null) {
        break missingId;
      }

      id = R.id.expensePersonalByUserSkeleton;
      ShimmerFrameLayout expensePersonalByUserSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (expensePersonalByUserSkeleton == null) {
        break missingId;
      }

      // The view button is looked up after the card's skeleton, so a layout lacking both reports
      // the skeleton.
      id = R.id.expenseReportViewBtn;
      MaterialButton expenseReportViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportViewBtn == null) {
        break missingId;
      }

      // The skeleton include is resolved last, so a layout that lacks only it still runs every
      // other lookup and nested bind before failing.
      id = R.id.expenseReportsSkeleton;
      View expenseReportsSkeletonView = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsSkeletonView == null) {
        break missingId;
      }
      // Like the report rows, the skeleton include is wrapped by its own binding class rather than
      // cast to a view type.
      ExpenseReportsSkeletonBinding expenseReportsSkeleton = ExpenseReportsSkeletonBinding.bind(expenseReportsSkeletonView);

      // The root cast needs the screen layout's top-level view to be a LinearLayout. It is the
      // only check on the root's type, and it runs after all the lookups above.
      return new LedgerHost((LinearLayout) rootView, expenseReportsHeader, expenseReportsBackBtn, expenseReportFilterBtn, expenseReportTabAll, expenseReportTabDaily, expenseReportTabMonthly, expenseReportTabYearly, expenseReportDateBtn, expenseReportDateLabel, expenseReportDateChevron, expenseReportsStatusBanner, expenseReportsSwipeRefresh, expenseReportsScroll, expenseReportOverviewIn, expenseReportOverviewInValueSkeleton, expenseReportOverviewOut, expenseReportOverviewOutValueSkeleton, expenseReportOverviewBalance, expenseReportOverviewBalanceValueSkeleton, expenseReportTotalEntries, expenseReportTotalEntriesValueSkeleton, expenseReportSummaryTitle, expenseReportMoneyInRow, expenseReportMoneyOutRow, expenseReportPersonalRow, expenseReportCompanyRow, expenseReportPurchaseRow, expenseReportSelfSaleRow, expenseReportNetChangeRow, expenseReportClosingBalanceRow, expensePersonalByUserCard, expensePersonalByUserList, expensePersonalByUserSkeleton, expenseReportViewBtn, expenseReportsSkeleton);
    }
    // The name is resolved only on this failure path, so a successful bind never calls
    // getResources or getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
