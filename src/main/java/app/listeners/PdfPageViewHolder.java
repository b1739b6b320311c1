/*
 * Holds one page's PhotoView, which is also the holder's item view, so the adapter reaches it
 * directly.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

public final class PdfPageViewHolder extends RecyclerView.ViewHolder {
    public final PhotoView photoView;

    public PdfPageViewHolder(PhotoView photoView) {
        super(photoView);
        this.photoView = photoView;
    }
}
