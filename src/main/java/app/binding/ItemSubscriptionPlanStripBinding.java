/*
 * Builds the holder for one plan card. inflate creates item_subscription_plan_strip under a
 * FrameLayout root, and bind finds sixteen child views, each required. The field names differ from
 * the ids they hold, so the pairing is set by the lookups in bind and by the constructor's
 * parameter order, not by name. frame and rootView refer to the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * One plan card of the plans list (EmployeeAndPlanAdapter in plan mode), its views under the
 * names the adapter binds them by.
 */
public final class ItemSubscriptionPlanStripBinding {
    public final FrameLayout rootView;
    public final LinearLayout action;
    public final TextView actionText;
    public final ImageView actionView;
    public final TextView amount;
    public final TextView badge;
    public final NestedScrollView content;
    public final LinearLayout extra;
    public final LinearLayout features;
    public final FrameLayout frame;
    public final ImageView icon;
    public final TextView label;
    public final TextView note;
    public final View row;
    public final LinearLayout saveOffer;
    public final TextView status;
    public final TextView subtitle;
    public final LinearLayout tag;

    /**
     * The parameter order follows the lookup order in bind, not the field declaration order. Many
     * parameters share the TextView or LinearLayout type, so a reordering compiles and quietly
     * binds views to other fields.
     */
    public ItemSubscriptionPlanStripBinding(FrameLayout rootView, LinearLayout action, ImageView icon, TextView actionText, TextView subtitle, NestedScrollView content, LinearLayout features, ImageView actionView, TextView amount, TextView status, LinearLayout tag, TextView badge, LinearLayout extra, TextView note, TextView label, LinearLayout saveOffer, View row) {
        this.rootView = rootView;
        this.frame = rootView;
        this.action = action;
        this.icon = icon;
        this.actionText = actionText;
        this.subtitle = subtitle;
        this.content = content;
        this.features = features;
        this.actionView = actionView;
        this.amount = amount;
        this.status = status;
        this.tag = tag;
        this.badge = badge;
        this.extra = extra;
        this.note = note;
        this.label = label;
        this.saveOffer = saveOffer;
        this.row = row;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemSubscriptionPlanStripBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSubscriptionPlanStripBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent only for layout params. attachToParent true with a null parent
        // throws at addView.
        View root = inflater.inflate(R.layout.item_subscription_plan_strip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ItemSubscriptionPlanStripBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in alphabetical order of the ids. The first null stops the rest, and its
            // id is the one reported.
            id = R.id.plan_strip_action;
            LinearLayout action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }
            // The id plan_strip_action_arrow is stored as icon, while plan_strip_illustration,
            // further down, goes to actionView.
            id = R.id.plan_strip_action_arrow;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.plan_strip_action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.plan_strip_cycle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The NestedScrollView is held as content, and the LinearLayout found next,
            // plan_strip_features, as features; each is a separate required lookup.
            id = R.id.plan_strip_feature_scroll;
            NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.plan_strip_features;
            LinearLayout features = ViewBindings.findChildViewById(rootView, id);
            if (features == null) {
                break missingId;
            }
            id = R.id.plan_strip_illustration;
            ImageView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }
            // plan_strip_name is stored as amount, plan_strip_original_price as status, and
            // plan_strip_price as badge. Code that sets their text goes by these fields, not by
            // the id names.
            id = R.id.plan_strip_name;
            TextView amount = ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }
            id = R.id.plan_strip_original_price;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            // plan_strip_popular_badge is a LinearLayout, held as tag.
            id = R.id.plan_strip_popular_badge;
            LinearLayout tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }
            id = R.id.plan_strip_price;
            TextView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            // plan_strip_root is a child LinearLayout found below the FrameLayout root, not the
            // root itself, and it is held as extra.
            id = R.id.plan_strip_root;
            LinearLayout extra = ViewBindings.findChildViewById(rootView, id);
            if (extra == null) {
                break missingId;
            }
            // plan_strip_save_badge goes to note. plan_strip_save_icon, next, is typed TextView,
            // not ImageView, and is held as label.
            id = R.id.plan_strip_save_badge;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }
            id = R.id.plan_strip_save_icon;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.plan_strip_save_offer;
            LinearLayout saveOffer = ViewBindings.findChildViewById(rootView, id);
            if (saveOffer == null) {
                break missingId;
            }
            // plan_strip_wave only needs to be some View; it is held as row.
            id = R.id.plan_strip_wave;
            View row = ViewBindings.findChildViewById(rootView, id);
            if (row == null) {
                break missingId;
            }
            // The root cast requires the layout's top view to be a FrameLayout.
            return new ItemSubscriptionPlanStripBinding((FrameLayout) rootView, action, icon, actionText, subtitle, content, features, actionView, amount, status, tag, badge, extra, note, label, saveOffer, row);
        }
        // Any break lands here; getResourceName reports the id in package:type/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
