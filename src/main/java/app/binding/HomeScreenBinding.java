/*
 * Holds the views of a home screen rooted in a CoordinatorLayout: eleven MaterialCardView
 * sections, four shimmer placeholders, a pull-to-refresh layout, two RecyclerViews, and the texts,
 * icons and buttons inside them. Every constructor argument, the root included, becomes a public
 * final field, so callers reach the whole tree through one object without further lookups. The
 * class links none of these views together. Showing a shimmer, ending a refresh or filling a list
 * is left to whoever holds the binding.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class HomeScreenBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialCardView summaryCard;

  @NonNull
  public final MaterialCardView statsCard;

  @NonNull
  public final TextView titleText;

  /**
   * loadingShimmer is one of four ShimmerFrameLayout fields, with listShimmer, gridShimmer and
   * chartShimmer; each animates on its own, so stopping one does not stop the others.
   */
  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final MaterialCardView secondCard;

  @NonNull
  public final MaterialCardView thirdCard;

  /**
   * menuButton is a plain ImageButton, unlike actionButton, which is a MaterialButton; set its
   * image with ImageButton methods.
   */
  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  /**
   * A SwipeRefreshLayout keeps showing its spinner until setRefreshing(false) is called. Code that
   * reacts to a pull through refreshLayout must therefore end the refresh on success and on
   * failure alike.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * alertCard, historyCard and reportCard are each followed by an ImageView and a TextView in
   * declaration order, and the constructor takes them in that same card, icon, text sequence.
   */
  @NonNull
  public final MaterialCardView alertCard;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final MaterialCardView historyCard;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final TextView historyText;

  @NonNull
  public final MaterialCardView reportCard;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final TextView reportText;

  @NonNull
  public final TextView reportLabel;

  @NonNull
  public final ShimmerFrameLayout listShimmer;

  @NonNull
  public final TextView listHeader;

  @NonNull
  public final ShimmerFrameLayout gridShimmer;

  @NonNull
  public final TextView gridText;

  @NonNull
  public final ShimmerFrameLayout chartShimmer;

  @NonNull
  public final MaterialCardView chartCard;

  @NonNull
  public final TextView chartText;

  @NonNull
  public final MaterialCardView tipCard;

  @NonNull
  public final TextView tipText;

  /**
   * primaryList and secondaryList are separate RecyclerViews; neither shows items until a caller
   * gives it an adapter and a layout manager, which this class does not do.
   */
  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final MaterialCardView footerCard;

  /**
   * Forty-five arguments map one to one onto the fields in declaration order. With seventeen
   * TextView and eleven MaterialCardView slots, swapping two arguments of the same type compiles
   * and binds the wrong view.
   */
  public HomeScreenBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull MaterialCardView summaryCard, @NonNull MaterialCardView statsCard,
      @NonNull TextView titleText, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull TextView subtitleText, @NonNull TextView dateText,
      @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
      @NonNull MaterialCardView thirdCard, @NonNull ImageButton menuButton,
      @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView footerText,
      @NonNull TextView hintText, @NonNull LinearLayout actionRow, @NonNull TextView actionText,
      @NonNull TextView detailText, @NonNull LinearLayout bottomRow,
      @NonNull MaterialButton actionButton, @NonNull MaterialCardView alertCard,
      @NonNull ImageView alertIcon, @NonNull TextView alertText,
      @NonNull MaterialCardView historyCard, @NonNull ImageView historyIcon,
      @NonNull TextView historyText, @NonNull MaterialCardView reportCard,
      @NonNull ImageView reportIcon, @NonNull TextView reportText, @NonNull TextView reportLabel,
      @NonNull ShimmerFrameLayout listShimmer, @NonNull TextView listHeader,
      @NonNull ShimmerFrameLayout gridShimmer, @NonNull TextView gridText,
      @NonNull ShimmerFrameLayout chartShimmer, @NonNull MaterialCardView chartCard,
      @NonNull TextView chartText, @NonNull MaterialCardView tipCard, @NonNull TextView tipText,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull MaterialCardView footerCard) {
    // All forty-five fields are final, so each must be assigned here. The order of these
    // statements has no effect, since none of them reads another field.
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.summaryCard = summaryCard;
    this.statsCard = statsCard;
    this.titleText = titleText;
    this.loadingShimmer = loadingShimmer;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.menuButton = menuButton;
    this.countText = countText;
    this.statusText = statusText;
    this.refreshLayout = refreshLayout;
    this.footerText = footerText;
    this.hintText = hintText;
    this.actionRow = actionRow;
    this.actionText = actionText;
    this.detailText = detailText;
    this.bottomRow = bottomRow;
    this.actionButton = actionButton;
    this.alertCard = alertCard;
    this.alertIcon = alertIcon;
    this.alertText = alertText;
    this.historyCard = historyCard;
    this.historyIcon = historyIcon;
    this.historyText = historyText;
    this.reportCard = reportCard;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
    this.reportLabel = reportLabel;
    this.listShimmer = listShimmer;
    this.listHeader = listHeader;
    this.gridShimmer = gridShimmer;
    this.gridText = gridText;
    this.chartShimmer = chartShimmer;
    this.chartCard = chartCard;
    this.chartText = chartText;
    this.tipCard = tipCard;
    this.tipText = tipText;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.footerCard = footerCard;
  }

}
