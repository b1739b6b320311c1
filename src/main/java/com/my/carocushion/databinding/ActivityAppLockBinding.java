/*
 * Holds the lock screen's views once it is sure each one exists in activity_app_lock. inflate
 * builds the layout and passes it to bind, which finds the five child views by id in a fixed order
 * and calls the constructor only if all of them were found. Every field is therefore non-null once
 * built, and a layout that lacks a view fails here rather than later, when the field is used.
 * Callers show getRoot and work through the public fields.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the lock screen: the biometric prompt's status text and the unlock, PIN and logout actions.
 */
public final class ActivityAppLockBinding {
    public final LinearLayout rootView;
    public final ImageView lockFingerprint;
    public final TextView lockLogout;
    public final TextView lockStatus;
    public final MaterialButton lockUnlock;
    public final MaterialButton lockUsePin;

    /**
     * Arguments are matched by position, and lockStatus and lockLogout share a type, as do
     * lockUnlock and lockUsePin. Swapping either pair still compiles, and the views are stored as
     * given without any check.
     */
    public ActivityAppLockBinding(LinearLayout rootView, ImageView lockFingerprint, TextView lockStatus, MaterialButton lockUnlock, MaterialButton lockUsePin, TextView lockLogout) {
        this.rootView = rootView;
        this.lockFingerprint = lockFingerprint;
        this.lockStatus = lockStatus;
        this.lockUnlock = lockUnlock;
        this.lockUsePin = lockUsePin;
        this.lockLogout = lockLogout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAppLockBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with a null parent, so the root gets no LayoutParams from its XML
        // layout attributes until a container adds it.
        return bind(layoutInflater.inflate(R.layout.activity_app_lock, null, false));
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityAppLockBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.lockFingerprint;
            ImageView lockFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (lockFingerprint == null) break missingId;
            id = R.id.lockStatus;
            TextView lockStatus = ViewBindings.findChildViewById(rootView, id);
            if (lockStatus == null) break missingId;
            id = R.id.lockUnlock;
            MaterialButton lockUnlock = ViewBindings.findChildViewById(rootView, id);
            if (lockUnlock == null) break missingId;
            id = R.id.lockUsePin;
            MaterialButton lockUsePin = ViewBindings.findChildViewById(rootView, id);
            if (lockUsePin == null) break missingId;
            id = R.id.lockLogout;
            TextView lockLogout = ViewBindings.findChildViewById(rootView, id);
            if (lockLogout == null) break missingId;
            return new ActivityAppLockBinding((LinearLayout) rootView, lockFingerprint, lockStatus, lockUnlock, lockUsePin, lockLogout);
        }
        // If lockUnlock is absent, the first two lookups succeed and id still holds
        // R.id.lockUnlock, so the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
