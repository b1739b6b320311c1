/*
 * Replaces PdfProcessor's native reading under Robolectric so PdfRenderer can open the files
 * PdfDocumentStandIn writes. create reads the whole file, rejects anything without the %PDF header
 * and counts the page objects; the page count, fixed page size and no-op rendering then answer the
 * renderer's later calls.
 */
package app.sync

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfProcessor
import android.graphics.pdf.RenderParams
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric has no PDF reader either (PdfRenderer reads through PdfProcessor's natives): this
 * stand-in reads what [PdfDocumentStandIn] writes, one A4 page per page object, and leaves the
 * pages blank when they are rendered.
 */
@Implements(PdfProcessor::class)
class PdfProcessorStandIn {
    /**
     * Set by create; getNumPages reports it.
     */
    private var pages = 0

    @Implementation
    protected fun __constructor__() = Unit

    @Implementation
    protected fun create(input: ParcelFileDescriptor, params: LoadParams?) {
        // The descriptor stays open: the renderer closes it.
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        // A file not starting with %PDF fails as an IOException, as an unreadable PDF would.
        if (!text.startsWith("%PDF")) throw IOException("not a PDF")
        // The word boundary keeps "/Type /Pages" from counting, so only single page objects are
        // counted.
        pages = Regex("/Type /Page\\b").findAll(text).count()
    }

    @Implementation
    protected fun getNumPages(): Int = pages

    @Implementation
    protected fun getPageWidth(page: Int): Int = 595

    @Implementation
    protected fun getPageHeight(page: Int): Int = 842

    @Implementation
    protected fun retainPage(page: Int) = Unit

    @Implementation
    protected fun releasePage(page: Int) = Unit

    @Implementation
    protected fun renderPage(page: Int, bitmap: Bitmap, clip: Rect?, transform: Matrix?, params: RenderParams, hideTextAnnotations: Boolean) = Unit

    @Implementation
    protected fun ensurePdfDestroyed() = Unit
}
