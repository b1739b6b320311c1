/*
 * Holds direct references to the date, plan, amount and status TextViews of one invoice row,
 * rooted in a LinearLayout. inflate builds the row from its layout and hands it to bind. bind
 * checks each view in turn and fails with the first missing id's resource name; otherwise callers
 * fill the public fields and attach getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * One invoice row (manage payment, billing history).
 */
public final class ItemManagePaymentInvoiceBinding {
    public final LinearLayout rootView;
    public final TextView invoiceAmountText;
    public final TextView invoiceDateText;
    public final TextView invoicePlanText;
    public final TextView invoiceStatusText;

    /**
     * Public and unchecked, so a caller building this directly must pass non-null views itself.
     * Parameters run date, plan, amount, status, unlike the field order above. All four are
     * TextViews, so a swapped argument compiles and silently puts text in the wrong place.
     */
    public ItemManagePaymentInvoiceBinding(LinearLayout rootView, TextView invoiceDateText, TextView invoicePlanText, TextView invoiceAmountText, TextView invoiceStatusText) {
        this.rootView = rootView;
        this.invoiceDateText = invoiceDateText;
        this.invoicePlanText = invoicePlanText;
        this.invoiceAmountText = invoiceAmountText;
        this.invoiceStatusText = invoiceStatusText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemManagePaymentInvoiceBinding inflate(LayoutInflater inflater) {
        // No parent means no layout parameters are taken from one, and the returned row is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ItemManagePaymentInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row root rather than the parent. Setting
        // attachToParent to true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_manage_payment_invoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ItemManagePaymentInvoiceBinding bind(View rootView) {
        int id;
        // A break leaves id at the lookup that failed, so the exception below names the first
        // absent view in date, plan, amount, status order.
        missingId: {
            id = R.id.invoiceDateText;
            TextView invoiceDateText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceDateText == null) {
                break missingId;
            }
            id = R.id.invoicePlanText;
            TextView invoicePlanText = ViewBindings.findChildViewById(rootView, id);
            if (invoicePlanText == null) {
                break missingId;
            }
            id = R.id.invoiceAmountText;
            TextView invoiceAmountText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceAmountText == null) {
                break missingId;
            }
            id = R.id.invoiceStatusText;
            TextView invoiceStatusText = ViewBindings.findChildViewById(rootView, id);
            if (invoiceStatusText == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ItemManagePaymentInvoiceBinding((LinearLayout) rootView, invoiceDateText, invoicePlanText, invoiceAmountText, invoiceStatusText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
