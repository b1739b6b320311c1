/*
 * Binds one QR payment history row: an icon plus date, plan, note, amount and status TextViews
 * under a LinearLayout root. The two inflate overloads inflate the row layout and route it through
 * bind. bind resolves the six views in a fixed order and returns an instance only when every one
 * is present. A missing view stops the lookup at once and surfaces as a NullPointerException
 * naming that view's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * One payment proof row of the QR payment history.
 */
public final class ItemQrPaymentHistoryBinding {
    public final LinearLayout rootView;
    public final TextView qrHistoryAmountText;
    public final TextView qrHistoryDateText;
    public final ImageView qrHistoryIcon;
    public final TextView qrHistoryNoteText;
    public final TextView qrHistoryPlanText;
    public final TextView qrHistoryStatusText;

    /**
     * Argument order is icon, date, plan, note, amount, status, not the alphabetical order of the
     * fields above. The five TextViews share a type, so a misordered call still compiles. Being
     * public, this constructor also skips bind's null checks.
     */
    public ItemQrPaymentHistoryBinding(LinearLayout rootView, ImageView qrHistoryIcon, TextView qrHistoryDateText, TextView qrHistoryPlanText, TextView qrHistoryNoteText, TextView qrHistoryAmountText, TextView qrHistoryStatusText) {
        this.rootView = rootView;
        this.qrHistoryIcon = qrHistoryIcon;
        this.qrHistoryDateText = qrHistoryDateText;
        this.qrHistoryPlanText = qrHistoryPlanText;
        this.qrHistoryNoteText = qrHistoryNoteText;
        this.qrHistoryAmountText = qrHistoryAmountText;
        this.qrHistoryStatusText = qrHistoryStatusText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemQrPaymentHistoryBinding inflate(LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the row comes back unattached, with no parent to
        // supply layout parameters.
        return inflate(inflater, null, false);
    }

    public static ItemQrPaymentHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the return value the row root instead of the parent; when attachToParent is
        // true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.item_qr_payment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ItemQrPaymentHistoryBinding bind(View rootView) {
        int id;
        // Lookups start with the icon. If qrHistoryPlanText and qrHistoryNoteText are both absent,
        // id still holds the plan id when the break reaches the throw, so only that one is
        // reported.
        missingId: {
            id = R.id.qrHistoryIcon;
            ImageView qrHistoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryIcon == null) {
                break missingId;
            }
            id = R.id.qrHistoryDateText;
            TextView qrHistoryDateText = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryDateText == null) {
                break missingId;
            }
            id = R.id.qrHistoryPlanText;
            TextView qrHistoryPlanText = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryPlanText == null) {
                break missingId;
            }
            id = R.id.qrHistoryNoteText;
            TextView qrHistoryNoteText = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryNoteText == null) {
                break missingId;
            }
            id = R.id.qrHistoryAmountText;
            TextView qrHistoryAmountText = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryAmountText == null) {
                break missingId;
            }
            id = R.id.qrHistoryStatusText;
            TextView qrHistoryStatusText = ViewBindings.findChildViewById(rootView, id);
            if (qrHistoryStatusText == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the row layout's root is not a
            // LinearLayout.
            return new ItemQrPaymentHistoryBinding((LinearLayout) rootView, qrHistoryIcon, qrHistoryDateText, qrHistoryPlanText, qrHistoryNoteText, qrHistoryAmountText, qrHistoryStatusText);
        }
        // The resource name is resolved only on this failure path, from whichever id the last
        // lookup set.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
