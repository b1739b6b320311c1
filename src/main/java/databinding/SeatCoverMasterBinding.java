/*
 * Binds the seat_cover_master layout to typed fields. inflate creates the tree and passes its root
 * to bind, which finds eleven views by id in a fixed order. Only if all exist does bind hand them,
 * with the root, to the private constructor. The first id not found stops binding with a
 * NullPointerException that names it.
 */
package databinding;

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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * Views of the seat cover master list (categories or manufacturers).
 */
public final class SeatCoverMasterBinding {
  /**
   * Exposed only through getRoot; it is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbarRow;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout masterEmptyState;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final MaterialCardView masterAddBtnCard;

  @NonNull
  public final MaterialButton fabAdd;

  /**
   * Called only from bind once all eleven lookups succeeded, so no public field is ever null.
   * Arguments go in bind's order, and a swap between same-typed views such as the TextViews would
   * still compile.
   */
  private SeatCoverMasterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarRow, @NonNull ImageButton backButton, @NonNull TextView toolbarTitle, @NonNull TextView totalCount, @NonNull TextInputEditText searchInput, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull LinearLayout masterEmptyState, @NonNull TextView emptyMessage, @NonNull MaterialCardView masterAddBtnCard, @NonNull MaterialButton fabAdd) {
    this.rootView = rootView;
    this.toolbarRow = toolbarRow;
    this.backButton = backButton;
    this.toolbarTitle = toolbarTitle;
    this.totalCount = totalCount;
    this.searchInput = searchInput;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.masterEmptyState = masterEmptyState;
    this.emptyMessage = emptyMessage;
    this.masterAddBtnCard = masterAddBtnCard;
    this.fabAdd = fabAdd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root keeps no layout parameters from a container and is attached
   * nowhere.
   */
  @NonNull
  public static SeatCoverMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, so it returns the layout's own root and uses parent only for
   * layout parameters. Attaching is done afterwards by addView, which requires a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static SeatCoverMasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_cover_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static SeatCoverMasterBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it still names the missing view.
    int id;
    // Leaving this labeled block by break means a view was missing; success returns from inside
    // it.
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

      id = R.id.totalCount;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // findChildViewById returns null for an absent id, and its generic result is cast at this
      // assignment. A view under searchInput's id that is not a TextInputEditText therefore throws
      // ClassCastException here rather than breaking.
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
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

      id = R.id.masterEmptyState;
      LinearLayout masterEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (masterEmptyState == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.masterAddBtnCard;
      MaterialCardView masterAddBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (masterAddBtnCard == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      MaterialButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of another type fails with
      // ClassCastException, not with a missing-id message.
      return new SeatCoverMasterBinding((LinearLayout) rootView, toolbarRow, backButton, toolbarTitle, totalCount, searchInput, swipeRefresh, recyclerView, masterEmptyState, emptyMessage, masterAddBtnCard, fabAdd);
    }
    // getResourceName gives the id's full name, for example package:id/fabAdd when the last lookup
    // failed, so the message points at the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
