/*
 * Inflates or wraps the company_profile layout and keeps typed references to its header, read-only
 * banner, three text inputs and bottom save bar. The inflate overloads build the view tree and
 * hand its root to bind. bind looks up fifteen descendants by id, stops at the first one missing,
 * and passes the rest to the constructor. The root view is stored twice, as rootView and as
 * profileContainer. Nothing is mutated after construction.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.my.carocushion.R;

/**
 * Views of the company profile screen (CompanyProfileActivity).
 */
public final class CompanyProfileBinding {
    public final LinearLayout rootView;
    public final TextInputEditText profileAddressInput;
    public final ImageButton profileBackBtn;
    public final LinearLayout profileBottomBar;
    public final TextView profileCompanyEmail;
    public final TextView profileCompanyInitial;
    public final TextView profileCompanySlug;
    /**
     * Never looked up. The constructor points it at the same object as rootView, so a change made
     * through either field affects one view.
     */
    public final LinearLayout profileContainer;
    public final LinearLayout profileHeader;
    public final TextView profileHeaderName;
    public final TextInputEditText profileNameInput;
    public final TextInputEditText profilePhoneInput;
    public final LinearLayout profileReadonlyBanner;
    public final TextView profileReadonlyHint;
    public final ImageView profileVerifiedIcon;
    public final TextView profileVerifiedLabel;
    /**
     * Last view bind checks, so a layout lacking only this button still fails after all other
     * lookups succeed.
     */
    public final MaterialButton saveProfileBtn;

    /**
     * Parameter order must match the call at the end of bind. With six TextView, three
     * TextInputEditText and three LinearLayout slots, a swap between same-typed arguments compiles
     * but crosses views.
     */
    public CompanyProfileBinding(LinearLayout rootView, LinearLayout profileHeader, ImageButton profileBackBtn, TextView profileCompanyInitial, TextView profileHeaderName, ImageView profileVerifiedIcon, TextView profileVerifiedLabel, TextView profileCompanySlug, TextView profileCompanyEmail, LinearLayout profileReadonlyBanner, TextView profileReadonlyHint, TextInputEditText profileNameInput, TextInputEditText profilePhoneInput, TextInputEditText profileAddressInput, LinearLayout profileBottomBar, MaterialButton saveProfileBtn) {
        this.rootView = rootView;
        // Alias of the root, not a separate child: bind has no lookup for it and passes no
        // argument for it.
        this.profileContainer = rootView;
        this.profileHeader = profileHeader;
        this.profileBackBtn = profileBackBtn;
        this.profileCompanyInitial = profileCompanyInitial;
        this.profileHeaderName = profileHeaderName;
        this.profileVerifiedIcon = profileVerifiedIcon;
        this.profileVerifiedLabel = profileVerifiedLabel;
        this.profileCompanySlug = profileCompanySlug;
        this.profileCompanyEmail = profileCompanyEmail;
        this.profileReadonlyBanner = profileReadonlyBanner;
        this.profileReadonlyHint = profileReadonlyHint;
        this.profileNameInput = profileNameInput;
        this.profilePhoneInput = profilePhoneInput;
        this.profileAddressInput = profileAddressInput;
        this.profileBottomBar = profileBottomBar;
        this.saveProfileBtn = saveProfileBtn;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so the returned root has no container layout params
     * until the caller adds it somewhere.
     */
    public static CompanyProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent is non-null whenever attachToParent is true, or addView throws
     * NullPointerException.
     */
    public static CompanyProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so that inflate returns the layout root itself, which bind
        // needs; attaching is done afterwards by addView.
        View root = inflater.inflate(R.layout.company_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view; a missing one fails with its resource name. */
    public static CompanyProfileBinding bind(View rootView) {
        // Updated before each lookup, so after a break it names the failed view. Example: if
        // profileHeader and saveProfileBtn are both absent, only profileHeader is reported,
        // because it is checked first.
        int id;
        missingId: {
            id = R.id.profileHeader;
            // findChildViewById searches the views below the root. The header is checked first,
            // then the inputs, with the bottom bar and button last.
            LinearLayout profileHeader = ViewBindings.findChildViewById(rootView, id);
            if (profileHeader == null) {
                break missingId;
            }
            id = R.id.profileBackBtn;
            ImageButton profileBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (profileBackBtn == null) {
                break missingId;
            }
            id = R.id.profileCompanyInitial;
            TextView profileCompanyInitial = ViewBindings.findChildViewById(rootView, id);
            if (profileCompanyInitial == null) {
                break missingId;
            }
            id = R.id.profileHeaderName;
            TextView profileHeaderName = ViewBindings.findChildViewById(rootView, id);
            if (profileHeaderName == null) {
                break missingId;
            }
            id = R.id.profileVerifiedIcon;
            ImageView profileVerifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (profileVerifiedIcon == null) {
                break missingId;
            }
            id = R.id.profileVerifiedLabel;
            TextView profileVerifiedLabel = ViewBindings.findChildViewById(rootView, id);
            if (profileVerifiedLabel == null) {
                break missingId;
            }
            id = R.id.profileCompanySlug;
            TextView profileCompanySlug = ViewBindings.findChildViewById(rootView, id);
            if (profileCompanySlug == null) {
                break missingId;
            }
            id = R.id.profileCompanyEmail;
            TextView profileCompanyEmail = ViewBindings.findChildViewById(rootView, id);
            if (profileCompanyEmail == null) {
                break missingId;
            }
            id = R.id.profileReadonlyBanner;
            LinearLayout profileReadonlyBanner = ViewBindings.findChildViewById(rootView, id);
            if (profileReadonlyBanner == null) {
                break missingId;
            }
            id = R.id.profileReadonlyHint;
            TextView profileReadonlyHint = ViewBindings.findChildViewById(rootView, id);
            if (profileReadonlyHint == null) {
                break missingId;
            }
            id = R.id.profileNameInput;
            TextInputEditText profileNameInput = ViewBindings.findChildViewById(rootView, id);
            if (profileNameInput == null) {
                break missingId;
            }
            id = R.id.profilePhoneInput;
            TextInputEditText profilePhoneInput = ViewBindings.findChildViewById(rootView, id);
            if (profilePhoneInput == null) {
                break missingId;
            }
            id = R.id.profileAddressInput;
            TextInputEditText profileAddressInput = ViewBindings.findChildViewById(rootView, id);
            if (profileAddressInput == null) {
                break missingId;
            }
            id = R.id.profileBottomBar;
            LinearLayout profileBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (profileBottomBar == null) {
                break missingId;
            }
            id = R.id.saveProfileBtn;
            MaterialButton saveProfileBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveProfileBtn == null) {
                break missingId;
            }
            // Throws ClassCastException if the inflated root is not a LinearLayout. Both rootView
            // and profileContainer receive this one cast view.
            return new CompanyProfileBinding((LinearLayout) rootView, profileHeader, profileBackBtn, profileCompanyInitial, profileHeaderName, profileVerifiedIcon, profileVerifiedLabel, profileCompanySlug, profileCompanyEmail, profileReadonlyBanner, profileReadonlyHint, profileNameInput, profilePhoneInput, profileAddressInput, profileBottomBar, saveProfileBtn);
        }
        // Runs only after a break. getResourceName gives the package:type/name text of the stored
        // id, which ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
