/*
 * Keeps typed references to the eleven views of activity_ledger_report, from the back and range
 * buttons through the summary texts to the swipe-refresh layout and the WebView. The constructor
 * is private, so an instance comes only from bind, called directly or through inflate; bind throws
 * at the first missing view, so every field of an instance is non-null. The class does not
 * implement ViewBinding, so getRoot is a plain method rather than an interface override.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/** Views of activity_ledger_report, looked up by id; the report itself is a WebView page. */
public final class ActivityLedgerReportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ledgerReportBackBtn;

  @NonNull
  public final ImageButton ledgerReportRangeBtn;

  @NonNull
  public final TextView ledgerReportPeriod;

  @NonNull
  public final TextView ledgerReportTotalCollected;

  @NonNull
  public final TextView ledgerReportAllocation;

  @NonNull
  public final TextView ledgerReportCount;

  @NonNull
  public final TextView ledgerReportStatus;

  @NonNull
  public final TextView ledgerReportEmpty;

  @NonNull
  public final ProgressBar reportLoadingBar;

  @NonNull
  public final SwipeRefreshLayout ledgerReportSwipeRefresh;

  @NonNull
  public final WebView reportWebView;

  /**
   * Called only by bind, after every lookup has succeeded.
   */
  private ActivityLedgerReportBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ledgerReportBackBtn, @NonNull ImageButton ledgerReportRangeBtn, @NonNull TextView ledgerReportPeriod, @NonNull TextView ledgerReportTotalCollected, @NonNull TextView ledgerReportAllocation, @NonNull TextView ledgerReportCount, @NonNull TextView ledgerReportStatus, @NonNull TextView ledgerReportEmpty, @NonNull ProgressBar reportLoadingBar, @NonNull SwipeRefreshLayout ledgerReportSwipeRefresh, @NonNull WebView reportWebView) {
    this.rootView = rootView;
    this.ledgerReportBackBtn = ledgerReportBackBtn;
    this.ledgerReportRangeBtn = ledgerReportRangeBtn;
    this.ledgerReportPeriod = ledgerReportPeriod;
    this.ledgerReportTotalCollected = ledgerReportTotalCollected;
    this.ledgerReportAllocation = ledgerReportAllocation;
    this.ledgerReportCount = ledgerReportCount;
    this.ledgerReportStatus = ledgerReportStatus;
    this.ledgerReportEmpty = ledgerReportEmpty;
    this.reportLoadingBar = reportLoadingBar;
    this.ledgerReportSwipeRefresh = ledgerReportSwipeRefresh;
    this.reportWebView = reportWebView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedgerReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not turned into LayoutParams until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedgerReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, because inflate with attachToRoot true would return
    // parent instead of this layout's root; parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_ledger_report, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static ActivityLedgerReportBinding bind(@NonNull View rootView) {
    // The id of the current lookup; after a break it identifies the view that was missing.
    int id;
    // A failed lookup breaks to the end of this block, skipping the return and reaching the throw;
    // lookups run in the order listed, so only the first absent view is reported even when later
    // ones are absent too.
    missingId: {
      id = R.id.ledgerReportBackBtn;
      ImageButton ledgerReportBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportBackBtn == null) {
        break missingId;
      }

      id = R.id.ledgerReportRangeBtn;
      ImageButton ledgerReportRangeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportRangeBtn == null) {
        break missingId;
      }

      id = R.id.ledgerReportPeriod;
      TextView ledgerReportPeriod = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportPeriod == null) {
        break missingId;
      }

      id = R.id.ledgerReportTotalCollected;
      TextView ledgerReportTotalCollected = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportTotalCollected == null) {
        break missingId;
      }

      id = R.id.ledgerReportAllocation;
      TextView ledgerReportAllocation = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportAllocation == null) {
        break missingId;
      }

      id = R.id.ledgerReportCount;
      TextView ledgerReportCount = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportCount == null) {
        break missingId;
      }

      id = R.id.ledgerReportStatus;
      TextView ledgerReportStatus = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportStatus == null) {
        break missingId;
      }

      id = R.id.ledgerReportEmpty;
      TextView ledgerReportEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportEmpty == null) {
        break missingId;
      }

      id = R.id.reportLoadingBar;
      ProgressBar reportLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (reportLoadingBar == null) {
        break missingId;
      }

      id = R.id.ledgerReportSwipeRefresh;
      // Matched like the others: any descendant of the root with this id, at any depth below the
      // root's direct children.
      SwipeRefreshLayout ledgerReportSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ledgerReportSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.reportWebView;
      // A view with this id that is not a WebView throws ClassCastException on assignment instead
      // of yielding null.
      WebView reportWebView = ViewBindings.findChildViewById(rootView, id);
      if (reportWebView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLedgerReportBinding((LinearLayout) rootView, ledgerReportBackBtn, ledgerReportRangeBtn, ledgerReportPeriod, ledgerReportTotalCollected, ledgerReportAllocation, ledgerReportCount, ledgerReportStatus, ledgerReportEmpty, reportLoadingBar, ledgerReportSwipeRefresh, reportWebView);
    }
    // Example: with ledgerReportEmpty absent, id holds R.id.ledgerReportEmpty and the message ends
    // in package:id/ledgerReportEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name; a partly filled binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
