/*
 * Supplies one footer row holding a spinning progress indicator while hasMore is true, and no rows
 * otherwise. The spinner's CircularProgressDrawable is created on the first bind of a view and
 * reused on later binds. It is started on each bind, then stopped when the row is detached from
 * the window or recycled, so its animation does not keep running once the row is gone.
 */
package app.ledger.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.my.carocushion.R;

import android.view.LayoutInflater;
import app.binding.FrameImageBinding;

import androidx.viewbinding.ViewBindings;

/**
 * Separate adapter for the "Load More" footer row.
 */
public final class LoadMoreAdapter extends RecyclerView.Adapter {
    /**
     * Read only by getItemCount. Nothing here notifies the RecyclerView when this changes, so
     * whoever flips it must send the matching insert or remove notification.
     */
    public boolean hasMore;

    @Override
    public int getItemCount() {
        return this.hasMore ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FrameRowHolder holder = (FrameRowHolder) viewHolder;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // In a staggered grid the footer spans every column instead of filling one cell. Other
        // layout managers' params are left unchanged.
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
        }

        ImageView spinner = (ImageView) holder.binding.image;
        Drawable drawable = spinner.getDrawable();
        CircularProgressDrawable progress;
        if (drawable instanceof CircularProgressDrawable) {
            progress = (CircularProgressDrawable) drawable;
        } else {
            progress = null;
        }

        // Only a view without a progress drawable gets a new one styled with the brand colour. A
        // rebound holder keeps the drawable it already has.
        if (progress == null) {
            progress = new CircularProgressDrawable(spinner.getContext());
            progress.setStyle(CircularProgressDrawable.DEFAULT);
            progress.setColorSchemeColors(spinner.getContext().getColor(R.color.brand_orange));
            spinner.setImageDrawable(progress);
        }

        progress.start();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_cover_load_more, parent, false);
        ImageView spinner = (ImageView) ViewBindings.findChildViewById(view, R.id.seatCoverLoadMoreSpinner);
        // Fails fast when the inflated layout lacks the spinner. The exception carries the id's
        // resource name so the mismatch is easy to find.
        if (spinner == null) {
            String resourceName = view.getResources().getResourceName(R.id.seatCoverLoadMoreSpinner);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        FrameImageBinding binding = new FrameImageBinding((FrameLayout) view, spinner, 13, false);
        return new FrameRowHolder(binding);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // Stops the animation when the row leaves the window. A view without a
        // CircularProgressDrawable is skipped.
        Drawable drawable = ((ImageView) ((FrameRowHolder) viewHolder).binding.image).getDrawable();
        CircularProgressDrawable progress;
        if (drawable instanceof CircularProgressDrawable) {
            progress = (CircularProgressDrawable) drawable;
        } else {
            progress = null;
        }

        if (progress != null) {
            progress.stop();
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        // Recycling stops the animation as well, so a holder waiting in the pool never animates.
        FrameRowHolder holder = (FrameRowHolder) viewHolder;
        Drawable drawable = ((ImageView) holder.binding.image).getDrawable();
        CircularProgressDrawable progress;
        if (drawable instanceof CircularProgressDrawable) {
            progress = (CircularProgressDrawable) drawable;
        } else {
            progress = null;
        }

        if (progress != null) {
            progress.stop();
        }
    }
}
