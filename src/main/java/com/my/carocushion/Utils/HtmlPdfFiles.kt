/*
 * Wraps the callback-based HtmlToPdfConverter in a suspend call that resumes with the written file
 * or rethrows the converter's exception.
 */
package com.my.carocushion.Utils

import android.content.Context
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Prints [htmlContent] to `<cache>/pdf/<fileName>.pdf` through [HtmlToPdfConverter] and returns
 * the file once it is written; a failed export is thrown.
 */
suspend fun savePdf(context: Context, htmlContent: String, fileName: String): File {
    // The cache pdf directory is created on first use, and the same fileName always points at the
    // same destination.
    val dir = File(context.cacheDir, "pdf").apply { mkdirs() }
    val destination = File(dir, "$fileName.pdf")
    return suspendCancellableCoroutine { cont ->
        HtmlToPdfConverter.convert(context, htmlContent, destination, object : HtmlToPdfConverter.Callback {
            override fun onSuccess(pdfFile: File) = cont.resume(pdfFile)
            override fun onError(exception: Exception) = cont.resumeWithException(exception)
        })
    }
}
