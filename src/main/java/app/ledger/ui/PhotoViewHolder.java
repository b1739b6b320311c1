/*
 * Looks up the PhotoView and the zoom hint TextView once, when the page view is created. The
 * adapter's bind and zoom code then reuses them without searching the view tree again.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.my.carocushion.R;

public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    public final PhotoView photoView;
    public final TextView zoomHintChip;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        View preview = itemView.findViewById(R.id.img_preview);
        this.photoView = (PhotoView) preview;
        View hintChip = itemView.findViewById(R.id.zoom_hint_chip);
        this.zoomHintChip = (TextView) hintChip;
    }
}
