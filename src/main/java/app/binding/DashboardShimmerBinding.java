/*
 * Collects the views of a dashboard layout that pairs its content rows with five separate shimmer
 * placeholders, for loading, cards, tiles, chips and notes, so code can run the placeholders and
 * fill texts, icons and buttons through fields. The class holds references only: it starts no
 * shimmer and sets no text. Nothing in it ties a placeholder to the row it covers, so any such
 * pairing lives in the calling code.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class DashboardShimmerBinding {
  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final LinearLayout statsRow;

  /**
   * Each of the five ShimmerFrameLayout fields animates on its own, so starting or stopping
   * loadingShimmer leaves cardShimmer, tileShimmer, chipShimmer and noteShimmer as they were.
   */
  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout chartContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton viewAllButton;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView iconView;

  /**
   * cardShimmer sits between iconView and the amount and date texts in declaration order, which is
   * also its place in the constructor's argument list.
   */
  @NonNull
  public final ShimmerFrameLayout cardShimmer;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final LinearLayout tileRow;

  @NonNull
  public final ShimmerFrameLayout tileShimmer;

  /**
   * menuButton is an ImageButton, not a MaterialButton like viewAllButton, secondaryButton and
   * tertiaryButton, so MaterialButton methods such as setIcon are not available on it.
   */
  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final LinearLayout chipRow;

  @NonNull
  public final ShimmerFrameLayout chipShimmer;

  @NonNull
  public final TextView chipText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout badgeRow;

  @NonNull
  public final MaterialButton tertiaryButton;

  @NonNull
  public final TextView noteOne;

  @NonNull
  public final TextView noteTwo;

  @NonNull
  public final TextView noteThree;

  @NonNull
  public final LinearLayout noteRow;

  @NonNull
  public final ShimmerFrameLayout noteShimmer;

  @NonNull
  public final LinearLayout bottomRow;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView bottomLabel;

  /**
   * Takes forty views: rootView first, then thirty-nine in exactly the order the fields are
   * declared. With fifteen TextView and thirteen LinearLayout slots besides the root, swapping two
   * arguments of the same type compiles without complaint and binds the wrong view.
   */
  public DashboardShimmerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerRow,
      @NonNull LinearLayout statsRow, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull TextView titleText, @NonNull LinearLayout chartContainer,
      @NonNull TextView valueText, @NonNull TextView subtitleText,
      @NonNull MaterialButton viewAllButton, @NonNull LinearLayout listContainer,
      @NonNull TextView emptyText, @NonNull ImageView iconView,
      @NonNull ShimmerFrameLayout cardShimmer, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull LinearLayout footerRow, @NonNull LinearLayout tileRow,
      @NonNull ShimmerFrameLayout tileShimmer, @NonNull ImageButton menuButton,
      @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull LinearLayout chipRow, @NonNull ShimmerFrameLayout chipShimmer,
      @NonNull TextView chipText, @NonNull MaterialButton secondaryButton,
      @NonNull ImageView badgeIcon, @NonNull LinearLayout badgeRow,
      @NonNull MaterialButton tertiaryButton, @NonNull TextView noteOne, @NonNull TextView noteTwo,
      @NonNull TextView noteThree, @NonNull LinearLayout noteRow,
      @NonNull ShimmerFrameLayout noteShimmer, @NonNull LinearLayout bottomRow,
      @NonNull TextView bottomText, @NonNull LinearLayout bottomBar,
      @NonNull TextView bottomLabel) {
    // Each final field must be assigned exactly once before the constructor ends, so adding a
    // field means adding both a parameter and an assignment, or compilation fails.
    this.headerRow = headerRow;
    this.statsRow = statsRow;
    this.loadingShimmer = loadingShimmer;
    this.titleText = titleText;
    this.chartContainer = chartContainer;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.viewAllButton = viewAllButton;
    this.listContainer = listContainer;
    this.emptyText = emptyText;
    this.iconView = iconView;
    this.cardShimmer = cardShimmer;
    this.amountText = amountText;
    this.dateText = dateText;
    this.footerRow = footerRow;
    this.tileRow = tileRow;
    this.tileShimmer = tileShimmer;
    this.menuButton = menuButton;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.chipRow = chipRow;
    this.chipShimmer = chipShimmer;
    this.chipText = chipText;
    this.secondaryButton = secondaryButton;
    this.badgeIcon = badgeIcon;
    this.badgeRow = badgeRow;
    this.tertiaryButton = tertiaryButton;
    this.noteOne = noteOne;
    this.noteTwo = noteTwo;
    this.noteThree = noteThree;
    this.noteRow = noteRow;
    this.noteShimmer = noteShimmer;
    this.bottomRow = bottomRow;
    this.bottomText = bottomText;
    this.bottomBar = bottomBar;
    this.bottomLabel = bottomLabel;
  }

}
