/*
 * Lists seat cover master items as cards, each with a name and optional edit and delete buttons.
 * The list and both permission flags are fixed at construction. onBindViewHolder shows each button
 * only when its flag allows and hides the whole actions row when neither does. It also attaches
 * click listeners built with this adapter, the item, and kind 0 for edit or kind 1 for delete.
 */
package app.ledger.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ItemSeatCoverMasterBinding;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SeatCoverMasterAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed, not copied, so the row count and the items come straight from the caller's
     * list.
     */
    public final List<SeatCoverMasterItem> items;
    public final boolean canEdit;
    public final boolean canDelete;
    /**
     * Edit and delete callbacks kept alongside the click listeners, which receive this adapter.
     */
    public final Function1<SeatCoverMasterItem, Unit> onEdit;

    public final Function1<SeatCoverMasterItem, Unit> onDelete;
    @Override
    public final int getItemCount() {return this.items.size();}

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeatCoverMasterViewHolder seatcoverholder = (SeatCoverMasterViewHolder)holder;
        SeatCoverMasterItem item = (SeatCoverMasterItem)this.items.get(position);
        ItemSeatCoverMasterBinding binding = seatcoverholder.binding;
        TextView name = binding.masterItemName;
        ImageButton deleteButton = binding.btnMasterDelete;

        name.setText(item.name);
        ImageButton editButton = binding.btnMasterEdit;
        boolean canEdit = this.canEdit;
        editButton.setVisibility(canEdit ? 0 : 8);
        boolean canDelete = this.canDelete;
        deleteButton.setVisibility(canDelete ? 0 : 8);
        LinearLayout actionsRow = binding.masterActionsRow;
        // With both flags false the row is hidden entirely (8 is GONE), so the card shows only the
        // name.
        actionsRow.setVisibility(canEdit || canDelete ? 0 : 8);
        // Listeners are set even on hidden buttons, and they are replaced on every bind so they
        // refer to this position's item.
        editButton.setOnClickListener(new RewardListAdapter(this, item, 0));
        deleteButton.setOnClickListener(new RewardListAdapter(this, item, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seat_cover_master, parent, false);
        // Views are looked up in the order delete, edit, actions row, name. missingId moves ahead
        // before each lookup, so the exception names the first one absent. The root must be a
        // MaterialCardView.
        int missingId = R.id.btnMasterDelete;
        ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(v, R.id.btnMasterDelete);
        if (deleteButton != null) {
            missingId = R.id.btnMasterEdit;
            ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(v, R.id.btnMasterEdit);
            if (editButton != null) {
                missingId = R.id.master_actions_row;
                LinearLayout actionsRow = (LinearLayout) ViewBindings.findChildViewById(v, R.id.master_actions_row);
                if (actionsRow != null) {
                    missingId = R.id.masterItemName;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(v, R.id.masterItemName);
                    if (nameText != null) {
                        ItemSeatCoverMasterBinding binding = new ItemSeatCoverMasterBinding((MaterialCardView) v, deleteButton, editButton, actionsRow, nameText);
                        return new SeatCoverMasterViewHolder(binding);
                    }
                }
            }
        }

        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

public SeatCoverMasterAdapter(List<SeatCoverMasterItem> items, boolean canEdit, boolean canDelete, Function1<SeatCoverMasterItem, Unit> onEdit, Function1<SeatCoverMasterItem, Unit> onDelete) {
        super();
        this.items = items;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        }
        }
