/*
 * Inflates one day's piece entry row and holds its date, pieces, amount, status and delete views.
 * inflate hands the new row to bind, which looks up five ids and builds the binding only when all
 * are present, otherwise it throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of one day's piece entry (item_employee_piece_day): date, pieces, amount, whether it is in a salary yet, and delete.
 */
public final class ItemEmployeePieceDayBinding {
    public final LinearLayout root;
    /**
     * Field names differ from layout ids: dateText is pieceDayDate and the delete button is
     * btnPieceDayDelete, so an error message names the id, not the field.
     */
    public final TextView dateText;
    public final TextView piecesText;
    public final TextView amountText;
    public final TextView statusText;
    public final ImageButton deleteButton;

    public ItemEmployeePieceDayBinding(LinearLayout root, TextView dateText, TextView piecesText, TextView amountText, TextView statusText, ImageButton deleteButton) {
        this.root = root;
        this.dateText = dateText;
        this.piecesText = piecesText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemEmployeePieceDayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemEmployeePieceDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so it returns the row, which bind casts to LinearLayout;
        // attachToParent true then adds it to parent, which must not be null.
        View root = inflater.inflate(R.layout.item_employee_piece_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmployeePieceDayBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        missingId: {
            // Order is date, pieces, amount, status, delete; a row lacking both pieceDayAmount and
            // btnPieceDayDelete reports pieceDayAmount only.
            id = R.id.pieceDayDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.pieceDayPieces;
            TextView piecesText = ViewBindings.findChildViewById(rootView, id);
            if (piecesText == null) {
                break missingId;
            }
            id = R.id.pieceDayAmount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.pieceDayStatus;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }
            id = R.id.btnPieceDayDelete;
            // An ImageButton is required; a view with this id of another class throws
            // ClassCastException at this assignment instead of reaching the null check.
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            return new ItemEmployeePieceDayBinding((LinearLayout) rootView, dateText, piecesText, amountText, statusText, deleteButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
