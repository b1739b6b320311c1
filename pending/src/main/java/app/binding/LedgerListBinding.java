package app.binding;

import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List screen holder; emptyBinding embeds the product binding type to reach its three text views.
 */
public final class LedgerListBinding {

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Typed as BillDetailProductBinding, so its root must be a LinearLayout and its views come from
   * whichever bind path built it.
   */
  @NonNull
  public final BillDetailProductBinding emptyBinding;

  @NonNull
  public final HorizontalScrollView scrollView;

  // The root view is accepted but not stored.
  public LedgerListBinding(@NonNull final ConstraintLayout root,
      @NonNull final ImageButton backButton, @NonNull final ImageButton filterButton,
      @NonNull final BillDetailProductBinding emptyBinding,
      @NonNull final ImageButton shareButton, @NonNull final LinearLayout toolbar,
      @NonNull final EditText searchField, @NonNull final RecyclerView listView,
      @NonNull final ConstraintLayout rootLayout, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final TextView totalText,
      @NonNull final TextView balanceText, @NonNull final TextView statusText,
      @NonNull final HorizontalScrollView scrollView) {
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.emptyBinding = emptyBinding;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.searchField = searchField;
    this.listView = listView;
    // rootLayout is the only stored ConstraintLayout; the unnamed root argument is not kept.
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.totalText = totalText;
    this.balanceText = balanceText;
    this.statusText = statusText;
    this.scrollView = scrollView;
  }
}
