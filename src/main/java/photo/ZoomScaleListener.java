/*
 * Connects one page's PhotoView scale changes to the pager adapter. The callback's arguments go
 * unused; the decision comes from the photo's current overall scale.
 */
package photo;

import app.ledger.ui.PhotoPagerAdapter;
import app.ledger.ui.PhotoViewHolder;

import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * Tells the pager adapter whether a page's photo is zoomed past its minimum scale, so the zoom
 * hint hides and the pager stops taking edge swipes while the user pans.
 */
public final class ZoomScaleListener implements OnScaleChangedListener {
    public final PhotoPagerAdapter adapter;
    public final PhotoViewHolder holder;

    public ZoomScaleListener(PhotoPagerAdapter adapter, PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // The 1.01 margin keeps a photo resting at scale 1, give or take rounding, counted as not
        // zoomed: 1.005 gives false, 1.2 gives true.
        adapter.setZoomed(holder, holder.photoView.getScale() > 1.01F);
    }
}
