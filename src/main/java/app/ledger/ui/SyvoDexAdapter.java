/*
 * Binds each SyvoDexItem to a card showing its name, its sort order and an active or inactive
 * status badge. An edit button is shown only when the list is editable. Row views are built by
 * checking each required child of item_matting_master. A missing child throws with that child's
 * resource name. Edit taps go to a MultiClickListener built with this adapter and the item.
 */
package app.ledger.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;
import com.my.carocushion.Utils.ItemClickDispatcher;
import com.my.carocushion.data.response.SyvoDexItem;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * RecyclerView adapter for the matting master list.
 */
public final class SyvoDexAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and not copied, so changes made by the caller need a notify call to show.
     */
    public final List items;
    public final boolean isEditable;
    public final Function1 onEditClick;

    public SyvoDexAdapter(List items, boolean isEditable, Function1 onEditClick) {
        super();
        this.items = items;
        this.isEditable = isEditable;
        this.onEditClick = onEditClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SyvoDexViewHolder holder = (SyvoDexViewHolder) viewHolder;
        SyvoDexItem item = (SyvoDexItem) this.items.get(position);
        Context context = holder.itemView.getContext();
        // Compared ignoring case, so "Active" and "ACTIVE" both count as active. A null or any
        // other status is treated as inactive.
        boolean isActive = StringsKt.equals(item.getStatus(), "active", true);
        app.binding.FiveViewRowBinding binding = holder.binding;
        TextView nameView = (TextView) binding.i;
        View editButton = (MaterialButton) binding.h;
        TextView statusView = (TextView) binding.k;
        nameView.setText(item.getName());
        TextView orderView = (TextView) binding.j_2;
        // A null sort order is shown as 0, so an unset order looks the same as an explicit 0.
        Integer sortOrder = item.getSortOrder();
        orderView.setText(context.getString(R.string.sort_order_value,
                Integer.valueOf(sortOrder != null ? sortOrder.intValue() : 0)));
        // Text, background and text colour all switch on the same flag, so a recycled row never
        // mixes states.
        statusView.setText(context.getString(isActive ? R.string.active : R.string.inactive));
        statusView.setBackgroundResource(isActive ? R.drawable.matting_status_active_bg : R.drawable.matting_status_inactive_bg);
        statusView.setTextColor(context.getColor(isActive ? R.color.success_green : R.color.color_grey));
        // Visibility is set on every bind, so a recycled row cannot keep the previous row's button
        // state.
        editButton.setVisibility(!this.isEditable ? View.GONE : View.VISIBLE);
        editButton.setOnClickListener(new com.my.carocushion.Utils.MultiClickListener(27, this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_matting_master, parent, false);
        // missingId is updated before each lookup, so the exception names the first child that is
        // absent.
        int missingId = R.id.btnMasterEdit;
        MaterialButton editButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnMasterEdit);
        if (editButton != null) {
            missingId = R.id.masterActionsRow;
            // The actions row is only checked for presence and is not passed to the binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.masterActionsRow) != null) {
                missingId = R.id.masterItemName;
                TextView nameView = (TextView) ViewBindings.findChildViewById(view, R.id.masterItemName);
                if (nameView != null) {
                    missingId = R.id.masterItemOrder;
                    TextView orderView = (TextView) ViewBindings.findChildViewById(view, R.id.masterItemOrder);
                    if (orderView != null) {
                        missingId = R.id.masterItemStatus;
                        TextView statusView = (TextView) ViewBindings.findChildViewById(view, R.id.masterItemStatus);
                        if (statusView != null) {
                            app.binding.FiveViewRowBinding binding = new app.binding.FiveViewRowBinding((CardView) view, editButton,
                                    nameView, orderView, statusView);
                            return new SyvoDexViewHolder(binding);
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. Throws NullPointerException with that id's
        // resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
