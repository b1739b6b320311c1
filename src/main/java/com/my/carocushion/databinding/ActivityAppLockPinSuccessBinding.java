/*
 * Binds the PIN success layout so the screen can fill in its texts and react to continue. inflate
 * creates activity_app_lock_pin_success and hands the root to bind. bind checks the title, the
 * subtitle, the biometric title and body, and then the continue button, and creates the holder
 * only when all five are present. The constructor stores what it is given, so the non-null promise
 * of the fields comes only from bind.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the screen shown once a PIN is set or reset.
 */
public final class ActivityAppLockPinSuccessBinding {
    public final LinearLayout rootView;
    public final TextView pinSuccessBiometricBody;
    public final TextView pinSuccessBiometricTitle;
    public final MaterialButton pinSuccessContinue;
    public final TextView pinSuccessSubtitle;
    public final TextView pinSuccessTitle;

    /**
     * Four TextViews come in a row: title, subtitle, biometric title and biometric body. Because
     * they are matched by position, a swapped pair compiles and shows text in the wrong place.
     */
    public ActivityAppLockPinSuccessBinding(LinearLayout rootView, TextView pinSuccessTitle, TextView pinSuccessSubtitle, TextView pinSuccessBiometricTitle, TextView pinSuccessBiometricBody, MaterialButton pinSuccessContinue) {
        this.rootView = rootView;
        this.pinSuccessTitle = pinSuccessTitle;
        this.pinSuccessSubtitle = pinSuccessSubtitle;
        this.pinSuccessBiometricTitle = pinSuccessBiometricTitle;
        this.pinSuccessBiometricBody = pinSuccessBiometricBody;
        this.pinSuccessContinue = pinSuccessContinue;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAppLockPinSuccessBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent leaves the root without LayoutParams from its XML
        // attributes until it is attached.
        return bind(layoutInflater.inflate(R.layout.activity_app_lock_pin_success, null, false));
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityAppLockPinSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order is title, subtitle, biometric title, biometric body and then
            // continue. If only pinSuccessContinue is absent, the four texts are found and the
            // message names pinSuccessContinue.
            id = R.id.pinSuccessTitle;
            TextView pinSuccessTitle = ViewBindings.findChildViewById(rootView, id);
            if (pinSuccessTitle == null) break missingId;
            id = R.id.pinSuccessSubtitle;
            TextView pinSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (pinSuccessSubtitle == null) break missingId;
            id = R.id.pinSuccessBiometricTitle;
            TextView pinSuccessBiometricTitle = ViewBindings.findChildViewById(rootView, id);
            if (pinSuccessBiometricTitle == null) break missingId;
            id = R.id.pinSuccessBiometricBody;
            TextView pinSuccessBiometricBody = ViewBindings.findChildViewById(rootView, id);
            if (pinSuccessBiometricBody == null) break missingId;
            id = R.id.pinSuccessContinue;
            MaterialButton pinSuccessContinue = ViewBindings.findChildViewById(rootView, id);
            if (pinSuccessContinue == null) break missingId;
            // A root that is not a LinearLayout throws ClassCastException at this cast.
            return new ActivityAppLockPinSuccessBinding((LinearLayout) rootView, pinSuccessTitle, pinSuccessSubtitle, pinSuccessBiometricTitle, pinSuccessBiometricBody, pinSuccessContinue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
