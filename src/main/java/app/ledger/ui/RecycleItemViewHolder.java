/*
 * Holds the views of one expense row in the recycle list and turns stored date strings into
 * display text. The constructor looks up twelve child views once by id, so binding code can set
 * them directly without repeated lookups. formatDate parses a raw date string with the owning
 * adapter's dateFormat and re-formats it with its displayDateFormat, so the holder depends on the
 * adapter that created it for both formats.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.util.Date;

public final class RecycleItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so formatDate can read the adapter's two date formats.
     */
    public final ExpenseRecycleAdapter adapter;

    public final View accentView;

    public final FrameLayout iconWrap;
    public final ImageView icon;
    public final TextView categoryText;
    public final TextView typeBadge;
    public final TextView descriptionText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView deletedByText;
    public final TextView deletedOnText;
    public final TextView noteText;
    public final MaterialButton restoreButton;

    /**
     * Each lookup is null-checked at once, so a layout missing any of these ids fails here with a
     * NullPointerException rather than later during bind. A view of the wrong type fails the cast
     * with ClassCastException.
     */
    public RecycleItemViewHolder(ExpenseRecycleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        View findViewById = view.findViewById(R.id.recycleItemAccent);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.accentView = findViewById;
        View findViewById2 = view.findViewById(R.id.recycleItemIconWrap);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.iconWrap = (FrameLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.recycleItemIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.icon = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.recycleItemCategory);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.categoryText = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.recycleItemTypeBadge);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.typeBadge = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.recycleItemDescription);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.descriptionText = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.recycleItemDate);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
        this.dateText = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.recycleItemAmount);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
        this.amountText = (TextView) findViewById8;
        View findViewById9 = view.findViewById(R.id.recycleItemDeletedBy);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
        this.deletedByText = (TextView) findViewById9;
        View findViewById10 = view.findViewById(R.id.recycleItemDeletedOn);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
        this.deletedOnText = (TextView) findViewById10;
        View findViewById11 = view.findViewById(R.id.recycleItemNote);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
        this.noteText = (TextView) findViewById11;
        View findViewById12 = view.findViewById(R.id.recycleItemRestoreBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
        this.restoreButton = (MaterialButton) findViewById12;
    }

    /**
     * A null or blank input returns an empty string. Otherwise the input is parsed with the
     * adapter's source format and printed with its display format. Any exception, such as text
     * that does not match the source format, returns the input unchanged. For example, "not a
     * date" is shown as-is rather than failing the bind.
     */
    public final String formatDate(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return "";
        }
        try {
            ExpenseRecycleAdapter recycleItemAdapter = this.adapter;
            DateFormat dateFormat = recycleItemAdapter.displayDateFormat;
            Date date = recycleItemAdapter.dateFormat.parse(str);
            Intrinsics.checkNotNull(date);
            String str2 = dateFormat.format(date);
            Intrinsics.checkNotNull(str2);
            return str2;
        } catch (Exception unused) {
            return str;
        }
    }
}
