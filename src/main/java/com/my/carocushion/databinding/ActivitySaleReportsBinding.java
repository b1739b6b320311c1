/*
 * Inflates or wraps the activity_sale_reports layout and keeps typed references to the sale
 * reports screen. These are a header with a back button, a progress bar, and a swipe-refresh
 * container around a NestedScrollView. A detail card holds summary amounts, each paired with a
 * ShimmerFrameLayout skeleton and most with a trend text. There are also a LineChart, two
 * RecyclerView lists with period labels, and a PieChart with two legend texts. inflate builds the
 * view tree and hands it to bind. bind looks up 35 children by id in a fixed order and either
 * builds the binding or throws on the first missing one. contentLayout is not looked up: it is the
 * root itself.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.my.carocushion.R;

/** Views of activity_sale_reports, looked up by id. */
public final class ActivitySaleReportsBinding {
  /**
   * Private root, returned by getRoot; in this layout it is the same object as contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by id: bind passes the root view for both rootView and contentLayout, so
   * contentLayout == getRoot() always holds. Making the content a separate child in the layout
   * would need a lookup added to bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout saleReportsHeader;

  @NonNull
  public final ImageButton saleReportsBackBtn;

  /**
   * Both a LinearProgressIndicator and a SwipeRefreshLayout are held; the binding sets neither
   * one's state, so both start as the layout defines them.
   */
  @NonNull
  public final LinearProgressIndicator saleReportsProgress;

  @NonNull
  public final SwipeRefreshLayout saleReportsSwipeRefresh;

  /**
   * The NestedScrollView is a separate child from the SwipeRefreshLayout; each is looked up by its
   * own id.
   */
  @NonNull
  public final NestedScrollView saleReportsScroll;

  /**
   * Date and period texts (overview date, trend, retailers, products and payment periods) are
   * plain TextViews; this class fills none of them.
   */
  @NonNull
  public final TextView saleReportsOverviewDate;

  @NonNull
  public final MaterialCardView saleReportsDetailCard;

  /**
   * The amount TextViews and their ShimmerFrameLayout skeletons are separate views found
   * independently; the binding pairs them only by name and never changes their visibility.
   */
  @NonNull
  public final TextView saleReportsTotalSalesAmount;

  @NonNull
  public final ShimmerFrameLayout saleReportsTotalSalesValueSkeleton;

  @NonNull
  public final TextView saleReportsTotalSalesCount;

  @NonNull
  public final TextView saleReportsTotalSalesTrend;

  @NonNull
  public final TextView saleReportsTotalPieces;

  @NonNull
  public final ShimmerFrameLayout saleReportsTotalPiecesValueSkeleton;

  @NonNull
  public final TextView saleReportsTotalPiecesTrend;

  @NonNull
  public final TextView saleReportsPaidAmount;

  @NonNull
  public final ShimmerFrameLayout saleReportsPaidValueSkeleton;

  @NonNull
  public final TextView saleReportsPaidTrend;

  @NonNull
  public final TextView saleReportsPendingAmount;

  @NonNull
  public final ShimmerFrameLayout saleReportsPendingValueSkeleton;

  @NonNull
  public final TextView saleReportsPendingTrend;

  @NonNull
  public final TextView saleReportsDiscountAmount;

  @NonNull
  public final ShimmerFrameLayout saleReportsDiscountValueSkeleton;

  @NonNull
  public final TextView saleReportsDiscountTrend;

  /**
   * Total due has an amount and a skeleton but, unlike total sales, pieces, paid, pending and
   * discount, no trend TextView among the fields.
   */
  @NonNull
  public final TextView saleReportsTotalDueAmount;

  @NonNull
  public final ShimmerFrameLayout saleReportsTotalDueValueSkeleton;

  @NonNull
  public final TextView saleReportsTrendPeriod;

  /**
   * LineChart and PieChart come from the MPAndroidChart library; they are bound like any other
   * child view, with no chart setup done here.
   */
  @NonNull
  public final LineChart saleReportsTrendChart;

  @NonNull
  public final TextView saleReportsRetailersPeriod;

  /**
   * Two RecyclerViews are held, one for retailers and one for products; the binding sets no
   * adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView saleReportsRetailersList;

  @NonNull
  public final TextView saleReportsProductsPeriod;

  @NonNull
  public final RecyclerView saleReportsProductsList;

  @NonNull
  public final TextView saleReportsPaymentPeriod;

  @NonNull
  public final PieChart saleReportsPaymentChart;

  /**
   * The paid and credit legend texts are separate TextViews, found by id after the PieChart.
   */
  @NonNull
  public final TextView saleReportsPaidLegend;

  @NonNull
  public final TextView saleReportsCreditLegend;

  /**
   * Takes 37 references: the root twice, then the 35 looked-up children in the order bind finds
   * them.
   */
  private ActivitySaleReportsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout saleReportsHeader, @NonNull ImageButton saleReportsBackBtn, @NonNull LinearProgressIndicator saleReportsProgress, @NonNull SwipeRefreshLayout saleReportsSwipeRefresh, @NonNull NestedScrollView saleReportsScroll, @NonNull TextView saleReportsOverviewDate, @NonNull MaterialCardView saleReportsDetailCard, @NonNull TextView saleReportsTotalSalesAmount, @NonNull ShimmerFrameLayout saleReportsTotalSalesValueSkeleton, @NonNull TextView saleReportsTotalSalesCount, @NonNull TextView saleReportsTotalSalesTrend, @NonNull TextView saleReportsTotalPieces, @NonNull ShimmerFrameLayout saleReportsTotalPiecesValueSkeleton, @NonNull TextView saleReportsTotalPiecesTrend, @NonNull TextView saleReportsPaidAmount, @NonNull ShimmerFrameLayout saleReportsPaidValueSkeleton, @NonNull TextView saleReportsPaidTrend, @NonNull TextView saleReportsPendingAmount, @NonNull ShimmerFrameLayout saleReportsPendingValueSkeleton, @NonNull TextView saleReportsPendingTrend, @NonNull TextView saleReportsDiscountAmount, @NonNull ShimmerFrameLayout saleReportsDiscountValueSkeleton, @NonNull TextView saleReportsDiscountTrend, @NonNull TextView saleReportsTotalDueAmount, @NonNull ShimmerFrameLayout saleReportsTotalDueValueSkeleton, @NonNull TextView saleReportsTrendPeriod, @NonNull LineChart saleReportsTrendChart, @NonNull TextView saleReportsRetailersPeriod, @NonNull RecyclerView saleReportsRetailersList, @NonNull TextView saleReportsProductsPeriod, @NonNull RecyclerView saleReportsProductsList, @NonNull TextView saleReportsPaymentPeriod, @NonNull PieChart saleReportsPaymentChart, @NonNull TextView saleReportsPaidLegend, @NonNull TextView saleReportsCreditLegend) {
    // Assignments only; no view is modified, so creating a binding has no visible effect on the
    // screen.
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.saleReportsHeader = saleReportsHeader;
    this.saleReportsBackBtn = saleReportsBackBtn;
    this.saleReportsProgress = saleReportsProgress;
    this.saleReportsSwipeRefresh = saleReportsSwipeRefresh;
    this.saleReportsScroll = saleReportsScroll;
    this.saleReportsOverviewDate = saleReportsOverviewDate;
    this.saleReportsDetailCard = saleReportsDetailCard;
    this.saleReportsTotalSalesAmount = saleReportsTotalSalesAmount;
    this.saleReportsTotalSalesValueSkeleton = saleReportsTotalSalesValueSkeleton;
    this.saleReportsTotalSalesCount = saleReportsTotalSalesCount;
    this.saleReportsTotalSalesTrend = saleReportsTotalSalesTrend;
    this.saleReportsTotalPieces = saleReportsTotalPieces;
    this.saleReportsTotalPiecesValueSkeleton = saleReportsTotalPiecesValueSkeleton;
    this.saleReportsTotalPiecesTrend = saleReportsTotalPiecesTrend;
    this.saleReportsPaidAmount = saleReportsPaidAmount;
    this.saleReportsPaidValueSkeleton = saleReportsPaidValueSkeleton;
    this.saleReportsPaidTrend = saleReportsPaidTrend;
    this.saleReportsPendingAmount = saleReportsPendingAmount;
    this.saleReportsPendingValueSkeleton = saleReportsPendingValueSkeleton;
    this.saleReportsPendingTrend = saleReportsPendingTrend;
    this.saleReportsDiscountAmount = saleReportsDiscountAmount;
    this.saleReportsDiscountValueSkeleton = saleReportsDiscountValueSkeleton;
    this.saleReportsDiscountTrend = saleReportsDiscountTrend;
    this.saleReportsTotalDueAmount = saleReportsTotalDueAmount;
    this.saleReportsTotalDueValueSkeleton = saleReportsTotalDueValueSkeleton;
    this.saleReportsTrendPeriod = saleReportsTrendPeriod;
    this.saleReportsTrendChart = saleReportsTrendChart;
    this.saleReportsRetailersPeriod = saleReportsRetailersPeriod;
    this.saleReportsRetailersList = saleReportsRetailersList;
    this.saleReportsProductsPeriod = saleReportsProductsPeriod;
    this.saleReportsProductsList = saleReportsProductsList;
    this.saleReportsPaymentPeriod = saleReportsPaymentPeriod;
    this.saleReportsPaymentChart = saleReportsPaymentChart;
    this.saleReportsPaidLegend = saleReportsPaidLegend;
    this.saleReportsCreditLegend = saleReportsCreditLegend;
  }

  /**
   * Returns the view that was passed to bind, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleReportsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching, when requested, is the explicit addView
    // below; parent may still be null when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_sale_reports, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since it is guarded only by attachToParent.
      parent.addView(root);
    }
    // bind runs on the root regardless of which path created it.
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivitySaleReportsBinding bind(@NonNull View rootView) {
    // id is assigned before each of the 35 lookups; when a check breaks out of the labeled block,
    // it names the child that was not found.
    int id;
    // break missingId leaves this block and skips the return, so the code after it runs only on a
    // failed lookup.
    missingId: {
      // contentLayout has no lookup; findChildViewById searches only below rootView, so the root
      // could not be found this way, and bind uses rootView directly instead.
      id = R.id.saleReportsHeader;
      LinearLayout saleReportsHeader = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsHeader == null) {
        break missingId;
      }

      id = R.id.saleReportsBackBtn;
      ImageButton saleReportsBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsBackBtn == null) {
        break missingId;
      }

      id = R.id.saleReportsProgress;
      LinearProgressIndicator saleReportsProgress = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsProgress == null) {
        break missingId;
      }

      id = R.id.saleReportsSwipeRefresh;
      SwipeRefreshLayout saleReportsSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.saleReportsScroll;
      NestedScrollView saleReportsScroll = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsScroll == null) {
        break missingId;
      }

      id = R.id.saleReportsOverviewDate;
      TextView saleReportsOverviewDate = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsOverviewDate == null) {
        break missingId;
      }

      id = R.id.saleReportsDetailCard;
      MaterialCardView saleReportsDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsDetailCard == null) {
        break missingId;
      }

      // Each amount, skeleton and trend view is checked separately, so a layout that keeps an
      // amount but drops its skeleton still fails, reporting the skeleton's id.
      id = R.id.saleReportsTotalSalesAmount;
      TextView saleReportsTotalSalesAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalSalesAmount == null) {
        break missingId;
      }

      // Example: if saleReportsTotalSalesValueSkeleton is missing, the eight lookups before it
      // succeed, id equals R.id.saleReportsTotalSalesValueSkeleton at the break, and the message
      // ends in id/saleReportsTotalSalesValueSkeleton.
      id = R.id.saleReportsTotalSalesValueSkeleton;
      ShimmerFrameLayout saleReportsTotalSalesValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalSalesValueSkeleton == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalSalesCount;
      TextView saleReportsTotalSalesCount = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalSalesCount == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalSalesTrend;
      TextView saleReportsTotalSalesTrend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalSalesTrend == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalPieces;
      TextView saleReportsTotalPieces = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalPieces == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalPiecesValueSkeleton;
      ShimmerFrameLayout saleReportsTotalPiecesValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalPiecesValueSkeleton == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalPiecesTrend;
      TextView saleReportsTotalPiecesTrend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalPiecesTrend == null) {
        break missingId;
      }

      id = R.id.saleReportsPaidAmount;
      TextView saleReportsPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPaidAmount == null) {
        break missingId;
      }

      id = R.id.saleReportsPaidValueSkeleton;
      ShimmerFrameLayout saleReportsPaidValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPaidValueSkeleton == null) {
        break missingId;
      }

      id = R.id.saleReportsPaidTrend;
      TextView saleReportsPaidTrend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPaidTrend == null) {
        break missingId;
      }

      id = R.id.saleReportsPendingAmount;
      TextView saleReportsPendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPendingAmount == null) {
        break missingId;
      }

      id = R.id.saleReportsPendingValueSkeleton;
      ShimmerFrameLayout saleReportsPendingValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPendingValueSkeleton == null) {
        break missingId;
      }

      id = R.id.saleReportsPendingTrend;
      TextView saleReportsPendingTrend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPendingTrend == null) {
        break missingId;
      }

      id = R.id.saleReportsDiscountAmount;
      TextView saleReportsDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsDiscountAmount == null) {
        break missingId;
      }

      id = R.id.saleReportsDiscountValueSkeleton;
      ShimmerFrameLayout saleReportsDiscountValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsDiscountValueSkeleton == null) {
        break missingId;
      }

      id = R.id.saleReportsDiscountTrend;
      TextView saleReportsDiscountTrend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsDiscountTrend == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalDueAmount;
      TextView saleReportsTotalDueAmount = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalDueAmount == null) {
        break missingId;
      }

      id = R.id.saleReportsTotalDueValueSkeleton;
      ShimmerFrameLayout saleReportsTotalDueValueSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTotalDueValueSkeleton == null) {
        break missingId;
      }

      id = R.id.saleReportsTrendPeriod;
      TextView saleReportsTrendPeriod = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTrendPeriod == null) {
        break missingId;
      }

      // The declared type decides the cast of findChildViewById's generic result; a view with this
      // id that is not a LineChart causes a ClassCastException at this assignment rather than the
      // missing-view exception.
      id = R.id.saleReportsTrendChart;
      LineChart saleReportsTrendChart = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsTrendChart == null) {
        break missingId;
      }

      id = R.id.saleReportsRetailersPeriod;
      TextView saleReportsRetailersPeriod = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsRetailersPeriod == null) {
        break missingId;
      }

      id = R.id.saleReportsRetailersList;
      RecyclerView saleReportsRetailersList = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsRetailersList == null) {
        break missingId;
      }

      id = R.id.saleReportsProductsPeriod;
      TextView saleReportsProductsPeriod = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsProductsPeriod == null) {
        break missingId;
      }

      id = R.id.saleReportsProductsList;
      RecyclerView saleReportsProductsList = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsProductsList == null) {
        break missingId;
      }

      id = R.id.saleReportsPaymentPeriod;
      TextView saleReportsPaymentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPaymentPeriod == null) {
        break missingId;
      }

      // The same holds for the PieChart: only a null result takes the break, and a wrong type
      // throws at this assignment.
      id = R.id.saleReportsPaymentChart;
      PieChart saleReportsPaymentChart = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPaymentChart == null) {
        break missingId;
      }

      id = R.id.saleReportsPaidLegend;
      TextView saleReportsPaidLegend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsPaidLegend == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every @NonNull field has a non-null value to
      // hold.
      id = R.id.saleReportsCreditLegend;
      TextView saleReportsCreditLegend = ViewBindings.findChildViewById(rootView, id);
      if (saleReportsCreditLegend == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and contentLayout, both cast to LinearLayout; a root
      // of another type throws ClassCastException here even after all 35 lookups succeeded.
      return new ActivitySaleReportsBinding((LinearLayout) rootView, (LinearLayout) rootView, saleReportsHeader, saleReportsBackBtn, saleReportsProgress, saleReportsSwipeRefresh, saleReportsScroll, saleReportsOverviewDate, saleReportsDetailCard, saleReportsTotalSalesAmount, saleReportsTotalSalesValueSkeleton, saleReportsTotalSalesCount, saleReportsTotalSalesTrend, saleReportsTotalPieces, saleReportsTotalPiecesValueSkeleton, saleReportsTotalPiecesTrend, saleReportsPaidAmount, saleReportsPaidValueSkeleton, saleReportsPaidTrend, saleReportsPendingAmount, saleReportsPendingValueSkeleton, saleReportsPendingTrend, saleReportsDiscountAmount, saleReportsDiscountValueSkeleton, saleReportsDiscountTrend, saleReportsTotalDueAmount, saleReportsTotalDueValueSkeleton, saleReportsTrendPeriod, saleReportsTrendChart, saleReportsRetailersPeriod, saleReportsRetailersList, saleReportsProductsPeriod, saleReportsProductsList, saleReportsPaymentPeriod, saleReportsPaymentChart, saleReportsPaidLegend, saleReportsCreditLegend);
    }
    // Only reached through a break, with id naming the first of the 35 children that was missing;
    // later lookups never run, so other missing ids go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the message, so it reads Missing required view with ID:
    // followed by package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
