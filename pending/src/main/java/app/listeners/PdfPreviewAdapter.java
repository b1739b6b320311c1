/*
 * Shows a fixed number of PDF page bitmaps as zoomable PhotoView pages in a RecyclerView.
 * onCreateViewHolder builds a full-size PhotoView with three zoom steps. onBindViewHolder takes
 * the page's bitmap from a small cache. On a miss it blanks the view and launches a coroutine in
 * the activity's lifecycle scope, passing this adapter, the position and the holder. Every bind
 * also resets the zoom and installs a new scale listener built with this adapter.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.my.carocushion.ui.PdfPreviewActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PdfPreviewAdapter extends RecyclerView.Adapter {
    public final PdfPreviewActivity activity;
    public final int itemCount;
    public final PdfPreviewZoomListener callbacks;
    /**
     * Keys are page positions. Each entry counts as size one by default, so at most three bitmaps
     * stay cached and the least recently used one is evicted first.
     */
    public final LruCache bitmapCache = new LruCache(3);

    public PdfPreviewAdapter(PdfPreviewActivity pdfPreviewActivity, int itemCount, PdfPreviewZoomListener pdfPreviewZoomListener) {
        this.activity = pdfPreviewActivity;
        this.itemCount = itemCount;
        this.callbacks = pdfPreviewZoomListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Assumes every holder was created by onCreateViewHolder(), so the cast always holds.
        PdfPageViewHolder pdfPageViewHolder = (PdfPageViewHolder) viewHolder;
        PhotoView photoView = pdfPageViewHolder.photoView;
        Bitmap bitmap = (Bitmap) this.bitmapCache.get(position);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            // Clearing the drawable stops a recycled holder from showing its previous page while
            // the new one loads.
            photoView.setImageDrawable(null);
            PdfPreviewActivity pdfPreviewActivity = this.activity;
            // The job runs in the lifecycle scope, so it is cancelled when the activity is
            // destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(pdfPreviewActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestCoroutine(this, position, pdfPageViewHolder, pdfPreviewActivity, null, 0));
        }
        PhotoViewAttacher attacher = photoView.getAttacher();
        View view = photoView;
        // Resets a recycled page to scale 1.0 without animation, with the focus at half its right
        // and bottom coordinates, so zoom from an earlier bind does not carry over.
        attacher.setScale(1.0f, view.getRight() / 2, view.getBottom() / 2, false);
        photoView.setOnScaleChangeListener(new l3.c_2(22, this));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PhotoView photoView = new PhotoView(viewGroup.getContext(), null);
        photoView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        PhotoViewAttacher attacher = photoView.getAttacher();
        // Validate the minimum, medium and maximum zoom levels before storing them together.
        // Zoom steps are 1.0, 2.5 and 5.0; they must stay in ascending order to pass the check.
        attacher.setScaleLevels(1.0f, 2.5f, 5.0f);
        photoView.setZoomTransitionDuration(220);
        // Lets the parent take the touch once the page is panned to an edge, so scrolling between
        // pages still works while zoomed.
        photoView.setAllowParentInterceptOnEdge(true);
        photoView.setBackgroundColor(0);
        return new PdfPageViewHolder(photoView);
    }
}
