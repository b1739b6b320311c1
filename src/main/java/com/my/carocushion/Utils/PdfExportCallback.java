/*
 * Resumes a suspended coroutine when a WebView print export finishes: on success with the output
 * file, on error with a failure carrying the exception.
 */
package com.my.carocushion.Utils;

import android.print.WebViewPrintExporter;

import java.io.File;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

public final class PdfExportCallback implements WebViewPrintExporter.ExportCallback {
    public final CancellableContinuation<? super File> continuation;
    public final File outputFile;

    public PdfExportCallback(CancellableContinuation<? super File> continuation, File outputFile) {
        this.continuation = continuation;
        this.outputFile = outputFile;
    }

    @Override
    public void onSuccess() {
        CancellableContinuation<? super File> pending = this.continuation;
        // Skipping inactive continuations stops a callback that arrives after cancellation, or
        // after an earlier resume, from resuming a second time.
        if (pending.isActive()) {
            pending.resumeWith(this.outputFile);
        }

    }

    @Override
    public void onError(Exception error) {
        CancellableContinuation<? super File> pending = this.continuation;
        if (pending.isActive()) {
            pending.resumeWith(ResultKt.createFailure((Throwable) error));
        }

    }
}
