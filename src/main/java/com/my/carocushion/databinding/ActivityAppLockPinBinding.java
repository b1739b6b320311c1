/*
 * Binds the PIN layout used for entering, creating and confirming a PIN, so the screen code can
 * drive it through typed fields. inflate creates activity_app_lock_pin and passes the root to
 * bind. bind walks the views from top bar to bottom actions in layout order and aborts at the
 * first absent one. The keypad is the only view not held directly: its container is found here and
 * its own views come from PinKeypadBinding. All fields are final and are set only once every
 * lookup has passed.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of the PIN screen (enter, create, confirm): four dots for the digits, the keypad and the
 * forgot-PIN and biometric actions.
 */
public final class ActivityAppLockPinBinding {
    public final LinearLayout rootView;
    public final ImageButton pinBackBtn;
    public final LinearLayout pinBottomActions;
    public final LinearLayout pinContent;
    public final View pinDot1;
    public final View pinDot2;
    public final View pinDot3;
    public final View pinDot4;
    public final TextView pinError;
    public final TextView pinForgot;
    public final ImageView pinHeroIcon;
    public final PinKeypadBinding pinKeypad;
    public final TextView pinOrRow;
    public final TextView pinSubtitle;
    public final TextView pinTitle;
    public final LinearLayout pinTopBar;
    public final TextView pinUseBiometric;

    /**
     * All seventeen views are matched by position. Six of them are TextViews (title, subtitle,
     * error, forgot, or-row, biometric) and the four dots are plain Views. Reordering arguments of
     * the same type compiles silently and points fields at the wrong views.
     */
    public ActivityAppLockPinBinding(LinearLayout rootView, LinearLayout pinTopBar, ImageButton pinBackBtn, LinearLayout pinContent, ImageView pinHeroIcon, TextView pinTitle, TextView pinSubtitle, View pinDot1, View pinDot2, View pinDot3, View pinDot4, TextView pinError, PinKeypadBinding pinKeypad, LinearLayout pinBottomActions, TextView pinForgot, TextView pinOrRow, TextView pinUseBiometric) {
        this.rootView = rootView;
        this.pinTopBar = pinTopBar;
        this.pinBackBtn = pinBackBtn;
        this.pinContent = pinContent;
        this.pinHeroIcon = pinHeroIcon;
        this.pinTitle = pinTitle;
        this.pinSubtitle = pinSubtitle;
        this.pinDot1 = pinDot1;
        this.pinDot2 = pinDot2;
        this.pinDot3 = pinDot3;
        this.pinDot4 = pinDot4;
        this.pinError = pinError;
        this.pinKeypad = pinKeypad;
        this.pinBottomActions = pinBottomActions;
        this.pinForgot = pinForgot;
        this.pinOrRow = pinOrRow;
        this.pinUseBiometric = pinUseBiometric;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAppLockPinBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with a null parent, so the root's XML layout attributes produce
        // no LayoutParams until a container adds it.
        return bind(layoutInflater.inflate(R.layout.activity_app_lock_pin, null, false));
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityAppLockPinBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in the order of the views on screen, and that order decides which
            // missing view gets reported when several are absent.
            id = R.id.pinTopBar;
            LinearLayout pinTopBar = ViewBindings.findChildViewById(rootView, id);
            if (pinTopBar == null) break missingId;
            id = R.id.pinBackBtn;
            ImageButton pinBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (pinBackBtn == null) break missingId;
            id = R.id.pinContent;
            LinearLayout pinContent = ViewBindings.findChildViewById(rootView, id);
            if (pinContent == null) break missingId;
            id = R.id.pinHeroIcon;
            ImageView pinHeroIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinHeroIcon == null) break missingId;
            id = R.id.pinTitle;
            TextView pinTitle = ViewBindings.findChildViewById(rootView, id);
            if (pinTitle == null) break missingId;
            id = R.id.pinSubtitle;
            TextView pinSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (pinSubtitle == null) break missingId;
            // The dots are fetched as plain View, so any view type under these ids is accepted.
            // Only their presence is checked, and the screen styles them itself.
            id = R.id.pinDot1;
            View pinDot1 = ViewBindings.findChildViewById(rootView, id);
            if (pinDot1 == null) break missingId;
            id = R.id.pinDot2;
            View pinDot2 = ViewBindings.findChildViewById(rootView, id);
            if (pinDot2 == null) break missingId;
            id = R.id.pinDot3;
            View pinDot3 = ViewBindings.findChildViewById(rootView, id);
            if (pinDot3 == null) break missingId;
            id = R.id.pinDot4;
            View pinDot4 = ViewBindings.findChildViewById(rootView, id);
            if (pinDot4 == null) break missingId;
            id = R.id.pinError;
            TextView pinError = ViewBindings.findChildViewById(rootView, id);
            if (pinError == null) break missingId;
            // The keypad container is found as a plain View and handed to PinKeypadBinding.bind. A
            // missing container is reported here under R.id.pinKeypad, while the views inside it
            // are resolved by that call rather than by this method.
            id = R.id.pinKeypad;
            View pinKeypadView = ViewBindings.findChildViewById(rootView, id);
            if (pinKeypadView == null) break missingId;
            PinKeypadBinding pinKeypad = PinKeypadBinding.bind(pinKeypadView);
            // id is set again only after the keypad has been bound, so a later failure names
            // pinBottomActions and not the keypad.
            id = R.id.pinBottomActions;
            LinearLayout pinBottomActions = ViewBindings.findChildViewById(rootView, id);
            if (pinBottomActions == null) break missingId;
            id = R.id.pinForgot;
            TextView pinForgot = ViewBindings.findChildViewById(rootView, id);
            if (pinForgot == null) break missingId;
            id = R.id.pinOrRow;
            TextView pinOrRow = ViewBindings.findChildViewById(rootView, id);
            if (pinOrRow == null) break missingId;
            id = R.id.pinUseBiometric;
            TextView pinUseBiometric = ViewBindings.findChildViewById(rootView, id);
            if (pinUseBiometric == null) break missingId;
            // The cast to LinearLayout throws ClassCastException if the layout's root is of
            // another type.
            return new ActivityAppLockPinBinding((LinearLayout) rootView, pinTopBar, pinBackBtn, pinContent, pinHeroIcon, pinTitle, pinSubtitle, pinDot1, pinDot2, pinDot3, pinDot4, pinError, pinKeypad, pinBottomActions, pinForgot, pinOrRow, pinUseBiometric);
        }
        // If, for example, pinError is the first view missing, the ten lookups before it have
        // passed and the message ends with the resource name for pinError.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
