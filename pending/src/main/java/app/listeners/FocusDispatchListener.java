/*
 * Focus-change listener whose kind picks one of two behaviours: opening a date picker for a field,
 * or showing a title autocomplete dropdown. The target and extra fields are untyped, and each
 * branch casts them to the types its kind expects.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import app.binding.LedgerBillDetailBinding;

public final class FocusDispatchListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public FocusDispatchListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                DatePickerHost dateHost = (DatePickerHost) this.target;
                b6.l_2 dateField = (b6.l_2) this.extra;
                // Only gaining focus acts; losing focus is ignored.
                if (hasFocus) {
                    dateHost.openDatePicker(dateField);
                }
                return;
            }
            default: {
                SaleEntryPresenter p = (SaleEntryPresenter) this.target;
                LedgerBillDetailBinding ft = (LedgerBillDetailBinding) this.extra;
                // The dropdown opens only while the presenter is not editing, so focusing the
                // title during an edit leaves the list closed.
                if (hasFocus && !p.editing) {
                    ((AutoCompleteTextView) ft.titleView).showDropDown();
                }
                return;
            }
        }
    }
}
