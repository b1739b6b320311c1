/*
 * Replaces PdfDocument's native methods under Robolectric so report code can draw pages and write
 * a file. nativeStartPage hands back the native handle of a real bitmap canvas for each page,
 * nativeFinishPage counts pages, and nativeWriteTo writes a tiny PDF with one page object per
 * counted page. PdfProcessorStandIn reads that output back, finding the pages by counting those
 * objects.
 */
package app.sync

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no PdfDocument (its natives are missing in both graphics modes): this stand-in
 * gives the framework's PdfDocument a document and pages to draw on (Robolectric's bitmap
 * canvases) and writes a minimal PDF, so the code that makes reports runs to the
 * end and writes its files.
 */
@Implements(PdfDocument::class)
class PdfDocumentStandIn {
    /**
     * Counts finished pages for this document; nativeWriteTo writes this many page objects.
     */
    private var pages = 0

    @Implementation
    protected fun nativeCreateDocument(): Long = 1L

    @Implementation
    protected fun nativeFinishPage(document: Long) {
        pages++
    }

    /** One page object per finished page, so a reader ([PdfProcessorStandIn]) finds the pages. */
    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // The %PDF header is what PdfProcessorStandIn checks before it counts page objects.
        out.write("%PDF-1.4\n".toByteArray())
        repeat(pages) { out.write("${it + 1} 0 obj << /Type /Page >> endobj\n".toByteArray()) }
        out.write("%%EOF\n".toByteArray())
    }

    @Implementation
    protected fun nativeClose(document: Long) = Unit

    companion object {
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            // A page is a bitmap canvas of the page's size; PdfCanvas wraps its native handle.
            val page = Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
            // PdfCanvas frees the native canvas when the page finishes; the bitmap canvas would free it
            // again when collected (in native graphics mode a crash), so it is never let go.
            pageCanvases.add(page)
            return Canvas::class.java.getMethod("getNativeCanvasWrapper").invoke(page) as Long
        }

        /**
         * Held in the companion object, so the canvases stay referenced for the whole test run and
         * the list only grows.
         */
        private val pageCanvases = ArrayList<Canvas>()
    }
}
