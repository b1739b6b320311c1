/*
 * Holds the views of one piece entry card as plain final fields. There is no inflate or bind here,
 * so whoever builds it must find each view and pass it to the constructor in parameter order, and
 * nothing here checks the views for null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of one piece entry card (item_employee_piece_entry); EmployeePieceEntriesAdapter looks
 * them up and builds it (the first commit names this shape AppLockPinOtpBinding, an R8 merge).
 */
public final class ItemEmployeePieceEntryBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView rootCard;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    /**
     * accentView is typed only as View, so a view of any kind can be passed in.
     */
    public final View accentView;
    public final LinearLayout actionsRow;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView metaText;
    public final TextView piecesText;
    public final TextView statusText;

    public ItemEmployeePieceEntryBinding(MaterialCardView rootView, ImageButton deleteButton, ImageButton editButton, View accentView,
            LinearLayout actionsRow, TextView amountText, TextView dateText, TextView metaText, TextView piecesText, TextView statusText) {
        this.rootView = rootView;
        // rootCard is the same object as rootView, so changing the look of either one changes the
        // one card.
        this.rootCard = rootView;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.accentView = accentView;
        this.actionsRow = actionsRow;
        this.amountText = amountText;
        this.dateText = dateText;
        this.metaText = metaText;
        this.piecesText = piecesText;
        this.statusText = statusText;
    }
}
