/*
 * Turns a WebView's current content into a PDF file by driving its print adapter directly. Layout
 * runs first, and the layout callback then writes all pages into a descriptor opened on the target
 * file. Layout failure, write failure and cancellation at either stage each reach the caller as an
 * IOException. The descriptor is closed on every write outcome before the caller is told.
 */
package android.print;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

/**
 * Prints a loaded WebView to a PDF file through the WebView's own print adapter, without the
 * system print dialog. It lives in android.print because the adapter's layout and write callbacks
 * are only constructible from this package.
 */
public final class WebViewPrintExporter {

    public interface ExportCallback {
        void onSuccess();

        void onError(@NonNull Exception error);
    }

    /**
     * Not instantiable; all members are static.
     */
    private WebViewPrintExporter() {
    }

    /**
     * Lays the page out on A4 without margins and writes all pages to file, replacing what it
     * held. Exactly one callback method runs, on the thread the adapter reports on.
     */
    public static void exportHtmlToPdf(WebView webView, File file, ExportCallback callback) {
        // The page box comes from A4 with zero margins, and the 600 by 600 resolution is the one
        // the adapter lays out for.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(file.getName());
        // Old attributes, cancellation signal and extras are all null, so layout is treated as a
        // first layout and nothing here can cancel it.
        adapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                ParcelFileDescriptor descriptor;
                try {
                    // Opened to create the file if absent and truncate it, so an older, longer PDF
                    // leaves no trailing bytes behind.
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE
                            | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE);
                } catch (IOException e) {
                    // If the file cannot be opened, the write never starts and the caller receives
                    // the exception thrown by open.
                    callback.onError(e);
                    return;
                }
                // ALL_PAGES asks for every page the layout produced; the fresh CancellationSignal
                // is never cancelled by this code.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                // Closing before onSuccess means the descriptor is released by the
                                // time the caller opens the file.
                                close(descriptor);
                                callback.onSuccess();
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(descriptor);
                                callback.onError(new IOException("PDF write failed: " + error));
                            }

                            @Override
                            public void onWriteCancelled() {
                                close(descriptor);
                                callback.onError(new IOException("PDF write cancelled"));
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.onError(new IOException("PDF layout failed: " + error));
            }

            @Override
            public void onLayoutCancelled() {
                callback.onError(new IOException("PDF layout cancelled"));
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException ignored) {
            // The pages are already written; a failed close changes nothing for the caller.
        }
    }
}
