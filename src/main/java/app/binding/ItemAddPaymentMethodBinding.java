/*
 * Inflates the add sheet's payment method cell and wraps its root LinearLayout, icon and name.
 * inflate builds the view tree and hands its root to bind, which finds the two children by id and
 * either returns the binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * One kind of payment method in the add sheet's grid.
 */
public final class ItemAddPaymentMethodBinding {
    public final LinearLayout rootView;
    public final ImageView paymentMethodIcon;
    public final TextView paymentMethodName;

    public ItemAddPaymentMethodBinding(LinearLayout rootView, ImageView paymentMethodIcon, TextView paymentMethodName) {
        this.rootView = rootView;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodName = paymentMethodName;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemAddPaymentMethodBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAddPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs for its cast, while the parent still supplies the root's layout params; a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_add_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ItemAddPaymentMethodBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.payment_method_icon;
            ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodIcon == null) {
                break missingId;
            }
            id = R.id.payment_method_name;
            TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
            if (paymentMethodName == null) {
                break missingId;
            }
            // The cast runs only after both lookups succeed, so a root that is not a LinearLayout
            // throws ClassCastException instead of the message below.
            return new ItemAddPaymentMethodBinding((LinearLayout) rootView, paymentMethodIcon, paymentMethodName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
