/*
 * Filterable adapter for a retailer dropdown, where each row shows an upper-cased initial, the
 * name and, when present, the mobile number. items keeps the full list and displayList holds the
 * rows currently shown. getCount, getItem, getItemId and getView all read displayList, so
 * reassigning that field changes what the dropdown shows.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.my.carocushion.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RetailerDropdownAdapter2 extends BaseAdapter implements Filterable {
    public final ArrayList<RetailerDropdownItem> items;

    /**
     * Starts as the same list object as items, so the two share contents until displayList is
     * reassigned.
     */
    public List<RetailerDropdownItem> displayList;

    public RetailerDropdownAdapter2(ArrayList<RetailerDropdownItem> arrayList) {
        this.items = arrayList;
        this.displayList = arrayList;
    }

    @Override
    public int getCount() {
        return this.displayList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.displayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        RetailerDropdownItem retailerDropdownItem = this.displayList.get(position);
        Integer id = retailerDropdownItem.id;
        // A null id falls back to the row position; for example, the third row with no id gets 2,
        // which can clash with a real id of 2.
        return id != null ? id.intValue() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = convertView;
        // A recycled row view is reused as it is, and a new one is inflated only when none is
        // offered.
        if (itemView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale_retailer_dropdown, parent, false);
        }
        View view = itemView;
        RetailerDropdownItem retailerDropdownItem = this.displayList.get(position);
        String name = retailerDropdownItem.name;
        String mobile = retailerDropdownItem.mobile;
        TextView textView = (TextView) view.findViewById(R.id.retailerInitial);
        // Upper-cased first character of the trimmed name, or empty
        Character first = StringsKt.firstOrNull(StringsKt.trim(name).toString());
        // Example: a name of "  ab" yields "A", while a blank name yields null, which becomes the
        // empty string below.
        String initial = first != null ? String.valueOf(Character.toUpperCase(first.charValue())) : null;
        if (initial == null) {
            initial = "";
        }
        textView.setText(initial);
        ((TextView) view.findViewById(R.id.retailerName)).setText(name);
        TextView textView2 = (TextView) view.findViewById(R.id.retailerMobile);
        textView2.setText(mobile != null ? mobile : "");
        // 8 is View.GONE and 0 is View.VISIBLE. A null or blank mobile hides the line so that it
        // takes no space.
        textView2.setVisibility((mobile == null || StringsKt.isBlank(mobile)) ? 8 : 0);
        return view;
    }

    @Override
    public Filter getFilter() {
        // Each call creates a new ListFilter bound to this adapter, and the 2 selects that
        // filter's variant.
        return new ListFilter(this, 2);
    }
}
