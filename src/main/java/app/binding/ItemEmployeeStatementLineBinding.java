/*
 * Builds the holder for one statement line row. inflate creates the LinearLayout row, and bind
 * looks up five text views in a fixed order (date, particulars, debit, credit, balance), throwing
 * at the first one absent. The single-argument inflate passes a null parent, so the row gets no
 * parent layout params and is never attached; callers add it themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of one statement line (item_employee_statement_line): date, particulars, debit, credit and running balance.
 */
public final class ItemEmployeeStatementLineBinding {
    public final LinearLayout root;
    public final TextView dateText;
    public final TextView particularsText;
    public final TextView debitText;
    public final TextView creditText;
    public final TextView balanceText;

    public ItemEmployeeStatementLineBinding(LinearLayout root, TextView dateText, TextView particularsText, TextView debitText, TextView creditText, TextView balanceText) {
        this.root = root;
        this.dateText = dateText;
        this.particularsText = particularsText;
        this.debitText = debitText;
        this.creditText = creditText;
        this.balanceText = balanceText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemEmployeeStatementLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws. Inflating with
     * attachToRoot false and adding afterwards keeps bind's input the row itself, not the parent.
     */
    public static ItemEmployeeStatementLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_employee_statement_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemEmployeeStatementLineBinding bind(View rootView) {
        // id holds the view being looked up, so a failed lookup names it.
        int id;
        // Each failed check breaks out of the block with id still set to the view just tried. If
        // both particulars and balance were missing, the message names statementLineParticulars,
        // since the lookups stop at the first miss.
        missingId: {
            id = R.id.statementLineDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.statementLineParticulars;
            TextView particularsText = ViewBindings.findChildViewById(rootView, id);
            if (particularsText == null) {
                break missingId;
            }
            id = R.id.statementLineDebit;
            TextView debitText = ViewBindings.findChildViewById(rootView, id);
            if (debitText == null) {
                break missingId;
            }
            id = R.id.statementLineCredit;
            TextView creditText = ViewBindings.findChildViewById(rootView, id);
            if (creditText == null) {
                break missingId;
            }
            id = R.id.statementLineBalance;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }
            // The five TextViews go to the constructor by position. Swapping two would still
            // compile, so keep this order matching the parameter list.
            return new ItemEmployeeStatementLineBinding((LinearLayout) rootView, dateText, particularsText, debitText, creditText, balanceText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
