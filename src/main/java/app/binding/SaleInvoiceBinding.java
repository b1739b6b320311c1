/*
 * Inflates the sale invoice layout, or binds an existing root, and resolves its header row, its
 * back, share, download and print buttons, the toolbar title, the linear loading bar, the
 * swipe-refresh container, the WebView, and the view-ledger and pay-bill buttons. Both inflate
 * overloads end in bind. bind looks the eleven child views up in a fixed order and throws on the
 * first one absent. A returned binding therefore has every field set, and its root is reachable
 * only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.my.carocushion.R;

/** Views of activity_sale_invoice, looked up by id. */
public final class SaleInvoiceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout saleInvoiceHeader;

  @NonNull
  public final ImageButton saleInvoiceBackBtn;

  @NonNull
  public final TextView saleInvoiceToolbarTitle;

  @NonNull
  public final ImageButton saleInvoiceShareBtn;

  @NonNull
  public final ImageButton saleInvoiceDownloadBtn;

  @NonNull
  public final ImageButton saleInvoicePrintBtn;

  @NonNull
  public final LinearProgressIndicator saleInvoiceLoadingBar;

  @NonNull
  public final SwipeRefreshLayout saleInvoiceSwipeRefresh;

  @NonNull
  public final WebView saleInvoiceWebView;

  @NonNull
  public final MaterialButton saleInvoiceViewLedgerBtn;

  @NonNull
  public final MaterialButton saleInvoicePayBillBtn;

  /**
   * Private, so only bind creates instances, and only after all eleven lookups have succeeded.
   */
  private SaleInvoiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout saleInvoiceHeader, @NonNull ImageButton saleInvoiceBackBtn, @NonNull TextView saleInvoiceToolbarTitle, @NonNull ImageButton saleInvoiceShareBtn, @NonNull ImageButton saleInvoiceDownloadBtn, @NonNull ImageButton saleInvoicePrintBtn, @NonNull LinearProgressIndicator saleInvoiceLoadingBar, @NonNull SwipeRefreshLayout saleInvoiceSwipeRefresh, @NonNull WebView saleInvoiceWebView, @NonNull MaterialButton saleInvoiceViewLedgerBtn, @NonNull MaterialButton saleInvoicePayBillBtn) {
    this.rootView = rootView;
    this.saleInvoiceHeader = saleInvoiceHeader;
    this.saleInvoiceBackBtn = saleInvoiceBackBtn;
    this.saleInvoiceToolbarTitle = saleInvoiceToolbarTitle;
    this.saleInvoiceShareBtn = saleInvoiceShareBtn;
    this.saleInvoiceDownloadBtn = saleInvoiceDownloadBtn;
    this.saleInvoicePrintBtn = saleInvoicePrintBtn;
    this.saleInvoiceLoadingBar = saleInvoiceLoadingBar;
    this.saleInvoiceSwipeRefresh = saleInvoiceSwipeRefresh;
    this.saleInvoiceWebView = saleInvoiceWebView;
    this.saleInvoiceViewLedgerBtn = saleInvoiceViewLedgerBtn;
    this.saleInvoicePayBillBtn = saleInvoicePayBillBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root's layout_ attributes are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleInvoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so it returns the inflated root rather than the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_sale_invoice, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /** Looks up every view the screen reads; the first one missing is reported by its id. */
  @NonNull
  public static SaleInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first and breaks out of this labeled block when the view is
    // absent, so the code after the block knows which id failed; the block itself only exits by
    // returning.
    missingId: {
      id = R.id.saleInvoiceHeader;
      // findChildViewById searches only the descendants of rootView, and the first match in child
      // order wins, so the root's own id never matches and a duplicated id binds its earliest
      // occurrence.
      LinearLayout saleInvoiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceHeader == null) {
        break missingId;
      }

      id = R.id.saleInvoiceBackBtn;
      ImageButton saleInvoiceBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceBackBtn == null) {
        break missingId;
      }

      id = R.id.saleInvoiceToolbarTitle;
      TextView saleInvoiceToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceToolbarTitle == null) {
        break missingId;
      }

      id = R.id.saleInvoiceShareBtn;
      ImageButton saleInvoiceShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceShareBtn == null) {
        break missingId;
      }

      id = R.id.saleInvoiceDownloadBtn;
      ImageButton saleInvoiceDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceDownloadBtn == null) {
        break missingId;
      }

      id = R.id.saleInvoicePrintBtn;
      ImageButton saleInvoicePrintBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoicePrintBtn == null) {
        break missingId;
      }

      id = R.id.saleInvoiceLoadingBar;
      LinearProgressIndicator saleInvoiceLoadingBar = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceLoadingBar == null) {
        break missingId;
      }

      id = R.id.saleInvoiceSwipeRefresh;
      SwipeRefreshLayout saleInvoiceSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.saleInvoiceWebView;
      WebView saleInvoiceWebView = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceWebView == null) {
        break missingId;
      }

      id = R.id.saleInvoiceViewLedgerBtn;
      MaterialButton saleInvoiceViewLedgerBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoiceViewLedgerBtn == null) {
        break missingId;
      }

      id = R.id.saleInvoicePayBillBtn;
      MaterialButton saleInvoicePayBillBtn = ViewBindings.findChildViewById(rootView, id);
      if (saleInvoicePayBillBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here even
      // though every child was found.
      return new SaleInvoiceBinding((LinearLayout) rootView, saleInvoiceHeader, saleInvoiceBackBtn, saleInvoiceToolbarTitle, saleInvoiceShareBtn, saleInvoiceDownloadBtn, saleInvoicePrintBtn, saleInvoiceLoadingBar, saleInvoiceSwipeRefresh, saleInvoiceWebView, saleInvoiceViewLedgerBtn, saleInvoicePayBillBtn);
    }
    // Converts the failed id to its resource name, e.g. a layout without the print button fails at
    // the sixth check with saleInvoicePrintBtn in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
