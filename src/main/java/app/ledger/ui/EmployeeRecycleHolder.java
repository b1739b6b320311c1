/*
 * Holds the views of one recycle-bin row, looked up once when the holder is created so that
 * binding can set them directly. All ten lookups go through Intrinsics.checkNotNullExpressionValue
 * before the cast. A layout missing an id therefore fails with a null check, and a view of the
 * wrong type fails with a cast exception, both at construction.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class EmployeeRecycleHolder extends RecyclerView.ViewHolder {

    /**
     * Reference to the creating adapter; the adapter passes it to the click listeners it builds
     * for this row.
     */
    public final EmployeeRecycleAdapter adapter;
    /**
     * Shows the employee's name.
     */
    public final TextView category;
    /**
     * Shows the localized or raw wage type.
     */
    public final TextView typeBadge;
    /**
     * Shows the trimmed mobile number.
     */
    public final TextView description;
    /**
     * Part of the shared layout; employee binding always hides it.
     */
    public final View dateRow;
    public final TextView amount;
    /**
     * Shows who moved the employee to the bin, and when if known.
     */
    public final TextView deletedBy;
    public final View deletedOnRow;
    public final View noteRow;
    public final ImageView icon;
    /**
     * Its click runs the restore listener, variant 0.
     */
    public final MaterialButton restoreButton;

    public EmployeeRecycleHolder(EmployeeRecycleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // Every lookup searches the row view passed in, so the ids must belong to the
        // item_employee_recycle_bin layout that the adapter inflates.
        View view2 = view;
        // Each lookup is passed to Intrinsics.checkNotNullExpressionValue before the cast, so a layout lacking one of these ids
        // fails at construction rather than later during binding.
        View paymentTypeBadge = view2.findViewById(R.id.recycleItemCategory);
        Intrinsics.checkNotNullExpressionValue(paymentTypeBadge, "findViewById(...)");
        this.category = (TextView) paymentTypeBadge;

        View typeBadgeView = view2.findViewById(R.id.recycleItemTypeBadge);
        Intrinsics.checkNotNullExpressionValue(typeBadgeView, "findViewById(...)");
        this.typeBadge = (TextView) typeBadgeView;

        View settlementBefore = view2.findViewById(R.id.recycleItemDescription);
        Intrinsics.checkNotNullExpressionValue(settlementBefore, "findViewById(...)");
        this.description = (TextView) settlementBefore;

        View settlementAfter = view2.findViewById(R.id.recycleItemDateRow);
        Intrinsics.checkNotNullExpressionValue(settlementAfter, "findViewById(...)");
        this.dateRow = settlementAfter;

        View settlementNote = view2.findViewById(R.id.recycleItemAmount);
        Intrinsics.checkNotNullExpressionValue(settlementNote, "findViewById(...)");
        this.amount = (TextView) settlementNote;

        View adapterCount = view2.findViewById(R.id.recycleItemDeletedBy);
        Intrinsics.checkNotNullExpressionValue(adapterCount, "findViewById(...)");
        this.deletedBy = (TextView) adapterCount;

        View adapterNotifyCallback = view2.findViewById(R.id.recycleItemDeletedOnRow);
        Intrinsics.checkNotNullExpressionValue(adapterNotifyCallback, "findViewById(...)");
        this.deletedOnRow = adapterNotifyCallback;

        View noteRowView = view2.findViewById(R.id.recycleItemNoteRow);
        Intrinsics.checkNotNullExpressionValue(noteRowView, "findViewById(...)");
        this.noteRow = noteRowView;

        View iconView = view2.findViewById(R.id.recycleItemIcon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.icon = (ImageView) iconView;

        View avatarView = view2.findViewById(R.id.recycleItemRestoreBtn);
        Intrinsics.checkNotNullExpressionValue(avatarView, "findViewById(...)");
        this.restoreButton = (MaterialButton) avatarView;
    }
}
