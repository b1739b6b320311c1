package app.ledger.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import helpers.DateFormatHelper;

import com.google.android.material.card.MaterialCardView;
import com.my.carocushion.R;

import java.util.List;

/**
 * Lists seat cover master entries, with edit and delete buttons controlled by the permissions
 * given to the constructor.
 */
public final class SeatCoverMasterAdapter extends androidx.recyclerview.widget.a1_2 {

    public final List items;
    public final boolean canEdit;
    public final boolean canDelete;
    public final b8.l_2 onEdit;

    public final b8.l_2 onDelete;
    @Override
    public final int c() {return this.items.size();}

    @Override
    public final void l(androidx.recyclerview.widget.a2_2 holder, int position) {
        SeatCoverMasterViewHolder seatcoverholder = (SeatCoverMasterViewHolder)holder;
        SeatCoverMasterItem item = (SeatCoverMasterItem)this.items.get(position);
        androidx.lifecycle.i1_2 binding = seatcoverholder.binding;
        TextView name = (TextView)binding.k;
        ImageButton deleteButton = (ImageButton)binding.h;

        name.setText(item.name);
        ImageButton editButton = (ImageButton)binding.i;
        boolean canEdit = this.canEdit;
        editButton.setVisibility(canEdit ? 0 : 8);
        boolean canDelete = this.canDelete;
        deleteButton.setVisibility(canDelete ? 0 : 8);
        LinearLayout actionsRow = (LinearLayout)binding.j_2;
        // The actions row is hidden entirely when neither edit nor delete is allowed.
        actionsRow.setVisibility(canEdit || canDelete ? 0 : 8);
        // A new listener is attached on every bind, so the buttons act on the item currently shown
        // and not on a recycled one.
        editButton.setOnClickListener(new RewardListAdapter(this, item, 0));
        deleteButton.setOnClickListener(new RewardListAdapter(this, item, 1));
    }

    @Override
    public final androidx.recyclerview.widget.a2_2 n(ViewGroup parent, int viewType) {
        View v = DateFormatHelper.inflate(parent, R.layout.item_seat_cover_master, parent, false);
        int missingId = R.id.btnMasterDelete;
        ImageButton deleteButton = (ImageButton) com.bumptech.glide.c_2.m(v, R.id.btnMasterDelete);
        if (deleteButton != null) {
            missingId = R.id.btnMasterEdit;
            ImageButton editButton = (ImageButton) com.bumptech.glide.c_2.m(v, R.id.btnMasterEdit);
            if (editButton != null) {
                missingId = R.id.master_actions_row;
                LinearLayout actionsRow = (LinearLayout) com.bumptech.glide.c_2.m(v, R.id.master_actions_row);
                if (actionsRow != null) {
                    missingId = R.id.masterItemName;
                    TextView nameText = (TextView) com.bumptech.glide.c_2.m(v, R.id.masterItemName);
                    if (nameText != null) {
                        androidx.lifecycle.i1_2 binding = new androidx.lifecycle.i1_2((MaterialCardView) v, deleteButton, editButton, actionsRow, nameText);
                        return new SeatCoverMasterViewHolder(binding);
                    }
                }
            }
        }

        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
}

public SeatCoverMasterAdapter(List items, boolean canEdit, boolean canDelete, b8.l_2 onEdit, b8.l_2 onDelete) {
        super();
        this.items = items;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        }
        }
