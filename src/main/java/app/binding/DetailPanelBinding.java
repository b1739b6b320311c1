/*
 * Groups eight views of a detail panel (a header row and text, a label/value detail row, and
 * subtotal, total and footer texts) so callers can fill them through fields instead of looking
 * each one up.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class DetailPanelBinding {
    public final LinearLayout headerRow;
    public final TextView headerText;
    public final LinearLayout detailRow;
    public final TextView detailLabel;
    public final TextView detailValue;
    public final TextView subtotalText;
    public final TextView totalText;
    public final TextView footerText;

    /**
     * Stores each argument unchanged with no null check. The class has no inflate method, so the
     * caller finds these views and passes them in.
     */
    public DetailPanelBinding(LinearLayout headerRow, TextView headerText, LinearLayout detailRow, TextView detailLabel, TextView detailValue, TextView subtotalText, TextView totalText, TextView footerText) {
        this.headerRow = headerRow;
        this.headerText = headerText;
        this.detailRow = detailRow;
        this.detailLabel = detailLabel;
        this.detailValue = detailValue;
        this.subtotalText = subtotalText;
        this.totalText = totalText;
        this.footerText = footerText;
    }
}
