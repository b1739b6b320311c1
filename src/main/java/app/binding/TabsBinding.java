/*
 * Holds typed references to the support center layout. inflate creates the layout and passes its
 * root to bind. bind looks up 22 ids in order inside a labeled block. A missing view breaks out
 * with id still set to its id, and the single throw after the block names that id. The constructor
 * takes views in lookup order rather than the field order below, and it stores the root twice.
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
 * Views of the support center (SupportCenterActivity).
 */
public final class TabsBinding {
    /**
     * Same object as supportRoot; getRoot returns this field.
     */
    public final LinearLayout rootView;
    public final ImageButton supportBackBtn;
    public final LinearLayout supportCallRow;
    public final TextView supportCallValue;
    public final LinearLayout supportContactList;
    public final TextView supportContactTitle;
    public final View supportEmailDivider;
    public final LinearLayout supportEmailRow;
    public final TextView supportEmailValue;
    public final TextView supportEmptyState;
    public final TextView supportFaqCard;
    public final TextView supportGuideCard;
    public final LinearLayout supportHeader;
    public final LinearLayout supportHeroCard;
    public final LinearLayout supportQuickHelpGrid;
    public final TextView supportQuickHelpTitle;
    public final LinearLayout supportRoot;
    public final LinearLayout supportStartConversationBtn;
    public final TextView supportStartConversationLabel;
    public final TextView supportVideoCard;
    public final TextView supportWhatsNewCard;
    public final View supportWhatsappDivider;
    public final LinearLayout supportWhatsappRow;
    public final TextView supportWhatsappValue;

    /**
     * Parameters follow bind's lookup order, from supportHeader to supportEmptyState. Many share a
     * type, so swapped arguments still compile; a caller building this directly must keep that
     * order.
     */
    public TabsBinding(LinearLayout rootView, LinearLayout supportHeader, ImageButton supportBackBtn, LinearLayout supportHeroCard, LinearLayout supportStartConversationBtn, TextView supportStartConversationLabel, TextView supportQuickHelpTitle, LinearLayout supportQuickHelpGrid, TextView supportFaqCard, TextView supportVideoCard, TextView supportGuideCard, TextView supportWhatsNewCard, TextView supportContactTitle, LinearLayout supportContactList, LinearLayout supportEmailRow, TextView supportEmailValue, View supportEmailDivider, LinearLayout supportWhatsappRow, TextView supportWhatsappValue, View supportWhatsappDivider, LinearLayout supportCallRow, TextView supportCallValue, TextView supportEmptyState) {
        this.rootView = rootView;
        // supportRoot is the root itself, not a looked-up child, so no id is searched for it.
        this.supportRoot = rootView;
        this.supportHeader = supportHeader;
        this.supportBackBtn = supportBackBtn;
        this.supportHeroCard = supportHeroCard;
        this.supportStartConversationBtn = supportStartConversationBtn;
        this.supportStartConversationLabel = supportStartConversationLabel;
        this.supportQuickHelpTitle = supportQuickHelpTitle;
        this.supportQuickHelpGrid = supportQuickHelpGrid;
        this.supportFaqCard = supportFaqCard;
        this.supportVideoCard = supportVideoCard;
        this.supportGuideCard = supportGuideCard;
        this.supportWhatsNewCard = supportWhatsNewCard;
        this.supportContactTitle = supportContactTitle;
        this.supportContactList = supportContactList;
        this.supportEmailRow = supportEmailRow;
        this.supportEmailValue = supportEmailValue;
        this.supportEmailDivider = supportEmailDivider;
        this.supportWhatsappRow = supportWhatsappRow;
        this.supportWhatsappValue = supportWhatsappValue;
        this.supportWhatsappDivider = supportWhatsappDivider;
        this.supportCallRow = supportCallRow;
        this.supportCallValue = supportCallValue;
        this.supportEmptyState = supportEmptyState;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabsBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the root without parent layout params and unattached.
        return inflate(inflater, null, false);
    }

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only uses parent for layout params. The root is
        // added below when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static TabsBinding bind(View rootView) {
        // Holds the last id tried; after a break it is the id of the missing view.
        int id;
        // Only a break leaves this block, and a full pass returns from inside it, so the throw
        // below runs only when a view is missing.
        missingId: {
            id = R.id.supportHeader;
            // findChildViewById searches rootView's children and their descendants, not rootView
            // itself. Its generic result is cast on assignment, so a view of another type under
            // this id throws ClassCastException.
            LinearLayout supportHeader = ViewBindings.findChildViewById(rootView, id);
            if (supportHeader == null) {
                break missingId;
            }
            id = R.id.supportBackBtn;
            ImageButton supportBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportBackBtn == null) {
                break missingId;
            }
            id = R.id.supportHeroCard;
            LinearLayout supportHeroCard = ViewBindings.findChildViewById(rootView, id);
            if (supportHeroCard == null) {
                break missingId;
            }
            id = R.id.supportStartConversationBtn;
            // The start-conversation control is read as a LinearLayout, so its id must stay on a
            // LinearLayout in the layout.
            LinearLayout supportStartConversationBtn = ViewBindings.findChildViewById(rootView, id);
            if (supportStartConversationBtn == null) {
                break missingId;
            }
            id = R.id.supportStartConversationLabel;
            TextView supportStartConversationLabel = ViewBindings.findChildViewById(rootView, id);
            if (supportStartConversationLabel == null) {
                break missingId;
            }
            id = R.id.supportQuickHelpTitle;
            TextView supportQuickHelpTitle = ViewBindings.findChildViewById(rootView, id);
            if (supportQuickHelpTitle == null) {
                break missingId;
            }
            id = R.id.supportQuickHelpGrid;
            LinearLayout supportQuickHelpGrid = ViewBindings.findChildViewById(rootView, id);
            if (supportQuickHelpGrid == null) {
                break missingId;
            }
            id = R.id.supportFaqCard;
            TextView supportFaqCard = ViewBindings.findChildViewById(rootView, id);
            if (supportFaqCard == null) {
                break missingId;
            }
            id = R.id.supportVideoCard;
            TextView supportVideoCard = ViewBindings.findChildViewById(rootView, id);
            if (supportVideoCard == null) {
                break missingId;
            }
            id = R.id.supportGuideCard;
            TextView supportGuideCard = ViewBindings.findChildViewById(rootView, id);
            if (supportGuideCard == null) {
                break missingId;
            }
            id = R.id.supportWhatsNewCard;
            TextView supportWhatsNewCard = ViewBindings.findChildViewById(rootView, id);
            if (supportWhatsNewCard == null) {
                break missingId;
            }
            id = R.id.supportContactTitle;
            TextView supportContactTitle = ViewBindings.findChildViewById(rootView, id);
            if (supportContactTitle == null) {
                break missingId;
            }
            // The contact list and the rows inside it are each searched from rootView, so every
            // row is found wherever it is nested.
            id = R.id.supportContactList;
            LinearLayout supportContactList = ViewBindings.findChildViewById(rootView, id);
            if (supportContactList == null) {
                break missingId;
            }
            id = R.id.supportEmailRow;
            LinearLayout supportEmailRow = ViewBindings.findChildViewById(rootView, id);
            if (supportEmailRow == null) {
                break missingId;
            }
            id = R.id.supportEmailValue;
            TextView supportEmailValue = ViewBindings.findChildViewById(rootView, id);
            if (supportEmailValue == null) {
                break missingId;
            }
            // Looked up as a plain View, so the divider may be any view type.
            id = R.id.supportEmailDivider;
            View supportEmailDivider = ViewBindings.findChildViewById(rootView, id);
            if (supportEmailDivider == null) {
                break missingId;
            }
            id = R.id.supportWhatsappRow;
            LinearLayout supportWhatsappRow = ViewBindings.findChildViewById(rootView, id);
            if (supportWhatsappRow == null) {
                break missingId;
            }
            id = R.id.supportWhatsappValue;
            TextView supportWhatsappValue = ViewBindings.findChildViewById(rootView, id);
            if (supportWhatsappValue == null) {
                break missingId;
            }
            id = R.id.supportWhatsappDivider;
            View supportWhatsappDivider = ViewBindings.findChildViewById(rootView, id);
            if (supportWhatsappDivider == null) {
                break missingId;
            }
            id = R.id.supportCallRow;
            LinearLayout supportCallRow = ViewBindings.findChildViewById(rootView, id);
            if (supportCallRow == null) {
                break missingId;
            }
            id = R.id.supportCallValue;
            TextView supportCallValue = ViewBindings.findChildViewById(rootView, id);
            if (supportCallValue == null) {
                break missingId;
            }
            // This is the last lookup; reaching the return below means all 22 views were found.
            id = R.id.supportEmptyState;
            TextView supportEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (supportEmptyState == null) {
                break missingId;
            }
            // rootView is cast to LinearLayout only here, after every lookup has succeeded, and
            // the same view becomes supportRoot.
            return new TabsBinding((LinearLayout) rootView, supportHeader, supportBackBtn, supportHeroCard, supportStartConversationBtn, supportStartConversationLabel, supportQuickHelpTitle, supportQuickHelpGrid, supportFaqCard, supportVideoCard, supportGuideCard, supportWhatsNewCard, supportContactTitle, supportContactList, supportEmailRow, supportEmailValue, supportEmailDivider, supportWhatsappRow, supportWhatsappValue, supportWhatsappDivider, supportCallRow, supportCallValue, supportEmptyState);
        }
        // For example, a layout without supportWhatsappRow breaks with id equal to
        // R.id.supportWhatsappRow. The last five lookups are skipped, and the message carries that
        // id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
