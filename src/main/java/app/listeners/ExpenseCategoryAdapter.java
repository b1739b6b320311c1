/*
 * List adapter for DirectionOption entries that draws each one as an initial letter, a name and an
 * optional direction label. getCount, getItem, getItemId and getView all read displayedItems, and
 * filtering goes through a ListFilter built with this adapter.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.my.carocushion.R;

import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ExpenseCategoryAdapter extends BaseAdapter implements Filterable {

    /**
     * Both lists start as the same list object; getCount and getView follow displayedItems.
     */
    public final ArrayList allItems;
    public List displayedItems;

    public ExpenseCategoryAdapter(ArrayList items) {
        this.allItems = items;
        this.displayedItems = items;
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Object getItem(int position) {
        return (DirectionOption) displayedItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the option's own position field, not its index in the list.
        return ((DirectionOption) displayedItems.get(position)).position;
    }

    @Override
    public View getView(int position, android.view.View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expense_category_dropdown, parent, false);
        }

        DirectionOption item = (DirectionOption) displayedItems.get(position);

        android.view.View view = convertView;
        TextView categoryInitial = (TextView) view.findViewById(R.id.categoryInitial);
        String str = item.directionLabel;
        // The initial is the first character of the trimmed label, upper-cased; an empty or
        // all-whitespace label gives an empty initial.
        Character firstChar = StringsKt.firstOrNull(StringsKt.trim((CharSequence) item.label).toString());

        String string = firstChar != null
                ? String.valueOf(Character.toUpperCase(firstChar))
                : null;

        categoryInitial.setText(string == null ? "" : string);
        ((TextView) view.findViewById(R.id.categoryName)).setText(item.label);
        TextView categoryDirection = (TextView) view.findViewById(R.id.categoryDirection);
        categoryDirection.setText(str);
        // 8 is GONE and 0 is VISIBLE, so a blank direction label takes no space in the row.
        categoryDirection.setVisibility(StringsKt.isBlank(str) ? 8 : 0);

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new ListFilter(this, 0);
    }
}
