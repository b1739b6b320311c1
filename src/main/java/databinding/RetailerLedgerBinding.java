/*
 * Ties the activity_retailer_ledger layout to typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up twenty-one views by id, one after another, and
 * passes them with the root to the private constructor only when all are present. A screen can
 * also call bind directly on a tree it inflated itself. The object holds nothing but these final
 * references, and a missing id ends binding with a NullPointerException that names it.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.my.carocushion.R;

/** Views of activity_retailer_ledger, looked up by id. */
public final class RetailerLedgerBinding {
  /**
   * Kept private and exposed through getRoot. It is the view bind was given, cast to LinearLayout,
   * so after inflate it is the top view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ledgerHeader;

  @NonNull
  public final ImageButton ledgerBackBtn;

  @NonNull
  public final TextView ledgerToolbarTitle;

  @NonNull
  public final ImageButton btnViewLedgerPdf;

  @NonNull
  public final TextView ledgerStatusBanner;

  @NonNull
  public final MaterialCardView ledgerSummaryCard;

  @NonNull
  public final TextView ledgerOutstandingLabel;

  @NonNull
  public final TextView ledgerOutstandingAmount;

  @NonNull
  public final TextView ledgerOutstandingHint;

  @NonNull
  public final TextView ledgerStatBillsValue;

  @NonNull
  public final TextView ledgerStatBilledValue;

  @NonNull
  public final TextView ledgerStatPiecesValue;

  @NonNull
  public final MaterialButton btnRecordPayment;

  @NonNull
  public final MaterialButton btnViewPayments;

  @NonNull
  public final LinearLayout ledgerSectionHeader;

  @NonNull
  public final TextView ledgerSectionTitle;

  @NonNull
  public final TextView ledgerSectionCount;

  @NonNull
  public final TextView ledgerEmptyState;

  @NonNull
  public final SwipeRefreshLayout ledgerSwipeRefresh;

  @NonNull
  public final RecyclerView ledgerRecyclerView;

  @NonNull
  public final LinearProgressIndicator ledgerLoadMoreBar;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so no public
   * field is ever null. Arguments must arrive in the order bind passes them; most are TextViews,
   * so swapping two would still compile.
   */
  private RetailerLedgerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ledgerHeader, @NonNull ImageButton ledgerBackBtn, @NonNull TextView ledgerToolbarTitle, @NonNull ImageButton btnViewLedgerPdf, @NonNull TextView ledgerStatusBanner, @NonNull MaterialCardView ledgerSummaryCard, @NonNull TextView ledgerOutstandingLabel, @NonNull TextView ledgerOutstandingAmount, @NonNull TextView ledgerOutstandingHint, @NonNull TextView ledgerStatBillsValue, @NonNull TextView ledgerStatBilledValue, @NonNull TextView ledgerStatPiecesValue, @NonNull MaterialButton btnRecordPayment, @NonNull MaterialButton btnViewPayments, @NonNull LinearLayout ledgerSectionHeader, @NonNull TextView ledgerSectionTitle, @NonNull TextView ledgerSectionCount, @NonNull TextView ledgerEmptyState, @NonNull SwipeRefreshLayout ledgerSwipeRefresh, @NonNull RecyclerView ledgerRecyclerView, @NonNull LinearProgressIndicator ledgerLoadMoreBar) {
    this.rootView = rootView;
    this.ledgerHeader = ledgerHeader;
    this.ledgerBackBtn = ledgerBackBtn;
    this.ledgerToolbarTitle = ledgerToolbarTitle;
    this.btnViewLedgerPdf = btnViewLedgerPdf;
    this.ledgerStatusBanner = ledgerStatusBanner;
    this.ledgerSummaryCard = ledgerSummaryCard;
    this.ledgerOutstandingLabel = ledgerOutstandingLabel;
    this.ledgerOutstandingAmount = ledgerOutstandingAmount;
    this.ledgerOutstandingHint = ledgerOutstandingHint;
    this.ledgerStatBillsValue = ledgerStatBillsValue;
    this.ledgerStatBilledValue = ledgerStatBilledValue;
    this.ledgerStatPiecesValue = ledgerStatPiecesValue;
    this.btnRecordPayment = btnRecordPayment;
    this.btnViewPayments = btnViewPayments;
    this.ledgerSectionHeader = ledgerSectionHeader;
    this.ledgerSectionTitle = ledgerSectionTitle;
    this.ledgerSectionCount = ledgerSectionCount;
    this.ledgerEmptyState = ledgerEmptyState;
    this.ledgerSwipeRefresh = ledgerSwipeRefresh;
    this.ledgerRecyclerView = ledgerRecyclerView;
    this.ledgerLoadMoreBar = ledgerLoadMoreBar;
  }

  /**
   * Returns the view handed to bind; every public field was found below it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere,
   * so the caller has to add it, for example through setContentView.
   */
  @NonNull
  public static RetailerLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching. It therefore uses parent only to build the
   * root's layout parameters and returns the layout's own root rather than parent. Attaching, when
   * asked, is done by the explicit addView below, and either way bind receives the root.
   */
  @NonNull
  public static RetailerLedgerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_retailer_ledger, parent, false);
    // When attachToParent is true, parent is dereferenced here, so callers must pass a non-null
    // parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static RetailerLedgerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was not
    // found, which is all the code after the block needs.
    int id;
    // The labeled block is the single failure exit: each missing view breaks out to the error code
    // below, while full success leaves through the return inside. Falling out of the block
    // therefore always means a view was missing.
    missingId: {
      id = R.id.ledgerHeader;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its generic result is cast at this assignment, so a view of another class under this id
      // throws ClassCastException here instead of breaking.
      LinearLayout ledgerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ledgerHeader == null) {
        break missingId;
      }

      id = R.id.ledgerBackBtn;
      ImageButton ledgerBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBackBtn == null) {
        break missingId;
      }

      id = R.id.ledgerToolbarTitle;
      TextView ledgerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ledgerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.btnViewLedgerPdf;
      ImageButton btnViewLedgerPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLedgerPdf == null) {
        break missingId;
      }

      // Example: with both ledgerStatusBanner and ledgerRecyclerView absent, the break here leaves
      // id at R.id.ledgerStatusBanner. The later lookups never run, so only the banner is named.
      id = R.id.ledgerStatusBanner;
      TextView ledgerStatusBanner = ViewBindings.findChildViewById(rootView, id);
      if (ledgerStatusBanner == null) {
        break missingId;
      }

      id = R.id.ledgerSummaryCard;
      MaterialCardView ledgerSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSummaryCard == null) {
        break missingId;
      }

      id = R.id.ledgerOutstandingLabel;
      TextView ledgerOutstandingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ledgerOutstandingLabel == null) {
        break missingId;
      }

      id = R.id.ledgerOutstandingAmount;
      TextView ledgerOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (ledgerOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.ledgerOutstandingHint;
      TextView ledgerOutstandingHint = ViewBindings.findChildViewById(rootView, id);
      if (ledgerOutstandingHint == null) {
        break missingId;
      }

      id = R.id.ledgerStatBillsValue;
      TextView ledgerStatBillsValue = ViewBindings.findChildViewById(rootView, id);
      if (ledgerStatBillsValue == null) {
        break missingId;
      }

      id = R.id.ledgerStatBilledValue;
      TextView ledgerStatBilledValue = ViewBindings.findChildViewById(rootView, id);
      if (ledgerStatBilledValue == null) {
        break missingId;
      }

      id = R.id.ledgerStatPiecesValue;
      TextView ledgerStatPiecesValue = ViewBindings.findChildViewById(rootView, id);
      if (ledgerStatPiecesValue == null) {
        break missingId;
      }

      id = R.id.btnRecordPayment;
      MaterialButton btnRecordPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordPayment == null) {
        break missingId;
      }

      id = R.id.btnViewPayments;
      MaterialButton btnViewPayments = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPayments == null) {
        break missingId;
      }

      id = R.id.ledgerSectionHeader;
      LinearLayout ledgerSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSectionHeader == null) {
        break missingId;
      }

      id = R.id.ledgerSectionTitle;
      TextView ledgerSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSectionTitle == null) {
        break missingId;
      }

      id = R.id.ledgerSectionCount;
      TextView ledgerSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSectionCount == null) {
        break missingId;
      }

      id = R.id.ledgerEmptyState;
      TextView ledgerEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (ledgerEmptyState == null) {
        break missingId;
      }

      id = R.id.ledgerSwipeRefresh;
      SwipeRefreshLayout ledgerSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ledgerSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.ledgerRecyclerView;
      RecyclerView ledgerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerRecyclerView == null) {
        break missingId;
      }

      // Last lookup; control reaches the return below only if all twenty-one succeeded.
      id = R.id.ledgerLoadMoreBar;
      LinearProgressIndicator ledgerLoadMoreBar = ViewBindings.findChildViewById(rootView, id);
      if (ledgerLoadMoreBar == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded. A root that is not a LinearLayout
      // therefore surfaces here as a ClassCastException, not as a missing id.
      return new RetailerLedgerBinding((LinearLayout) rootView, ledgerHeader, ledgerBackBtn, ledgerToolbarTitle, btnViewLedgerPdf, ledgerStatusBanner, ledgerSummaryCard, ledgerOutstandingLabel, ledgerOutstandingAmount, ledgerOutstandingHint, ledgerStatBillsValue, ledgerStatBilledValue, ledgerStatPiecesValue, btnRecordPayment, btnViewPayments, ledgerSectionHeader, ledgerSectionTitle, ledgerSectionCount, ledgerEmptyState, ledgerSwipeRefresh, ledgerRecyclerView, ledgerLoadMoreBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/ledgerEmptyState, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown, so inflate and bind declare nothing and callers see a
    // crash unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
