/*
 * A mutable holder of expense-form views, shared between the dialog that fills it and the
 * listeners that read it. It does no lookups of its own, so each field stays null until the dialog
 * assigns it.
 */
package app.listeners;

import android.view.View;

/**
 * The views of the expense form (dialog_expense_form) that its listeners and observers reach
 * through ExpenseFormDialog.binding. R8 merged this holder with other bindings under the name
 * DateFieldBinding; kind tells which one a build made (the form passes 0). The fields are filled
 * by ExpenseFormDialog.show after the lookups and cast by their readers.
 */
public final class DateFieldBinding {
    /**
     * This is the only field the constructor sets; every view reference starts as null.
     */
    public final int kind;
    public View refreshButton;
    public View progressIndicator;
    public View amountInput;
    public View categoryInput;
    public View dateInput;
    public View descriptionInput;
    public View usedByInput;
    public View usedByFieldLayout;
    public View usedByInputLayout;
    public View usedByRefreshIcon;
    public View usedByRefreshLabel;
    public View usedByRefreshProgress;

    public DateFieldBinding(int kind) {
        this.kind = kind;
    }
}
