/*
 * Binds the forgot-PIN layout and guarantees that its three views are present before any caller
 * can reach them. inflate creates activity_app_lock_forgot_pin and hands it to bind. bind checks
 * the back button, then the submit container, then cancel, and builds the holder only when all
 * three are found.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.my.carocushion.R;

/**
 * Views of the forgot-PIN screen: back, the send-OTP button and cancel.
 */
public final class ActivityAppLockForgotPinBinding {
    public final LinearLayout rootView;
    public final ImageButton forgotBackBtn;
    public final TextView forgotCancel;
    public final LinearLayout submitButton;

    /**
     * The three views differ in type, so a call that passes them in the wrong order fails to
     * compile instead of mixing them up.
     */
    public ActivityAppLockForgotPinBinding(LinearLayout rootView, ImageButton forgotBackBtn, LinearLayout submitButton, TextView forgotCancel) {
        this.rootView = rootView;
        this.forgotBackBtn = forgotBackBtn;
        this.submitButton = submitButton;
        this.forgotCancel = forgotCancel;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAppLockForgotPinBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_app_lock_forgot_pin, null, false));
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityAppLockForgotPinBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.forgotBackBtn;
            ImageButton forgotBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (forgotBackBtn == null) break missingId;
            id = R.id.submitButton;
            // submitButton is fetched as a LinearLayout. If the layout's view with this id has
            // another type, the generic cast throws ClassCastException at this assignment, not the
            // missing-view exception below.
            LinearLayout submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = R.id.forgotCancel;
            TextView forgotCancel = ViewBindings.findChildViewById(rootView, id);
            if (forgotCancel == null) break missingId;
            return new ActivityAppLockForgotPinBinding((LinearLayout) rootView, forgotBackBtn, submitButton, forgotCancel);
        }
        // id keeps the last id that was tried, so the message names the view whose lookup broke
        // out of the block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
