package app.ledger.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import bindings.FrameItemBinding;

public final class FrameRowHolder extends ViewHolder
{
    /**
     * The binding's root must be a FrameLayout or the constructor throws.
     */
    public final FrameItemBinding binding;

    public FrameRowHolder(FrameItemBinding binding)
    {
        super((FrameLayout) binding.root);
		this.binding = binding;
	}


}
