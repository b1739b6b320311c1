/*
 * A ViewHolder that keeps an image frame binding and uses its root, cast to FrameLayout, as the
 * item view. The cast throws if that root is any other view type.
 */
package app.ledger.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.binding.FrameImageBinding;

public final class FrameRowHolder extends ViewHolder
{
    public final FrameImageBinding binding;

    public FrameRowHolder(FrameImageBinding binding)
    {
        super((FrameLayout) binding.root);
		this.binding = binding;
	}


}
