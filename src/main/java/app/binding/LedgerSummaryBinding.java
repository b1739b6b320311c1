/*
 * Holds fourteen view references for a summary layout, including two ShimmerFrameLayouts, several
 * rows, an empty-state layout and a container. The constructor only copies its arguments, and no
 * method here inflates or looks up views.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public final class LedgerSummaryBinding {

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final LinearLayout topRow;

  @NonNull
  public final ShimmerFrameLayout shimmerTop;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final ShimmerFrameLayout shimmerBottom;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout emptyState;

  /**
   * container is a parameter separate from root, so nothing here ties it to the root view.
   */
  @NonNull
  public final LinearLayout container;

  // The root view is accepted but not stored.
  public LedgerSummaryBinding(@NonNull final LinearLayout root, @NonNull final TextView title,
      @NonNull final MaterialButton button, @NonNull final ImageButton backButton,
      @NonNull final ImageButton actionButton, @NonNull final LinearLayout topRow,
      @NonNull final ShimmerFrameLayout shimmerTop, @NonNull final LinearLayout contentRow,
      @NonNull final ShimmerFrameLayout shimmerBottom, @NonNull final LinearLayout footerRow,
      @NonNull final TextView valueText, @NonNull final TextView labelText,
      @NonNull final TextView hintText, @NonNull final LinearLayout emptyState,
      @NonNull final LinearLayout container) {
    // Assignments follow the parameter list without root. Every field is final, so this is the
    // only place each one is set, and a binding cannot later be pointed at other views.
    this.title = title;
    this.button = button;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.topRow = topRow;
    this.shimmerTop = shimmerTop;
    this.contentRow = contentRow;
    this.shimmerBottom = shimmerBottom;
    this.footerRow = footerRow;
    this.valueText = valueText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.emptyState = emptyState;
    this.container = container;
  }
}
