/*
 * Lists sub-items, each with a title, a count, and minus and plus buttons. The constructor copies
 * the given list into the adapter's own mutable list, so later changes to the caller's list do not
 * reach it. Each bind draws one item and gives both buttons a ReportClickListener holding the
 * holder and this adapter, with code 0 for minus and 1 for plus. The two callbacks passed at
 * construction are kept as onMinusClick and onPlusClick.
 */
package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import app.binding.ItemMattingSubBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;
import com.my.carocushion.data.models.MattingSubItem;

import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MattingSubAdapter extends RecyclerView.Adapter {
    public final Function1 onMinusClick;

    public final Function1 onPlusClick;

    public final ArrayList items;

    public MattingSubAdapter(List list, Function1 fragmentFunction, Function1 fragmentFunction2) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.onMinusClick = fragmentFunction;
        this.onPlusClick = fragmentFunction2;
        // toMutableList on a Collection returns a new ArrayList, which this cast relies on.
        this.items = (ArrayList) CollectionsKt.toMutableList((Collection) list);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i8) {
        CardViewHolder holder = (CardViewHolder) viewHolder;
        MattingSubItem item = (MattingSubItem) this.items.get(i8);
        ItemMattingSubBinding binding = holder.binding;
        TextView title = binding.mattingSubTitle;
        View plusButton = binding.btnMattingPlus;
        title.setText(item.getTitle());
        binding.mattingSubCount.setText(String.valueOf(item.getCount()));
        View minusButton = binding.btnMattingMinus;
        // Minus is disabled at a count of 0 so the button cannot be used to go lower; plus stays
        // enabled at every count.
        minusButton.setEnabled(item.getCount() > 0);
        plusButton.setEnabled(true);
        // Listeners are replaced on every bind, so a recycled row carries no listener from its
        // previous item.
        minusButton.setOnClickListener(new ReportClickListener(holder, this, 0));
        plusButton.setOnClickListener(new ReportClickListener(holder, this, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matting_sub, parent, false);
        // i8 holds the ID being checked, so the exception names the first missing view in the
        // order minus, plus, count, title.
        int i8 = R.id.btnMattingMinus;
        ImageButton minusButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btnMattingMinus);
        if (minusButton != null) {
            i8 = R.id.btnMattingPlus;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.btnMattingPlus);
            if (imageButton != null) {
                i8 = R.id.mattingSubCount;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.mattingSubCount);
                if (textView != null) {
                    i8 = R.id.mattingSubTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.mattingSubTitle);
                    if (textView2 != null) {
                        // The inflated root is cast to CardView, so the layout's root must be a
                        // card view.
                        return new CardViewHolder(new ItemMattingSubBinding((CardView) inflate, minusButton, imageButton, textView, textView2));
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i8);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
