/*
 * Holds references to the views of a report screen: a summary card with totals, a period filter
 * row, pie and line charts, two RecyclerViews with titles, stat texts, a progress indicator and
 * six ShimmerFrameLayout views. Nothing is inflated or looked up here. The caller supplies each
 * view in constructor order, and each final field keeps exactly the argument it was given.
 * Starting or stopping shimmer animations and filling the charts are left to whoever holds the
 * binding.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ReportScreenBinding {
    public final ShimmerFrameLayout summaryShimmer;
    public final TextView averageText;
    public final ImageButton backButton;
    public final ConstraintLayout contentLayout;
    public final RecyclerView detailList;
    public final TextView detailTitle;
    public final LinearLayout filterRow;
    public final TextView footerText;
    public final LineChart lineChart;
    public final ShimmerFrameLayout lineShimmer;
    public final TextView lineTitle;
    public final TextView lineValue1;
    public final TextView lineValue2;
    public final TextView listTitle;
    public final PieChart pieChart;
    public final TextView pieFooter;
    public final TextView pieLabel;
    public final TextView pieValue;
    public final TextView periodText1;
    public final TextView periodText2;
    public final TextView periodText3;
    public final TextView periodText4;
    public final LinearProgressIndicator progressBar;
    public final ConstraintLayout rootLayout;
    public final ShimmerFrameLayout listShimmer;
    public final MaterialCardView summaryCard;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout swipeRefresh;
    public final ShimmerFrameLayout pieShimmer;
    public final ShimmerFrameLayout shimmer4;
    public final ShimmerFrameLayout shimmer5;
    public final TextView statText1;
    public final TextView statText2;
    public final TextView statText3;
    public final TextView titleText;
    public final TextView totalText;
    public final RecyclerView topList;

    /**
     * Nineteen TextView parameters arrive in one positional list, along with six
     * ShimmerFrameLayout and two RecyclerView parameters. The compiler cannot catch two same-typed
     * arguments swapped. Callers must follow this signature's order, which the assignments below
     * mirror field by field.
     */
    public ReportScreenBinding(ConstraintLayout constraintLayout, ImageButton imageButton, TextView textView, MaterialCardView materialCardView, TextView textView2, TextView textView3, ShimmerFrameLayout shimmerFrameLayout, LinearLayout linearLayout, TextView textView4, TextView textView5, TextView textView6, TextView textView7, ShimmerFrameLayout shimmerFrameLayout2, PieChart pieChart, TextView textView8, TextView textView9, TextView textView10, ShimmerFrameLayout shimmerFrameLayout3, RecyclerView recyclerView, TextView textView11, LinearProgressIndicator linearProgressIndicator, RecyclerView recyclerView2, TextView textView12, ConstraintLayout constraintLayout2, NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, TextView textView13, ShimmerFrameLayout shimmerFrameLayout4, TextView textView14, TextView textView15, ShimmerFrameLayout shimmerFrameLayout5, TextView textView16, TextView textView17, TextView textView18, ShimmerFrameLayout shimmerFrameLayout6, LineChart lineChart, TextView textView19) {
        this.rootLayout = constraintLayout;
        this.backButton = imageButton;
        this.titleText = textView;
        this.summaryCard = materialCardView;
        this.totalText = textView2;
        this.averageText = textView3;
        // Each shimmer argument sits in the signature just before the views it is assigned with.
        // These are summary, pie, list and line, then two more ahead of the stat texts and the
        // line chart.
        this.summaryShimmer = shimmerFrameLayout;
        this.filterRow = linearLayout;
        this.periodText1 = textView4;
        this.periodText2 = textView5;
        this.periodText3 = textView6;
        this.periodText4 = textView7;
        this.pieShimmer = shimmerFrameLayout2;
        this.pieChart = pieChart;
        this.pieLabel = textView8;
        this.pieValue = textView9;
        this.pieFooter = textView10;
        this.listShimmer = shimmerFrameLayout3;
        this.topList = recyclerView;
        this.listTitle = textView11;
        // Declared as the Material LinearProgressIndicator, which extends ProgressBar and adds
        // show() and hide(). Code written for this field can use those calls.
        this.progressBar = linearProgressIndicator;
        this.detailList = recyclerView2;
        this.detailTitle = textView12;
        // The first ConstraintLayout argument becomes rootLayout and a later one becomes
        // contentLayout. They are separate arguments and may be different views, so code that
        // needs the top view should use rootLayout.
        this.contentLayout = constraintLayout2;
        this.scrollView = nestedScrollView;
        this.swipeRefresh = swipeRefreshLayout;
        this.lineTitle = textView13;
        this.lineShimmer = shimmerFrameLayout4;
        this.lineValue1 = textView14;
        this.lineValue2 = textView15;
        this.shimmer4 = shimmerFrameLayout5;
        this.statText1 = textView16;
        this.statText2 = textView17;
        this.statText3 = textView18;
        this.shimmer5 = shimmerFrameLayout6;
        this.lineChart = lineChart;
        this.footerText = textView19;
    }
}
