/*
 * Holds a seat-list screen built on a ConstraintLayout: four seat action holders, a seat row,
 * toolbar and footer holders, a barrier, an overlay view and a ViewPager2.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class SeatListBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View overlay;

  /**
   * firstSeat to fourthSeat are SeatDetailActionBinding holders, so each seat's views are reached
   * as, for example, firstSeat.actionIcon and firstSeat.actionLabel.
   */
  @NonNull
  public final SeatDetailActionBinding firstSeat;

  @NonNull
  public final SeatDetailActionBinding secondSeat;

  @NonNull
  public final SeatDetailActionBinding thirdSeat;

  @NonNull
  public final LinearLayout seatRow;

  @NonNull
  public final app.binding.SixViewRowBinding toolbar;

  /**
   * A constraint Barrier only positions other views and draws nothing, so there is no content for
   * callers to set on it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TabsBinding footer;

  @NonNull
  public final SeatDetailActionBinding fourthSeat;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter named rootView is stored as rootLayout. fourthSeat comes after footer rather
   * than after thirdSeat, so check positions when passing the four seat holders.
   */
  public SeatListBinding(@NonNull ConstraintLayout rootView, @NonNull View overlay,
      @NonNull SeatDetailActionBinding firstSeat, @NonNull SeatDetailActionBinding secondSeat,
      @NonNull SeatDetailActionBinding thirdSeat, @NonNull LinearLayout seatRow,
      @NonNull app.binding.SixViewRowBinding toolbar, @NonNull Barrier barrier,
      @NonNull TabsBinding footer, @NonNull SeatDetailActionBinding fourthSeat,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootView;
    this.overlay = overlay;
    this.firstSeat = firstSeat;
    this.secondSeat = secondSeat;
    this.thirdSeat = thirdSeat;
    this.seatRow = seatRow;
    this.toolbar = toolbar;
    this.barrier = barrier;
    this.footer = footer;
    this.fourthSeat = fourthSeat;
    this.viewPager = viewPager;
  }

}
