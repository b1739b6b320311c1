/*
 * Holds the views of one statement card: the card root with its accent, icon and icon background,
 * title, type and status badges, amount and previous amount, date, period chip, quantity block,
 * receipt text, and the edit and delete buttons in the actions row. It only keeps what its
 * constructor is given and performs no lookup or null check itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of one statement card of the employee detail screen (item_employee_statement, ids
 * employeeCard...); EmployeeListAdapter inflates the layout and looks the views up itself.
 */
public final class RowBinding {
    public final MaterialCardView root;
    public final View accent;
    public final LinearLayout actions;
    public final TextView amount;
    public final TextView amountWas;
    public final TextView date;
    public final ImageButton deleteBtn;
    public final ImageButton editBtn;
    public final ImageView icon;
    public final FrameLayout iconBg;
    public final TextView period;
    public final LinearLayout periodChip;
    public final ImageView periodIcon;
    public final TextView qty;
    public final LinearLayout qtyBlock;
    public final ImageView qtyIcon;
    public final TextView qtyLabel;
    public final TextView receipt;
    public final TextView statusBadge;
    public final TextView title;
    public final TextView typeBadge;

    /**
     * Arguments are stored as given, in the same order as the fields. A null argument is not
     * rejected here and would surface only when that field is used.
     */
    public RowBinding(MaterialCardView root, View accent, LinearLayout actions, TextView amount, TextView amountWas, TextView date, ImageButton deleteBtn, ImageButton editBtn, ImageView icon, FrameLayout iconBg, TextView period, LinearLayout periodChip, ImageView periodIcon, TextView qty, LinearLayout qtyBlock, ImageView qtyIcon, TextView qtyLabel, TextView receipt, TextView statusBadge, TextView title, TextView typeBadge) {
        this.root = root;
        this.accent = accent;
        this.actions = actions;
        this.amount = amount;
        this.amountWas = amountWas;
        this.date = date;
        this.deleteBtn = deleteBtn;
        this.editBtn = editBtn;
        this.icon = icon;
        this.iconBg = iconBg;
        this.period = period;
        this.periodChip = periodChip;
        this.periodIcon = periodIcon;
        this.qty = qty;
        this.qtyBlock = qtyBlock;
        this.qtyIcon = qtyIcon;
        this.qtyLabel = qtyLabel;
        this.receipt = receipt;
        this.statusBadge = statusBadge;
        this.title = title;
        this.typeBadge = typeBadge;
    }

    /**
     * Returns the stored card, the same object as the public root field.
     */
    public MaterialCardView getRoot() {
        return root;
    }
}
