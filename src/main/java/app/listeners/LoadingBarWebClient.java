/*
 * Hides a screen's loading bar when its WebView finishes loading a page. The kind set at
 * construction picks the screen: 0 is the ledger report and any other value is the sale invoice.
 * In the invoice case the callback also marks the view ready and drops the cached PDF file.
 */
package app.listeners;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.LedgerReportActivity;
import com.my.carocushion.ui.SaleInvoiceActivity;

import app.binding.ActivityLedgerReportBinding;
import app.binding.SaleInvoiceBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingBarWebClient extends WebViewClient {
    public final int kind;
    public final BaseActivity activity;

    public LoadingBarWebClient(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        switch (this.kind) {
            case 0:
                ActivityLedgerReportBinding activityLedgerReportBinding = ((LedgerReportActivity) this.activity).binding;
                // The binding is read when the callback fires. If the activity has not set it yet,
                // the Kotlin helper throws an uninitialized-property error naming binding, so the
                // throw null after it is never reached.
                if (activityLedgerReportBinding != null) {
                    activityLedgerReportBinding.reportLoadingBar.setVisibility(8);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                SaleInvoiceActivity saleInvoiceActivity = (SaleInvoiceActivity) this.activity;
                SaleInvoiceBinding saleInvoiceBinding = saleInvoiceActivity.binding;
                if (saleInvoiceBinding != null) {
                    saleInvoiceBinding.saleInvoiceLoadingBar.setVisibility(8);
                    // These two fields are written on every finished page load, reloads included,
                    // right after the bar is hidden.
                    saleInvoiceActivity.isWebViewReady = true;
                    saleInvoiceActivity.cachedPdfFile = null;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
