/*
 * Handles picks from the two dropdowns of an expense form dialog: kind 0 is the category field and
 * any other kind is the used-by field. Each branch maps the clicked position through the adapter's
 * currently displayed list to the chosen item, stores that item's own index on the dialog and
 * writes its label back into the field.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;


public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final DateFieldBinding binding;
    public final int kind;
    public final ExpenseFormDialog state;

    public DropdownItemClickListener(int kind, DateFieldBinding dateFieldBinding, ExpenseFormDialog expenseFormDialog) {
        this.kind = kind;
        this.binding = dateFieldBinding;
        this.state = expenseFormDialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View adapter, int view, long j) {
        switch (this.kind) {
            case 0:
                DateFieldBinding dateFieldBinding = this.binding;
                ListAdapter dropAdapter = ((AutoCompleteTextView) dateFieldBinding.categoryInput).getAdapter();
                ExpenseCategoryAdapter adapter2 = dropAdapter instanceof ExpenseCategoryAdapter ? (ExpenseCategoryAdapter) dropAdapter : null;
                DirectionOption exDropdownItem = adapter2 != null ? (DirectionOption) adapter2.displayedItems.get(view) : null;
                // Stores the item's original position, not the row number: if filtering shows only
                // the item with position 3 at row 0, selectedCategoryIndex becomes 3. When the
                // adapter is not the expected type, the raw row number is stored instead.
                int aIndex = exDropdownItem != null ? exDropdownItem.position : view;
                ExpenseFormDialog dialog = this.state;
                dialog.selectedCategoryIndex = aIndex;
                String categoryName = null;
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) dateFieldBinding.categoryInput;
                if (exDropdownItem != null) {
                    categoryName = exDropdownItem.label;
                }
                // Passing false sets the text without running the dropdown filter again, and with
                // no resolved item the field is cleared.
                autoCompleteTextView.setText(categoryName == null ? "" : categoryName, false);
                // Only the category branch refreshes the dialog's field visibility after a pick.
                dialog.updateFieldVisibility();
                return;
            default:
                DateFieldBinding dateFieldBinding2 = this.binding;
                ListAdapter dropAdapter2 = ((AutoCompleteTextView) dateFieldBinding2.usedByInput).getAdapter();
                CategoryDropdownAdapter userDropdownAdapter = (CategoryDropdownAdapter) (dropAdapter2 instanceof CategoryDropdownAdapter ? dropAdapter2 : null);
                FilterKey userDropdownItem = userDropdownAdapter != null ? (FilterKey) userDropdownAdapter.visibleItems.get(view) : null;
                int aIndex2 = userDropdownItem != null ? userDropdownItem.rank : view;
                this.state.selectedUserIndex = aIndex2;
                AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) dateFieldBinding2.usedByInput;
                String categoryName2 = userDropdownItem == null ? null : userDropdownItem.label;
                autoCompleteTextView2.setText(categoryName2 == null ? "" : categoryName2, false);
                return;
        }
    }
}
