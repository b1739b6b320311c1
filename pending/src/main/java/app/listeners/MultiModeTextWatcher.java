/*
 * Runs one of three actions after an edited text changes, chosen by the index given at
 * construction, with target and payload cast to the types that action expects. Index 0 filters an
 * employee adapter's rows by name and swaps between the empty view and the list. Index 1 asks the
 * employee list screen to recompute daily working hours for a form binding. Any other index
 * recomputes a product line's subtotal and then the sale total. The before and on callbacks do no
 * work, so every action runs once per edit, after the text has settled.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.EmployeeFormBinding;
import com.my.carocushion.data.response.EmployeeCompanyLeaveRow;
import com.my.carocushion.ui.EmployeeListActivity;

import java.util.ArrayList;
import java.util.List;

import holder.SearchListViews;
import kotlin.text.StringsKt;

/**
 * Pass target and payload objects that match the index, because each branch casts them and a
 * mismatch throws ClassCastException on the first edit.
 */
public final class MultiModeTextWatcher implements TextWatcher {
    public final int index;
    public final Object target;
    public final Object payload;

    public MultiModeTextWatcher(int i, Object obj, Object obj2) {
        this.index = i;
        this.target = obj;
        this.payload = obj2;
    }

    private final void beforeSearchTextChanged(int start, int count, int after, CharSequence s) {}

    private final void onSearchTextChanged(int start, int before, int count, CharSequence s) {}

    private final void beforeWorkingHoursTextChanged(int start, int count, int after, CharSequence s) {}

    private final void onWorkingHoursTextChanged(int start, int before, int count, CharSequence s) {}

    private final void beforeLineTextChanged(int start, int count, int after, CharSequence s) {}

    private final void onLineTextChanged(int start, int before, int count, CharSequence s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (this.index != 0) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.index != 0) {
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Index 0 filters the list, index 1 recalculates hours, and every other value, including
        // negatives, takes the sale line branch.
        switch (this.index) {
            case 0:
                SearchListViews views = (SearchListViews) payload;
                EmployeeAndPlanAdapter adapter = (EmployeeAndPlanAdapter) target;
                // A null Editable becomes an empty query, and surrounding spaces are trimmed so
                // that " ma " and "ma" filter the same way.
                String query = s != null ? StringsKt.trim(s.toString()).toString() : null;
                if (query == null) {
                    query = "";
                }
                // adapter.items is the full source list and is never changed here; only
                // adapter.rows, the list on screen, is replaced.
                List rows = adapter.items;
                // A blank query shows the source list itself, not a copy. Otherwise a row matches
                // when its name contains the query ignoring case, so "ma" keeps a row named
                // "Manager", and a row with a null name is tested as "".
                if (!StringsKt.isBlank(query)) {
                    ArrayList filtered = new ArrayList();
                    for (Object obj : rows) {
                        String name = ((EmployeeCompanyLeaveRow) obj).getName();
                        if (name == null) {
                            name = "";
                        }
                        if (StringsKt.contains(name, query, true)) {
                            filtered.add(obj);
                        }
                    }
                    rows = filtered;
                }
                // The adapter is told the whole data set changed, because the filtered list can
                // differ from the old one at any position.
                adapter.rows = rows;
                adapter.notifyDataSetChanged();
                // 0 is VISIBLE and 8 is GONE, so exactly one of the empty message and the list
                // shows at a time.
                boolean isEmpty = adapter.rows.isEmpty();
                ((TextView) views.emptyView).setVisibility(isEmpty ? 0 : 8);
                ((RecyclerView) views.listView).setVisibility(isEmpty ? 8 : 0);
                return;
            case 1:
                ((EmployeeListActivity) target).autoRecalcDailyWorkingHours((EmployeeFormBinding) payload);
                return;
            default:
                // The subtotal is updated before the total, so that the total includes the edited
                // line's new value.
                SaleFormController controller = (SaleFormController) target;
                ProductLineRow line = (ProductLineRow) payload;
                controller.updateLineSubtotal(line);
                controller.updateTotal();
                return;
        }
    }
}
