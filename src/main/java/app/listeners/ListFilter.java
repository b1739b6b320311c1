/*
 * A single android.widget.Filter shared by three dropdown adapters, with kind deciding which
 * adapter type the untyped source field is cast to. Filter runs performFiltering on a worker
 * thread and then publishResults on the UI thread: the first builds a list, and the second stores
 * it in the adapter's display field and notifies. Kinds 0 and 1 ignore the typed text and return
 * the adapter's full list. The default kind keeps retailers whose name or mobile contains the
 * trimmed text, ignoring case.
 */
package app.listeners;

import android.widget.BaseAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class ListFilter extends Filter {
    public final int kind;
    public final BaseAdapter source;

    public ListFilter(BaseAdapter adapter, int kind) {
        this.kind = kind;
        this.source = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (this.kind) {
            case 0: {
                Filter.FilterResults result = new Filter.FilterResults();
                // The adapter's own list object is returned, so after publishing, displayedItems
                // and allItems refer to the same list.
                ArrayList arrayList = ((ExpenseCategoryAdapter) this.source).allItems;
                result.values = arrayList;
                result.count = arrayList.size();
                return result;
            }
            case 1: {
                Filter.FilterResults results = new Filter.FilterResults();
                ArrayList arrayList = ((CategoryDropdownAdapter) this.source).items;
                results.values = arrayList;
                results.count = arrayList.size();
                return results;
            }
            default: {
                // Null text and whitespace-only text both become empty after trimming, which
                // returns the full list unfiltered.
                String q = constraint != null ? StringsKt.trim(constraint.toString()).toString() : null;
                ArrayList list = ((RetailerDropdownAdapter2) this.source).items;
                if (q == null) {
                    q = "";
                }
                if (q.length() != 0) {
                    ArrayList dest = new ArrayList();
                    int size = list.size();
                    int index = 0;
                    while (index < size) {
                        Object next = list.get(index);
                        index++;
                        RetailerDropdownItem row = (RetailerDropdownItem) next;
                        // The name is tested first, and a row that matches by name skips the
                        // mobile check, so no row is added twice. For example, query "98" keeps a
                        // row named "Shop A" whose mobile is "9876".
                        if (StringsKt.contains(row.name, q, true)) {
                            dest.add(next);
                        } else {
                            // A missing mobile is treated as empty, and an empty mobile cannot
                            // contain a non-empty query.
                            String str = row.mobile;
                            if (str == null) {
                                str = "";
                            }
                            if (StringsKt.contains(str, q, true)) {
                                dest.add(next);
                            }
                        }
                    }
                    // The filtered copy replaces the list only for a non-empty query; otherwise
                    // the adapter's source list itself is returned.
                    list = dest;
                }
                Filter.FilterResults result = new Filter.FilterResults();
                result.values = list;
                result.count = list.size();
                return result;
            }
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults results) {
        switch (this.kind) {
            case 0: {
                ExpenseCategoryAdapter adapter = (ExpenseCategoryAdapter) this.source;
                List list = null;
                // Null results, or values that are not a List, fall back to allItems.
                Object values = results != null ? results.values : null;
                if (values instanceof List) {
                    list = (List) values;
                }
                if (list == null) {
                    list = adapter.allItems;
                }
                adapter.displayedItems = list;
                // Empty results mark the adapter's data as invalid instead of changed, the usual
                // BaseAdapter signal that nothing is available.
                if (list.isEmpty()) {
                    adapter.notifyDataSetInvalidated();
                } else {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                CategoryDropdownAdapter adapter = (CategoryDropdownAdapter) this.source;
                List list = null;
                Object values = results != null ? results.values : null;
                if (values instanceof List) {
                    list = (List) values;
                }
                if (list == null) {
                    // Same fallback as kind 0, here to the adapter's items.
                    list = adapter.items;
                }
                adapter.visibleItems = list;
                if (list.isEmpty()) {
                    adapter.notifyDataSetInvalidated();
                } else {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                RetailerDropdownAdapter2 adapter = (RetailerDropdownAdapter2) this.source;
                List list = null;
                Object values = results != null ? results.values : null;
                if (values instanceof List) {
                    list = (List) values;
                }
                if (list == null) {
                    // Unlike the other kinds, retailers fall back to EmptyList.INSTANCE rather than
                    // the full item list.
                    list = EmptyList.INSTANCE;
                }
                // displayList receives the result while items, the source read by
                // performFiltering, is left unchanged, so later queries still filter the full set.
                adapter.displayList = list;
                if (list.isEmpty()) {
                    adapter.notifyDataSetInvalidated();
                } else {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
