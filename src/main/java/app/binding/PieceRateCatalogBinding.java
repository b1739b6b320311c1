/*
 * Inflates the piece-rate catalog layout, or binds an existing root, and resolves the views around
 * it: the toolbar row with back button and title, the search field, the status banner, the
 * swipe-refresh container with the real list and its skeleton list, the empty-state block with its
 * message, and the add button. Both inflate overloads funnel into bind. bind checks eleven child
 * ids in a fixed order and throws on the first missing one, so every field of a returned binding
 * is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * The piece-rate catalog screen: header, search, status banner, list with its skeleton, empty state and add button.
 */
public final class PieceRateCatalogBinding {
  /** Public as well: the save collector posts to it. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextView statusBanner;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView skeletonList;

  @NonNull
  public final LinearLayout pieceRateEmptyState;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final MaterialButton addButton;

  /**
   * Private, so only bind constructs it, after every lookup has passed; the rootView parameter is
   * stored in the public root field.
   */
  private PieceRateCatalogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarRow, @NonNull ImageButton backButton, @NonNull TextView toolbarTitle, @NonNull TextInputEditText searchInput, @NonNull TextView statusBanner, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull RecyclerView skeletonList, @NonNull LinearLayout pieceRateEmptyState, @NonNull TextView emptyStateMessage, @NonNull MaterialButton addButton) {
    this.root = rootView;
    this.toolbarRow = toolbarRow;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.searchInput = searchInput;
    this.statusBanner = statusBanner;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.skeletonList = skeletonList;
    this.pieceRateEmptyState = pieceRateEmptyState;
    this.emptyStateMessage = emptyStateMessage;
    this.addButton = addButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as the public root field.
    return root;
  }

  @NonNull
  public static PieceRateCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceRateCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is done separately below, so
    // bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.piece_rate_catalog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static PieceRateCatalogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block. id is assigned before every lookup, so
    // after a break it holds the id that failed; e.g. a layout lacking skeletonList stops at the
    // eighth check.
    missingId: {
      id = R.id.toolbarRow;
      LinearLayout toolbarRow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRow == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.statusBanner;
      TextView statusBanner = ViewBindings.findChildViewById(rootView, id);
      if (statusBanner == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeletonList;
      RecyclerView skeletonList = ViewBindings.findChildViewById(rootView, id);
      if (skeletonList == null) {
        break missingId;
      }

      id = R.id.pieceRateEmptyState;
      LinearLayout pieceRateEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (pieceRateEmptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateMessage;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new PieceRateCatalogBinding((LinearLayout) rootView, toolbarRow, backButton, toolbarTitle, searchInput, statusBanner, swipeRefresh, recyclerView, skeletonList, pieceRateEmptyState, emptyStateMessage, addButton);
    }
    // getResourceName converts the failed id into its name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
