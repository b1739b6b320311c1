package app.listeners;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.b1_2;
import androidx.recyclerview.widget.a1_2;
import androidx.recyclerview.widget.a2_2;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.carocushion.ui.PdfPreviewActivity;

import m8.b0_2;

/**
 * Pages PDF bitmaps into zoomable PhotoViews, with at most three rendered pages cached by
 * position.
 */
public final class PdfPreviewAdapter extends a1_2 {
    public final PdfPreviewActivity activity;
    public final int itemCount;
    public final PdfPreviewZoomListener callbacks;
    /**
     * LruCache counts entries by default, so three bitmaps stay in memory and the least recently
     * used page is evicted first.
     */
    public final LruCache bitmapCache = new LruCache(3);

    public PdfPreviewAdapter(PdfPreviewActivity pdfPreviewActivity, int itemCount, PdfPreviewZoomListener pdfPreviewZoomListener) {
        this.activity = pdfPreviewActivity;
        this.itemCount = itemCount;
        this.callbacks = pdfPreviewZoomListener;
    }

    @Override // androidx.recyclerview.widget.a1_2
    public final int c() {
        return this.itemCount;
    }

    @Override // androidx.recyclerview.widget.a1_2
    public final void l(a2_2 viewHolder, int position) {
        // Assumes every holder was created by n(), so the cast always holds.
        PdfPageViewHolder pdfPageViewHolder = (PdfPageViewHolder) viewHolder;
        PhotoView photoView = pdfPageViewHolder.photoView;
        Bitmap bitmap = (Bitmap) this.bitmapCache.get(position);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            // Clears the recycled view first so a reused holder does not show another page's
            // bitmap while this page loads.
            photoView.setImageDrawable(null);
            PdfPreviewActivity pdfPreviewActivity = this.activity;
            // A cache miss starts an asynchronous render for this position, launched from the
            // activity's scope.
            b0_2.o(b1_2.e(pdfPreviewActivity), null, null, new RequestCoroutine(this, position, pdfPageViewHolder, pdfPreviewActivity, null, 0), 3);
        }
        s4.o_2 attacher = photoView.j;
        View view = attacher.n;
        // Resets zoom to 1.0 around the view centre, so a recycled page never keeps the previous
        // page's zoom.
        attacher.e(1.0f, view.getRight() / 2, view.getBottom() / 2, false);
        photoView.setOnScaleChangeListener(new l3.c_2(22, this));
    }

    @Override // androidx.recyclerview.widget.a1_2
    public final a2_2 n(ViewGroup viewGroup, int viewType) {
        // Each page fills its parent (-1 is MATCH_PARENT) and gets a transparent background.
        PhotoView photoView = new PhotoView(viewGroup.getContext(), null);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        s4.o_2 attacher = photoView.j;
        // Validate the minimum, medium and maximum zoom levels before storing them together
        com.bumptech.glide.c_2.d(1.0f, 2.5f, 5.0f);
        // Zoom steps are 1.0, 2.5 and 5.0; they must stay in ascending order to pass the check
        // above.
        attacher.i = 1.0f;
        attacher.j = 2.5f;
        attacher.k = 5.0f;
        photoView.setZoomTransitionDuration(220);
        // Lets the RecyclerView take over the swipe once a zoomed page reaches its edge.
        photoView.setAllowParentInterceptOnEdge(true);
        photoView.setBackgroundColor(0);
        return new PdfPageViewHolder(photoView);
    }
}
