/*
 * Binds the catalog search screen. inflate loads that layout with no parent, finds nineteen child
 * views by id, and fills both the final fields that the constructor sets and the non-final
 * catalog-search fields assigned afterwards. The empty-state child is turned into a nested
 * BillDetailProductBinding through its bind method, so that child must carry the ids bind
 * requires. Several widgets end up under two field names, and a change made through either name
 * touches the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.my.carocushion.R;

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
    // Each final field is set only here, from the parameter of the same name; inflate passes the
    // same view both as the unused root and as rootLayout.
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.emptyBinding = emptyBinding;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.searchField = searchField;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.totalText = totalText;
    this.balanceText = balanceText;
    this.statusText = statusText;
    this.scrollView = scrollView;
  }

  // The catalog search screen's own views (activity_catalog_search), set by inflate.
  public NestedScrollView outerScrollView;

  public LinearLayout searchHeader;

  public TextView rotatingHint;

  public ImageButton catalogSearchClearBtn;

  public HorizontalScrollView tabsScroll;

  public TextView catalogSearchTabAll;

  public TextView catalogSearchTabBrand;

  public TextView catalogSearchTabModel;

  public TextView catalogSearchTabSeat;

  /**
   * Returns the NestedScrollView that inflate stored after construction. It is not a constructor
   * field, so a binding created only through the constructor returns null here.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return outerScrollView;
  }

  /**
   * Inflates the catalog search screen. The clear button is also the shareButton the screen
   * wires, and the tabs row is the scrollView.
   */
  @NonNull
  public static LedgerListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means root is the layout's own top view, which is
    // later cast to NestedScrollView.
    final View root = inflater.inflate(R.layout.activity_catalog_search, null, false);
    // The order of this array fixes each view's index in views: 0 is the root layout, 3 the empty
    // view, 4 the clear button, 5 the header, 13 the tabs row, and 14 to 18 the hint and the four
    // tabs. The constructor call and the assignments below rely on these positions, so inserting
    // or moving an id means renumbering both.
    final int[] ids = {R.id.rootLayout, R.id.backButton, R.id.filterButton, R.id.emptyView,
        R.id.catalogSearchClearBtn, R.id.searchHeader, R.id.searchField, R.id.listView,
        R.id.titleText, R.id.subtitleText, R.id.totalText, R.id.balanceText, R.id.statusText,
        R.id.tabsScroll, R.id.rotatingHint, R.id.catalogSearchTabAll, R.id.catalogSearchTabBrand,
        R.id.catalogSearchTabModel, R.id.catalogSearchTabSeat};
    final View[] views = new View[ids.length];
    // Lookups run in array order and stop at the first id not found, which is reported by its
    // resource name. The casts below run only once all nineteen views exist, and a view of the
    // wrong type then fails with ClassCastException.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        final String missingId = root.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // views[0] is passed twice, as the root and as rootLayout. views[3] goes through
    // BillDetailProductBinding.bind, which throws its own NullPointerException if its required
    // children are absent.
    final LedgerListBinding binding = new LedgerListBinding((ConstraintLayout) views[0],
        (ImageButton) views[1], (ImageButton) views[2], BillDetailProductBinding.bind(views[3]),
        (ImageButton) views[4], (LinearLayout) views[5], (EditText) views[6],
        (RecyclerView) views[7], (ConstraintLayout) views[0], (TextView) views[8],
        (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12],
        (HorizontalScrollView) views[13]);
    binding.outerScrollView = (NestedScrollView) root;
    // searchHeader is the same LinearLayout that the constructor stored as toolbar. These fields
    // are not final and are not constructor parameters, which is why they are set here after
    // construction.
    binding.searchHeader = (LinearLayout) views[5];
    binding.catalogSearchClearBtn = (ImageButton) views[4];
    binding.tabsScroll = (HorizontalScrollView) views[13];
    binding.rotatingHint = (TextView) views[14];
    binding.catalogSearchTabAll = (TextView) views[15];
    binding.catalogSearchTabBrand = (TextView) views[16];
    binding.catalogSearchTabModel = (TextView) views[17];
    binding.catalogSearchTabSeat = (TextView) views[18];
    return binding;
  }
}
