/*
 * A ViewHolder that keeps a card binding and passes the binding's field, cast to MaterialCardView,
 * to the base class as its item view.
 */
package app.ledger.ui;

import com.google.android.material.card.MaterialCardView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CardRowHolder extends ViewHolder
{

	public final app.binding.EightViewCardBinding binding;

	public CardRowHolder(app.binding.EightViewCardBinding binding)
	{
        super((MaterialCardView)binding.a);
		this.binding = binding;
	}


}
