/*
 * Holds typed references to the plans screen's views. Both inflate overloads build the layout and
 * hand its root to bind. bind resolves nine child views in a fixed order, then either returns an
 * instance with all of them set or throws, naming the first id it did not find. bind can also wrap
 * a view inflated elsewhere, as long as that view's root is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the plans screen (SubscriptionActivity).
 */
public final class ActivitySubscriptionBinding {
    /**
     * Public and final, like every field here; getRoot returns this same reference.
     */
    public final LinearLayout rootView;
    public final ImageButton subscriptionBackBtn;
    public final MaterialButton subscriptionContactSupportBtn;
    public final TextView subscriptionEmptyText;
    public final TextView subscriptionFeaturesToggle;
    public final LinearLayout subscriptionHeader;
    public final ImageButton subscriptionHelpBtn;
    public final MaterialButton subscriptionManagePaymentBtn;
    public final RecyclerView subscriptionPlansList;
    public final TextView subscriptionValidUntilText;

    /**
     * Parameters come in a different order from the field declarations, and several share a type
     * (three TextViews, two ImageButtons, two MaterialButtons). Swapping two of them still
     * compiles but binds the wrong view.
     */
    public ActivitySubscriptionBinding(LinearLayout rootView, LinearLayout subscriptionHeader, ImageButton subscriptionBackBtn, ImageButton subscriptionHelpBtn, TextView subscriptionValidUntilText, TextView subscriptionFeaturesToggle, RecyclerView subscriptionPlansList, TextView subscriptionEmptyText, MaterialButton subscriptionManagePaymentBtn, MaterialButton subscriptionContactSupportBtn) {
        this.rootView = rootView;
        this.subscriptionHeader = subscriptionHeader;
        this.subscriptionBackBtn = subscriptionBackBtn;
        this.subscriptionHelpBtn = subscriptionHelpBtn;
        this.subscriptionValidUntilText = subscriptionValidUntilText;
        this.subscriptionFeaturesToggle = subscriptionFeaturesToggle;
        this.subscriptionPlansList = subscriptionPlansList;
        this.subscriptionEmptyText = subscriptionEmptyText;
        this.subscriptionManagePaymentBtn = subscriptionManagePaymentBtn;
        this.subscriptionContactSupportBtn = subscriptionContactSupportBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    public static ActivitySubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params for that container.
        // false keeps the inflater from attaching it, because attaching is done by hand just
        // below.
        View root = inflater.inflate(R.layout.activity_subscription, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws while the root is already attached
        // to parent.
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ActivitySubscriptionBinding bind(View rootView) {
        int id;
        // Same pattern as the other bindings: each failed lookup breaks to the throw, and the id
        // variable keeps the failing id.
        missingId: {
            id = R.id.subscriptionHeader;
            LinearLayout subscriptionHeader = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionHeader == null) {
                break missingId;
            }
            id = R.id.subscriptionBackBtn;
            ImageButton subscriptionBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionBackBtn == null) {
                break missingId;
            }
            id = R.id.subscriptionHelpBtn;
            ImageButton subscriptionHelpBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionHelpBtn == null) {
                break missingId;
            }
            id = R.id.subscriptionValidUntilText;
            TextView subscriptionValidUntilText = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionValidUntilText == null) {
                break missingId;
            }
            id = R.id.subscriptionFeaturesToggle;
            TextView subscriptionFeaturesToggle = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionFeaturesToggle == null) {
                break missingId;
            }
            id = R.id.subscriptionPlansList;
            RecyclerView subscriptionPlansList = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionPlansList == null) {
                break missingId;
            }
            id = R.id.subscriptionEmptyText;
            TextView subscriptionEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionEmptyText == null) {
                break missingId;
            }
            id = R.id.subscriptionManagePaymentBtn;
            MaterialButton subscriptionManagePaymentBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionManagePaymentBtn == null) {
                break missingId;
            }
            id = R.id.subscriptionContactSupportBtn;
            MaterialButton subscriptionContactSupportBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionContactSupportBtn == null) {
                break missingId;
            }
            // Casting assumes the layout root is a LinearLayout; otherwise this throws
            // ClassCastException.
            return new ActivitySubscriptionBinding((LinearLayout) rootView, subscriptionHeader, subscriptionBackBtn, subscriptionHelpBtn, subscriptionValidUntilText, subscriptionFeaturesToggle, subscriptionPlansList, subscriptionEmptyText, subscriptionManagePaymentBtn, subscriptionContactSupportBtn);
        }
        // Reports the qualified resource name of the first id in the lookup order that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
