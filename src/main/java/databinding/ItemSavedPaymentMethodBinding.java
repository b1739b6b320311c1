/*
 * Keeps references to the icon, title, subtitle and menu button of one saved payment method row,
 * under a LinearLayout root. inflate produces the row view and passes it to bind. bind confirms
 * each child exists, in a fixed order, before building the instance, and throws a
 * NullPointerException naming the first missing id otherwise.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * One saved payment method row.
 */
public final class ItemSavedPaymentMethodBinding {
    public final LinearLayout rootView;
    public final ImageView savedMethodIcon;
    public final ImageButton savedMethodMenuBtn;
    public final TextView savedMethodSubtitle;
    public final TextView savedMethodTitle;

    /**
     * Public, with no null checks. Parameters follow icon, title, subtitle, menu button, and title
     * and subtitle are both TextViews, so swapping them compiles.
     */
    public ItemSavedPaymentMethodBinding(LinearLayout rootView, ImageView savedMethodIcon, TextView savedMethodTitle, TextView savedMethodSubtitle, ImageButton savedMethodMenuBtn) {
        this.rootView = rootView;
        this.savedMethodIcon = savedMethodIcon;
        this.savedMethodTitle = savedMethodTitle;
        this.savedMethodSubtitle = savedMethodSubtitle;
        this.savedMethodMenuBtn = savedMethodMenuBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSavedPaymentMethodBinding inflate(LayoutInflater inflater) {
        // Leaves the row detached, without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    public static ItemSavedPaymentMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so the row root is returned. A true attachToParent needs a
        // non-null parent, as addView is then called on it.
        View root = inflater.inflate(R.layout.item_saved_payment_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ItemSavedPaymentMethodBinding bind(View rootView) {
        int id;
        // Every null result breaks out with id set to the view just looked up, so the message
        // names the first missing one in icon, title, subtitle, menu button order.
        missingId: {
            id = R.id.savedMethodIcon;
            ImageView savedMethodIcon = ViewBindings.findChildViewById(rootView, id);
            if (savedMethodIcon == null) {
                break missingId;
            }
            id = R.id.savedMethodTitle;
            TextView savedMethodTitle = ViewBindings.findChildViewById(rootView, id);
            if (savedMethodTitle == null) {
                break missingId;
            }
            id = R.id.savedMethodSubtitle;
            TextView savedMethodSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (savedMethodSubtitle == null) {
                break missingId;
            }
            id = R.id.savedMethodMenuBtn;
            ImageButton savedMethodMenuBtn = ViewBindings.findChildViewById(rootView, id);
            if (savedMethodMenuBtn == null) {
                break missingId;
            }
            // Requires the row layout's root to be a LinearLayout, or a ClassCastException is
            // thrown here.
            return new ItemSavedPaymentMethodBinding((LinearLayout) rootView, savedMethodIcon, savedMethodTitle, savedMethodSubtitle, savedMethodMenuBtn);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
