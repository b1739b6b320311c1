package app.listeners;

import androidx.recyclerview.widget.a2_2;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Holds the PhotoView that serves as one PDF page's whole item view.
 */
public final class PdfPageViewHolder extends a2_2 {
    public final PhotoView photoView;

    public PdfPageViewHolder(PhotoView photoView) {
        super(photoView);
        this.photoView = photoView;
    }
}
