/*
 * Holds the views of one recent-report row in final fields that the constructor sets once, with
 * getRoot returning the row's layout.
 */
package app.ledger.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one recent-report row (item_expense_recent_report), built by ExpenseReportAdapter in
 * this constructor order. R8 merged it with other bindings under the name DateFieldBinding.
 */
public final class DateFieldBinding {
    public final LinearLayout root;
    public final ImageView actionIcon;
    public final View dateText;
    public final View deleteButton;
    public final TextView metaText;
    public final View progressBar;
    public final View progressLabel;
    public final View progressPct;
    public final View progressRow;
    public final TextView statusBadge;
    public final View titleText;
    public final View typeText;

    /**
     * Arguments are positional and many share the View type, so swapping two of them still
     * compiles but binds the wrong views.
     */
    public DateFieldBinding(LinearLayout root, ImageView actionIcon, View dateText, View deleteButton, TextView metaText, View progressBar, View progressLabel, View progressPct, View progressRow, TextView statusBadge, View titleText, View typeText) {
        this.root = root;
        this.actionIcon = actionIcon;
        this.dateText = dateText;
        this.deleteButton = deleteButton;
        this.metaText = metaText;
        this.progressBar = progressBar;
        this.progressLabel = progressLabel;
        this.progressPct = progressPct;
        this.progressRow = progressRow;
        this.statusBadge = statusBadge;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    /**
     * Returns the layout that a holder uses as its item view.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
