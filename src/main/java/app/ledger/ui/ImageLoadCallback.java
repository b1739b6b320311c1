/*
 * Glide listener for one row's image load that switches between the i image view and the h text
 * view of a FiveViewRowBinding. On success, the image shows and the text hides. On failure, the
 * image is cleared and hidden, the text is shown, and the row position is recorded in the shared
 * SelectedIdSet.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImageLoadCallback implements RequestListener {
  public final int position;
  public final SelectedIdSet selectedIds;
  public final app.binding.FiveViewRowBinding binding;

  public ImageLoadCallback(final int position, final SelectedIdSet selectedIds, final app.binding.FiveViewRowBinding binding) {
    this.position = position;
    this.selectedIds = selectedIds;
    this.binding = binding;
  }

  @Override
  public boolean onResourceReady(final Object resource, final Object model, final Target target, final DataSource dataSource, final boolean isFirstResource) {
    ((ShapeableImageView)this.binding.i).setVisibility(View.VISIBLE);
    ((TextView)this.binding.h).setVisibility(View.GONE);
    // Returning false lets Glide put the resource into the target.
    return false;
  }

  @Override
  public boolean onLoadFailed(final GlideException e, final Object model, final Target target, final boolean isFirstResource) {
    // Position 0 is never recorded; any positive position is added to loadedBrandIds.
    if (this.position > 0) {
      this.selectedIds.loadedBrandIds.add(this.position);
    }

    ((ShapeableImageView)this.binding.i).setImageDrawable(null);
    ((ShapeableImageView)this.binding.i).setVisibility(View.GONE);
    ((TextView)this.binding.h).setVisibility(View.VISIBLE);
    // Returning true marks the failure as handled, so Glide does not call the target's own
    // onLoadFailed.
    return true;
  }
}
