/*
 * Renders an HTML string into a PDF file with a WebView created in memory and handed to
 * WebViewPrintExporter. convert only posts the work to the main thread; runConversion sets up the
 * WebView, and its page-finished hook starts the export, after which the WebView is destroyed and
 * the Callback receives the file or the error.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.print.WebViewPrintExporter;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Utility that performs an HTML to PDF conversion using WebView hidden in memory.
 */
public final class HtmlToPdfConverter {

    private HtmlToPdfConverter() {
    }

    public interface Callback {
        void onSuccess(@NonNull File pdfFile);

        void onError(@NonNull Exception exception);
    }

    public static void convert(@NonNull Context context,
                                @NonNull String html,
                                @NonNull File destination,
                                @NonNull Callback cb) {
        // WebView must be created on UI thread
        Handler main = new Handler(Looper.getMainLooper());
        // Returns at once; results arrive later through cb, so the destination file must not be
        // read right after convert returns.
        main.post(() -> runConversion(context, destination, cb, html));
    }

    static void runConversion(Context context, File file, Callback cb, String html) {
        // The application context keeps the WebView from holding an Activity; calling this
        // directly still requires the main thread.
        WebView webView = new WebView(context.getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The export starts 250 ms after load finishes; the WebView is destroyed before cb
                // runs in both outcomes, so callbacks must not use it.
                new Handler(Looper.getMainLooper()).postDelayed(() -> WebViewPrintExporter.exportHtmlToPdf(webView, file, new WebViewPrintExporter.ExportCallback() {
                    @Override
                    public void onSuccess() {
                        webView.destroy();
                        cb.onSuccess(file);
                    }

                    @Override
                    public void onError(@NonNull Exception error) {
                        webView.destroy();
                        cb.onError(error);
                    }
                }),250L);
            }
        });

        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
