package app.ledger.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.imageload.ImageLoadListener;
import app.imageload.target.LoadTarget;

/**
 * Toggles an image against its text fallback for one row once the image load finishes.
 */
public final class ImageLoadCallback implements ImageLoadListener {
  public final int position;
  public final SelectedIdSet selectedIds;
  public final androidx.lifecycle.i1_2 binding;

  public ImageLoadCallback(final int position, final SelectedIdSet selectedIds, final androidx.lifecycle.i1_2 binding) {
    this.position = position;
    this.selectedIds = selectedIds;
    this.binding = binding;
  }

  @Override
  public void onResourceReady(final int dataSource, final Object resource, final Object model) {
    ((ShapeableImageView)this.binding.i).setVisibility(View.VISIBLE);
    ((TextView)this.binding.h).setVisibility(View.GONE);
  }

  @Override
  public boolean onLoadFailed(final LoadTarget target) {
    // Position 0 is never recorded as a failed load.
    if (this.position > 0) {
      this.selectedIds.ids.add(this.position);
    }

    ((ShapeableImageView)this.binding.i).setImageDrawable(null);
    ((ShapeableImageView)this.binding.i).setVisibility(View.GONE);
    ((TextView)this.binding.h).setVisibility(View.VISIBLE);
    // Returning true marks the failure handled after the fallback text is shown.
    return true;
  }
}
