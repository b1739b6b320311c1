/*
 * Holds typed references to the views of the seat covers layout. bind fills them once, and the
 * screen then reads them. inflate creates the layout and hands its root to bind. bind looks up 25
 * ids in a fixed order into an array, and the private constructor casts each slot by its position,
 * so the id array and the constructor's indices must change together. The skeleton's frame and its
 * inner list come from two adjacent slots and are wrapped together in SkeletonLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * The seat covers of one catalog leaf (SeatCoversFragment): stock tabs, search with its clear
 * button, the status, view and mode filters, sort and share all, the matting panel of a matting
 * leaf, the list with its loading bar, skeleton, empty and error states, the add button, and the
 * bar of a selection (count, select all, clear, share, delete).
 */
public final class SeatCoversBinding {
  /** The skeleton rows shown while the first page loads. */
  public static final class SkeletonLayout {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final RecyclerView seatSkeletonList;

    /**
     * Package-private, so only SeatCoversBinding builds it, and both views come from the outer
     * lookup; nothing is searched here.
     */
    SkeletonLayout(@NonNull FrameLayout root, @NonNull RecyclerView seatSkeletonList) {
      this.root = root;
      this.seatSkeletonList = seatSkeletonList;
    }
  }

  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView inStockTab;
  @NonNull public final TextView outOfStockTab;
  @NonNull public final EditText seatSearchInput;
  @NonNull public final ImageButton searchClearBtn;
  @NonNull public final MaterialButton addSeatBtn;
  @NonNull public final MaterialButton statusFilterBtn;
  @NonNull public final MaterialButton typeFilterBtn;
  @NonNull public final MaterialButton modeFilterBtn;
  @NonNull public final MaterialButton seatSortBtn;
  @NonNull public final MaterialButton shareAllBtn;
  @NonNull public final TextView mattingTitle;
  @NonNull public final RecyclerView mattingList;
  @NonNull public final ProgressBar seatsLoadingBar;
  @NonNull public final TextView emptyState;
  @NonNull public final LinearLayout errorState;
  @NonNull public final MaterialButton retryBtn;
  @NonNull public final LinearLayout selectionBar;
  @NonNull public final TextView selectionCount;
  @NonNull public final MaterialButton selectAllBtn;
  @NonNull public final MaterialButton clearSelectionBtn;
  @NonNull public final MaterialButton shareSelectedBtn;
  @NonNull public final MaterialButton deleteSelectedBtn;
  @NonNull public final SkeletonLayout skeletonLayout;
  @NonNull public final RecyclerView seatList;

  /**
   * Slot i of v holds the view found for the i-th id in bind's array, and each cast here assumes
   * that position and that view type. A mismatch throws ClassCastException. For example, the ninth
   * id is seatSortBtn's, so v[8] becomes seatSortBtn.
   */
  private SeatCoversBinding(View root, View[] v) {
    // The root is cast directly and never looked up, so the layout's top view must be a
    // LinearLayout.
    this.rootView = (LinearLayout) root;
    this.inStockTab = (TextView) v[0];
    this.outOfStockTab = (TextView) v[1];
    this.seatSearchInput = (EditText) v[2];
    this.searchClearBtn = (ImageButton) v[3];
    this.addSeatBtn = (MaterialButton) v[4];
    this.statusFilterBtn = (MaterialButton) v[5];
    this.typeFilterBtn = (MaterialButton) v[6];
    this.modeFilterBtn = (MaterialButton) v[7];
    this.seatSortBtn = (MaterialButton) v[8];
    this.shareAllBtn = (MaterialButton) v[9];
    this.mattingTitle = (TextView) v[10];
    this.mattingList = (RecyclerView) v[11];
    this.seatsLoadingBar = (ProgressBar) v[12];
    this.emptyState = (TextView) v[13];
    this.errorState = (LinearLayout) v[14];
    this.retryBtn = (MaterialButton) v[15];
    this.selectionBar = (LinearLayout) v[16];
    this.selectionCount = (TextView) v[17];
    this.selectAllBtn = (MaterialButton) v[18];
    this.clearSelectionBtn = (MaterialButton) v[19];
    this.shareSelectedBtn = (MaterialButton) v[20];
    this.deleteSelectedBtn = (MaterialButton) v[21];
    // Slots 22 and 23 hold the skeleton frame and its list, and they are grouped into one nested
    // object rather than kept as two top-level fields.
    this.skeletonLayout = new SkeletonLayout((FrameLayout) v[22], (RecyclerView) v[23]);
    this.seatList = (RecyclerView) v[24];
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the inflater still uses parent to
   * build the root's layout params. The root is then added by hand. Passing attachToParent as true
   * needs a non-null parent.
   */
  @NonNull
  public static SeatCoversBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seat_covers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static SeatCoversBinding bind(@NonNull View rootView) {
    // Order matters because the constructor reads the array by position. Adding a view means
    // inserting its id here and its index there at the same place.
    int[] ids = {R.id.inStockTab, R.id.outOfStockTab, R.id.seatSearchInput, R.id.searchClearBtn, R.id.addSeatBtn,
        R.id.statusFilterBtn, R.id.typeFilterBtn, R.id.modeFilterBtn, R.id.seatSortBtn, R.id.shareAllBtn,
        R.id.mattingTitle, R.id.mattingList, R.id.seatsLoadingBar, R.id.emptyState, R.id.errorState, R.id.retryBtn,
        R.id.selectionBar, R.id.selectionCount, R.id.selectAllBtn, R.id.clearSelectionBtn, R.id.shareSelectedBtn,
        R.id.deleteSelectedBtn, R.id.skeletonLayout, R.id.seatSkeletonList, R.id.seatList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first missing id. For example, if the layout lacks seatSortBtn, i is
      // 8, views 9 to 24 are never searched, and the message carries that id's resource name.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new SeatCoversBinding(rootView, views);
  }
}
