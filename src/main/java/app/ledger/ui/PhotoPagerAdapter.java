/*
 * Shows each SeatDetail as a zoomable page, loading its detail image with Glide. When a different
 * list image exists, it is shown as a thumbnail while the detail image loads. Every page starts at
 * scale 1 with the zoom hint visible. A ZoomScaleListener built with this adapter and the holder
 * receives the PhotoView's scale changes. setZoomed keeps the hint chip, the parent's edge swipe
 * and the onScaleChange callback in step. Pages are reset to unzoomed both on bind and on attach.
 */
package app.ledger.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.github.chrisbanes.photoview.PhotoView;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ViewUtils;
import com.my.carocushion.data.response.SeatDetail;
import com.my.carocushion.data.response.SeatResModelKt;
import com.my.carocushion.ui.DisplayImageActivity;

import kotlin.text.StringsKt;
import photo.ZoomScaleListener;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * ViewPager adapter for full-screen photo display.
 */
public final class PhotoPagerAdapter extends RecyclerView.Adapter {
    public final DisplayImageActivity activity;
    /**
     * Holds the list passed to the constructor, not a copy, so setData also rewrites the caller's
     * list.
     */
    public final ArrayList items;
    public final Function1 onScaleChange;

    public PhotoPagerAdapter(DisplayImageActivity activity, ArrayList arrayData, Function1 onScaleChange) {
        super();
        this.activity = activity;
        this.items = arrayData;
        this.onScaleChange = onScaleChange;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        SeatDetail detail = (SeatDetail) this.items.get(position);
        PhotoView photoView = holder.photoView;
        photoView.setMinimumScale(1.0F);
        photoView.setMediumScale(2.5F);
        photoView.setMaximumScale(5.0F);
        // The three levels repeat the minimum, medium and maximum set just above, in that order.
        photoView.setScaleLevels(1.0F, 2.5F, 5.0F);
        photoView.setZoomTransitionDuration(220);
        // Resets without animation, because a recycled holder may still carry the previous page's
        // zoom.
        photoView.setScale(1.0F, false);
        // Unzoomed, the parent may take a drag that reaches the image edge, which lets a swipe
        // change pages. setZoomed turns this off while zoomed.
        photoView.setAllowParentInterceptOnEdge(true);
        photoView.setOnScaleChangeListener(new ZoomScaleListener(this, holder));
        ViewUtils.styleHintChip(holder.zoomHintChip);
        this.setZoomed(holder, false);
        String detailUrl = SeatResModelKt.detailImageUrl(detail);
        String listUrl = SeatResModelKt.listImageUrl(detail);
        DisplayImageActivity activity = this.activity;
        // Each request has its own signature from imageCacheKey, tagged "high" or "thumbnail",
        // which Glide folds into its cache key. The full image and the thumbnail are therefore
        // cached as separate entries.
        RequestBuilder<Drawable> request = Glide.with(activity).load(detailUrl)
                .error(R.drawable.error_img)
                .placeholder(R.drawable.ic_baseline_photo_library_24)
                .signature(new ObjectKey(SeatResModelKt.imageCacheKey(detail, "high")));
        // Show the list image as a thumbnail while the detail image loads
        if (listUrl != null && !StringsKt.isBlank(listUrl) && !listUrl.equals(detailUrl)) {
            // Skipped when the list URL is null, blank or the same as the detail URL, so the same
            // image is not loaded twice.
            request.thumbnail(Glide.with((Context) activity).load(listUrl)
                    .signature(new ObjectKey(SeatResModelKt.imageCacheKey(detail, "thumbnail"))));
        }

        request.into(photoView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewpager_item_layout, parent, false);
        // The page root takes neither clicks nor focus and draws no foreground, which leaves touch
        // handling to the PhotoView.
        view.setClickable(false);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        view.setForeground(null);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        holder.photoView.setScale(1.0F, false);
        this.setZoomed(holder, false);
    }

    /**
     * When zoomed, the hint hides and the parent may no longer intercept edge drags, so panning
     * does not change pages. The callback receives the same flag.
     */
    public final void setZoomed(PhotoViewHolder holder, boolean zoomed) {
        holder.zoomHintChip.setVisibility(zoomed ? View.GONE : View.VISIBLE);
        holder.photoView.setAllowParentInterceptOnEdge(!zoomed);
        this.onScaleChange.invoke(zoomed);
    }

    public final void setData(ArrayList data) {
        // Copies first, so passing this adapter's own items list does not empty the source before
        // addAll reads it. notifyDataSetChanged then rebinds every page.
        ArrayList copy = new ArrayList(data);
        ArrayList items = this.items;
        items.clear();
        items.addAll(copy);
        this.notifyDataSetChanged();
    }
}
