/*
 * Inflates or wraps the expense_list layout and keeps typed references to its header controls,
 * search field, two cards, status banner, refreshable list, empty state, load-more bar and add
 * button. The inflate overloads create the view tree and hand its root to bind. bind resolves
 * fourteen descendants in order and calls the private constructor. The root is stored twice,
 * privately and as expenseListRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

/**
 * Views of the expense list screen (expense_list).
 */
public final class ExpenseListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up. The constructor assigns the same object as rootView, so it is an alias of the
   * root.
   */
  @NonNull
  public final LinearLayout expenseListRoot;

  @NonNull
  public final LinearLayout expenseHeader;

  @NonNull
  public final ImageView expenseBackBtn;

  @NonNull
  public final ImageView expenseRecycleBinBtn;

  @NonNull
  public final ImageView expenseFilterBtn;

  @NonNull
  public final EditText expenseSearchInput;

  @NonNull
  public final MaterialCardView expenseReportsCard;

  @NonNull
  public final MaterialCardView expenseUserCashCard;

  @NonNull
  public final TextView expenseStatusBanner;

  /**
   * Separate field from expenseRecyclerView. bind requires both, even if one wraps the other.
   */
  @NonNull
  public final SwipeRefreshLayout expenseSwipeRefresh;

  @NonNull
  public final RecyclerView expenseRecyclerView;

  @NonNull
  public final LinearLayout expenseEmptyState;

  @NonNull
  public final TextView expenseEmptyMessage;

  @NonNull
  public final ProgressBar expenseLoadMoreBar;

  @NonNull
  public final MaterialButton expenseAddBtn;

  /**
   * Parameter order must mirror the call at the end of bind. Same-typed slots such as the three
   * ImageView buttons or the two MaterialCardView cards can be swapped without a compile error.
   */
  private ExpenseListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout expenseHeader, @NonNull ImageView expenseBackBtn, @NonNull ImageView expenseRecycleBinBtn, @NonNull ImageView expenseFilterBtn, @NonNull EditText expenseSearchInput, @NonNull MaterialCardView expenseReportsCard, @NonNull MaterialCardView expenseUserCashCard, @NonNull TextView expenseStatusBanner, @NonNull SwipeRefreshLayout expenseSwipeRefresh, @NonNull RecyclerView expenseRecyclerView, @NonNull LinearLayout expenseEmptyState, @NonNull TextView expenseEmptyMessage, @NonNull ProgressBar expenseLoadMoreBar, @NonNull MaterialButton expenseAddBtn) {
    this.rootView = rootView;
    // Public alias of the private root, so outside code can reach the root without getRoot.
    this.expenseListRoot = rootView;
    this.expenseHeader = expenseHeader;
    this.expenseBackBtn = expenseBackBtn;
    this.expenseRecycleBinBtn = expenseRecycleBinBtn;
    this.expenseFilterBtn = expenseFilterBtn;
    this.expenseSearchInput = expenseSearchInput;
    this.expenseReportsCard = expenseReportsCard;
    this.expenseUserCashCard = expenseUserCashCard;
    this.expenseStatusBanner = expenseStatusBanner;
    this.expenseSwipeRefresh = expenseSwipeRefresh;
    this.expenseRecyclerView = expenseRecyclerView;
    this.expenseEmptyState = expenseEmptyState;
    this.expenseEmptyMessage = expenseEmptyMessage;
    this.expenseLoadMoreBar = expenseLoadMoreBar;
    this.expenseAddBtn = expenseAddBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpenseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that inflate returns the layout root; parent must be non-null
    // when attachToParent is true, for addView.
    View root = inflater.inflate(R.layout.expense_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the code reads; the first one missing is reported by its id. */
  @NonNull
  public static ExpenseListBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the failing id. Example: a layout missing
    // expenseFilterBtn passes the first three checks and stops with id equal to
    // R.id.expenseFilterBtn.
    int id;
    missingId: {
      id = R.id.expenseHeader;
      LinearLayout expenseHeader = ViewBindings.findChildViewById(rootView, id);
      if (expenseHeader == null) {
        break missingId;
      }

      id = R.id.expenseBackBtn;
      ImageView expenseBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseBackBtn == null) {
        break missingId;
      }

      id = R.id.expenseRecycleBinBtn;
      ImageView expenseRecycleBinBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecycleBinBtn == null) {
        break missingId;
      }

      id = R.id.expenseFilterBtn;
      ImageView expenseFilterBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseFilterBtn == null) {
        break missingId;
      }

      id = R.id.expenseSearchInput;
      EditText expenseSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (expenseSearchInput == null) {
        break missingId;
      }

      // Both cards are required. A layout lacking either one fails here before the banner and list
      // are checked.
      id = R.id.expenseReportsCard;
      MaterialCardView expenseReportsCard = ViewBindings.findChildViewById(rootView, id);
      if (expenseReportsCard == null) {
        break missingId;
      }

      id = R.id.expenseUserCashCard;
      MaterialCardView expenseUserCashCard = ViewBindings.findChildViewById(rootView, id);
      if (expenseUserCashCard == null) {
        break missingId;
      }

      id = R.id.expenseStatusBanner;
      TextView expenseStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (expenseStatusBanner == null) {
        break missingId;
      }

      // The refresh wrapper and the list are found as independent descendants of the root.
      id = R.id.expenseSwipeRefresh;
      SwipeRefreshLayout expenseSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (expenseSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.expenseRecyclerView;
      RecyclerView expenseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expenseRecyclerView == null) {
        break missingId;
      }

      id = R.id.expenseEmptyState;
      LinearLayout expenseEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (expenseEmptyState == null) {
        break missingId;
      }

      id = R.id.expenseEmptyMessage;
      TextView expenseEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (expenseEmptyMessage == null) {
        break missingId;
      }

      id = R.id.expenseLoadMoreBar;
      ProgressBar expenseLoadMoreBar = ViewBindings.findChildViewById(rootView, id);
      if (expenseLoadMoreBar == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all fourteen views were found.
      id = R.id.expenseAddBtn;
      MaterialButton expenseAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (expenseAddBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ExpenseListBinding((LinearLayout) rootView, expenseHeader, expenseBackBtn, expenseRecycleBinBtn, expenseFilterBtn, expenseSearchInput, expenseReportsCard, expenseUserCashCard, expenseStatusBanner, expenseSwipeRefresh, expenseRecyclerView, expenseEmptyState, expenseEmptyMessage, expenseLoadMoreBar, expenseAddBtn);
    }
    // getResourceName converts the stored id into package:type/name text, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
