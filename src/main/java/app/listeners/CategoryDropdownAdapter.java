/*
 * Dropdown adapter for a filterable category list. Rows come from visibleItems, which starts as
 * the full items list, and a ListFilter handles narrowing. Each row shows an upper-case initial
 * taken from the trimmed label, the label itself, and a suffix that is hidden when blank. Item ids
 * use the entry's groupId when it is set and the position otherwise.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.my.carocushion.R;

import java.util.ArrayList;
import java.util.List;
import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CategoryDropdownAdapter extends BaseAdapter implements Filterable {

    public final ArrayList<FilterKey> items;

    /**
     * Starts as the very same list object as items. Count, item, id and view lookups all read this
     * field, so pointing it at another list changes every row.
     */
    public List<FilterKey> visibleItems;

    public CategoryDropdownAdapter(ArrayList<FilterKey> items) {
        this.items = items;
        this.visibleItems = items;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.visibleItems.size();
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return new ListFilter(this, 1);
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.visibleItems.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // groupId 7 gives id 7; an entry with a null groupId at position 3 gives id 3.
        Integer id2 = this.visibleItems.get(position).groupId;
        return id2 != null ? id2.intValue() : position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = convertView;
        if (itemView == null) {
            // A new row is inflated only when no recycled view is offered. A recycled row has all
            // three texts and the suffix visibility set again, so no old values remain.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_category_dropdown, parent, false);
        }
        FilterKey item = this.visibleItems.get(position);
        TextView initialView = (TextView) itemView.findViewById(R.id.categoryInitial);
        String label = item.label;
        String suffix = item.suffix;
        // The label is trimmed before its first character is taken, so "  paint" shows "P". A
        // blank label gives no character and an empty initial.
        Character character = StringsKt.firstOrNull(StringsKt.trim(label).toString());
        String initial;
        if (character != null) {
            initial = String.valueOf(Character.toUpperCase(character.charValue()));
        } else {
            initial = null;
        }
        initialView.setText(initial == null ? "" : initial);
        ((TextView) itemView.findViewById(R.id.categoryName)).setText(item.label);
        TextView tv = (TextView) itemView.findViewById(R.id.categoryDirection);
        tv.setText(suffix != null ? suffix : "");
        // A null or blank suffix is hidden with GONE (8); any other suffix is shown with VISIBLE
        // (0).
        tv.setVisibility((suffix == null || StringsKt.isBlank(suffix)) ? 8 : 0);
        return itemView;
    }
}
