/*
 * Shadows WebView for Robolectric, which applies it to WebView::class. Loading HTML through
 * loadDataWithBaseURL also schedules the client's onPageFinished, and the print adapter writes a
 * small PDF-shaped file. Both overrides rely on the load that ShadowWebView records in
 * lastLoadDataWithBaseURL, so the writer always prints the markup loaded last. Printing before any
 * load writes an empty body between the header and the end marker.
 */
package com.my.carocushion.ui

import android.os.Bundle
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.webkit.WebView
import java.io.FileOutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView renders nothing: with this stand-in a loaded page reports that it finished
 * loading, and printing it writes a PDF that holds the page's text (Chromium would lay it out).
 */
@Implements(WebView::class)
class WebViewPrintStandIn : ShadowWebView() {
    @RealObject
    private lateinit var webView: WebView

    @Implementation
    override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
        // The super call records the load, and onWrite later reads it back.
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        // Chromium reports on the main thread's handler, whether or not the view is in a window.
        Handler(Looper.getMainLooper()).post { webViewClient?.onPageFinished(webView, historyUrl) }
    }

    @Implementation
    protected fun createPrintDocumentAdapter(documentName: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
        // Layout completes at once with changed set to true and no page count.
        override fun onLayout(
            oldAttributes: PrintAttributes?, newAttributes: PrintAttributes?, cancellationSignal: CancellationSignal?,
            callback: LayoutResultCallback, extras: Bundle?
        ) = callback.onLayoutFinished(PrintDocumentInfo.Builder(documentName).build(), true)

        // All requested pages are reported as written, whatever range was asked for.
        override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?, callback: WriteResultCallback) {
            // Every tag becomes a space, so <p>Total</p><p>Due</p> gives " Total  Due " and the
            // words stay apart.
            val text = lastLoadDataWithBaseURL?.data.orEmpty().replace(Regex("<[^>]*>"), " ")
            // The header, the text and the end marker go out in one write to the caller's
            // descriptor.
            FileOutputStream(destination.fileDescriptor).write("%PDF-1.4\n$text\n%%EOF\n".toByteArray())
            callback.onWriteFinished(pages)
        }
    }
}
