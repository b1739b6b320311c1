package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * The seat covers of one catalog leaf (SeatCoversFragment): stock tabs, search, the matting panel of a matting leaf, the list with its loading bar and empty text, the add button, and the bar of a selection (select all, clear, share, delete).
 */
public final class SeatCoversBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inStockTab;

  @NonNull
  public final TextView outOfStockTab;

  @NonNull
  public final EditText seatSearchInput;

  @NonNull
  public final MaterialButton addSeatBtn;

  @NonNull
  public final MaterialButton seatSortBtn;

  @NonNull
  public final MaterialButton shareAllBtn;

  @NonNull
  public final TextView mattingTitle;

  @NonNull
  public final RecyclerView mattingList;

  @NonNull
  public final ProgressBar seatsLoadingBar;

  @NonNull
  public final RecyclerView seatList;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final LinearLayout selectionBar;

  @NonNull
  public final MaterialButton selectAllBtn;

  @NonNull
  public final MaterialButton clearSelectionBtn;

  @NonNull
  public final MaterialButton shareSelectedBtn;

  @NonNull
  public final MaterialButton deleteSelectedBtn;

  public SeatCoversBinding(@NonNull LinearLayout rootView, @NonNull TextView inStockTab, @NonNull TextView outOfStockTab, @NonNull EditText seatSearchInput, @NonNull MaterialButton addSeatBtn, @NonNull MaterialButton seatSortBtn, @NonNull MaterialButton shareAllBtn, @NonNull TextView mattingTitle, @NonNull RecyclerView mattingList, @NonNull ProgressBar seatsLoadingBar, @NonNull RecyclerView seatList, @NonNull TextView emptyState, @NonNull LinearLayout selectionBar, @NonNull MaterialButton selectAllBtn, @NonNull MaterialButton clearSelectionBtn, @NonNull MaterialButton shareSelectedBtn, @NonNull MaterialButton deleteSelectedBtn) {
    this.rootView = rootView;
    this.inStockTab = inStockTab;
    this.outOfStockTab = outOfStockTab;
    this.seatSearchInput = seatSearchInput;
    this.addSeatBtn = addSeatBtn;
    this.seatSortBtn = seatSortBtn;
    this.shareAllBtn = shareAllBtn;
    this.mattingTitle = mattingTitle;
    this.mattingList = mattingList;
    this.seatsLoadingBar = seatsLoadingBar;
    this.seatList = seatList;
    this.emptyState = emptyState;
    this.selectionBar = selectionBar;
    this.selectAllBtn = selectAllBtn;
    this.clearSelectionBtn = clearSelectionBtn;
    this.shareSelectedBtn = shareSelectedBtn;
    this.deleteSelectedBtn = deleteSelectedBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatCoversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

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
    int id;
    missingId: {
      id = R.id.inStockTab;
      TextView inStockTab = ViewBindings.findChildViewById(rootView, id);
      if (inStockTab == null) {
        break missingId;
      }

      id = R.id.outOfStockTab;
      TextView outOfStockTab = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockTab == null) {
        break missingId;
      }

      id = R.id.seatSearchInput;
      EditText seatSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (seatSearchInput == null) {
        break missingId;
      }

      id = R.id.addSeatBtn;
      MaterialButton addSeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (addSeatBtn == null) {
        break missingId;
      }

      id = R.id.seatSortBtn;
      MaterialButton seatSortBtn = ViewBindings.findChildViewById(rootView, id);
      if (seatSortBtn == null) {
        break missingId;
      }

      id = R.id.shareAllBtn;
      MaterialButton shareAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareAllBtn == null) {
        break missingId;
      }

      id = R.id.mattingTitle;
      TextView mattingTitle = ViewBindings.findChildViewById(rootView, id);
      if (mattingTitle == null) {
        break missingId;
      }

      id = R.id.mattingList;
      RecyclerView mattingList = ViewBindings.findChildViewById(rootView, id);
      if (mattingList == null) {
        break missingId;
      }

      id = R.id.seatsLoadingBar;
      ProgressBar seatsLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (seatsLoadingBar == null) {
        break missingId;
      }

      id = R.id.seatList;
      RecyclerView seatList = ViewBindings.findChildViewById(rootView, id);
      if (seatList == null) {
        break missingId;
      }

      id = R.id.emptyState;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.selectionBar;
      LinearLayout selectionBar = ViewBindings.findChildViewById(rootView, id);
      if (selectionBar == null) {
        break missingId;
      }

      id = R.id.selectAllBtn;
      MaterialButton selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.clearSelectionBtn;
      MaterialButton clearSelectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearSelectionBtn == null) {
        break missingId;
      }

      id = R.id.shareSelectedBtn;
      MaterialButton shareSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareSelectedBtn == null) {
        break missingId;
      }

      id = R.id.deleteSelectedBtn;
      MaterialButton deleteSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedBtn == null) {
        break missingId;
      }

      return new SeatCoversBinding((LinearLayout) rootView, inStockTab, outOfStockTab, seatSearchInput, addSeatBtn, seatSortBtn, shareAllBtn, mattingTitle, mattingList, seatsLoadingBar, seatList, emptyState, selectionBar, selectAllBtn, clearSelectionBtn, shareSelectedBtn, deleteSelectedBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
