/*
 * Keeps typed references to the views of the billing history layout so a screen can reach them
 * without searching the view tree each time. Both inflate overloads build activity_billing_history
 * and pass its root to bind. bind looks up seven child views in a fixed order and either returns a
 * filled binding or throws, naming the first id it could not find. All fields are final and set
 * once by the constructor, and bind needs a root that is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the billing history (BillingHistoryActivity).
 */
public final class ActivityBillingHistoryBinding {
    /**
     * The inflated root itself; bind casts it rather than finding it by id, and getRoot returns
     * this same object.
     */
    public final LinearLayout rootView;
    public final ImageButton billingHistoryBackBtn;
    public final TextView billingHistoryEmptyText;
    public final ImageButton billingHistoryFilterBtn;
    public final MaterialButton billingHistoryFromDate;
    public final LinearLayout billingHistoryHeader;
    public final LinearLayout billingHistoryList;
    public final MaterialButton billingHistoryToDate;

    /**
     * Arguments are positional and several share a type (two ImageButtons, two MaterialButtons,
     * three LinearLayouts counting the root), so swapping two of them still compiles but wires the
     * wrong view to a field.
     */
    public ActivityBillingHistoryBinding(LinearLayout rootView, LinearLayout billingHistoryHeader, ImageButton billingHistoryBackBtn, ImageButton billingHistoryFilterBtn, MaterialButton billingHistoryFromDate, MaterialButton billingHistoryToDate, LinearLayout billingHistoryList, TextView billingHistoryEmptyText) {
        this.rootView = rootView;
        this.billingHistoryHeader = billingHistoryHeader;
        this.billingHistoryBackBtn = billingHistoryBackBtn;
        this.billingHistoryFilterBtn = billingHistoryFilterBtn;
        this.billingHistoryFromDate = billingHistoryFromDate;
        this.billingHistoryToDate = billingHistoryToDate;
        this.billingHistoryList = billingHistoryList;
        this.billingHistoryEmptyText = billingHistoryEmptyText;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityBillingHistoryBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and comes back
        // detached.
        return inflate(inflater, null, false);
    }

    public static ActivityBillingHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root, which bind
        // needs; the parent is still passed so the inflater can build matching layout params.
        View root = inflater.inflate(R.layout.activity_billing_history, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static ActivityBillingHistoryBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block and skips the return below, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.billingHistoryHeader;
            LinearLayout billingHistoryHeader = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryHeader == null) {
                break missingId;
            }
            id = R.id.billingHistoryBackBtn;
            ImageButton billingHistoryBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryBackBtn == null) {
                break missingId;
            }
            id = R.id.billingHistoryFilterBtn;
            ImageButton billingHistoryFilterBtn = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryFilterBtn == null) {
                break missingId;
            }
            id = R.id.billingHistoryFromDate;
            MaterialButton billingHistoryFromDate = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryFromDate == null) {
                break missingId;
            }
            id = R.id.billingHistoryToDate;
            MaterialButton billingHistoryToDate = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryToDate == null) {
                break missingId;
            }
            id = R.id.billingHistoryList;
            LinearLayout billingHistoryList = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryList == null) {
                break missingId;
            }
            id = R.id.billingHistoryEmptyText;
            TextView billingHistoryEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (billingHistoryEmptyText == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityBillingHistoryBinding((LinearLayout) rootView, billingHistoryHeader, billingHistoryBackBtn, billingHistoryFilterBtn, billingHistoryFromDate, billingHistoryToDate, billingHistoryList, billingHistoryEmptyText);
        }
        // Example: the header is found but the back button is not, so id is
        // R.id.billingHistoryBackBtn and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
