/*
 * Keeps typed references to the three views of activity_subscription_expired under its
 * LinearLayout root. bind finds each view by id and throws at the first one absent, and the public
 * constructor just stores what it is given; rootView is public as well as returned by getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the subscription-expired screen (SubscriptionExpiredActivity).
 */
public final class ActivitySubscriptionExpiredBinding {
    public final LinearLayout rootView;
    public final MaterialButton subscriptionExpiredDashboardBtn;
    public final TextView subscriptionExpiredSubtitle;
    public final MaterialButton subscriptionExpiredUpgradeBtn;

    /**
     * Parameters follow bind's lookup order (subtitle, upgrade, dashboard), not the field
     * declaration order; the two MaterialButton parameters share a type, so swapping them would
     * still compile.
     */
    public ActivitySubscriptionExpiredBinding(LinearLayout rootView, TextView subscriptionExpiredSubtitle, MaterialButton subscriptionExpiredUpgradeBtn, MaterialButton subscriptionExpiredDashboardBtn) {
        this.rootView = rootView;
        this.subscriptionExpiredSubtitle = subscriptionExpiredSubtitle;
        this.subscriptionExpiredUpgradeBtn = subscriptionExpiredUpgradeBtn;
        this.subscriptionExpiredDashboardBtn = subscriptionExpiredDashboardBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySubscriptionExpiredBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubscriptionExpiredBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Unattached inflation keeps bind working on this layout's root; with attachToRoot true
        // the inflater would return parent instead.
        View root = inflater.inflate(R.layout.activity_subscription_expired, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ActivitySubscriptionExpiredBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to that lookup, skipping the
        // return and reaching the throw.
        missingId: {
            id = R.id.subscriptionExpiredSubtitle;
            TextView subscriptionExpiredSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionExpiredSubtitle == null) {
                break missingId;
            }
            id = R.id.subscriptionExpiredUpgradeBtn;
            MaterialButton subscriptionExpiredUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionExpiredUpgradeBtn == null) {
                break missingId;
            }
            id = R.id.subscriptionExpiredDashboardBtn;
            MaterialButton subscriptionExpiredDashboardBtn = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionExpiredDashboardBtn == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ActivitySubscriptionExpiredBinding((LinearLayout) rootView, subscriptionExpiredSubtitle, subscriptionExpiredUpgradeBtn, subscriptionExpiredDashboardBtn);
        }
        // Example: if the upgrade button is absent, id is R.id.subscriptionExpiredUpgradeBtn and
        // the message names it in package:id/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
