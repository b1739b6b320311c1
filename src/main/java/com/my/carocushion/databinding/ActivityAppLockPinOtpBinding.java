/*
 * Binds the OTP screen that is used when a PIN is forgotten, holding the back button, the masked
 * email text, the six digit boxes and resend. inflate creates activity_app_lock_pin_otp and passes
 * it to bind. bind finds each view in turn and builds the holder only when all ten lookups
 * succeed, so no field is ever null. The digit fields are separate rather than an array, so code
 * that reads the code must visit otpDigit1 to otpDigit6 itself.
 */
package com.my.carocushion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;

/**
 * Views of the forgot-PIN OTP screen: one box per digit of the six-digit code and the resend button.
 */
public final class ActivityAppLockPinOtpBinding {
    public final LinearLayout rootView;
    public final ImageButton otpBackBtn;
    public final EditText otpDigit1;
    public final EditText otpDigit2;
    public final EditText otpDigit3;
    public final EditText otpDigit4;
    public final EditText otpDigit5;
    public final EditText otpDigit6;
    public final TextView otpEmailMasked;
    public final MaterialButton resendButton;

    /**
     * The six EditTexts are matched by position, otpDigit1 through otpDigit6. Passing them out of
     * order compiles, and it would reorder the digits that are read back from the boxes.
     */
    public ActivityAppLockPinOtpBinding(LinearLayout rootView, ImageButton otpBackBtn, TextView otpEmailMasked, EditText otpDigit1, EditText otpDigit2, EditText otpDigit3, EditText otpDigit4, EditText otpDigit5, EditText otpDigit6, MaterialButton resendButton) {
        this.rootView = rootView;
        this.otpBackBtn = otpBackBtn;
        this.otpEmailMasked = otpEmailMasked;
        this.otpDigit1 = otpDigit1;
        this.otpDigit2 = otpDigit2;
        this.otpDigit3 = otpDigit3;
        this.otpDigit4 = otpDigit4;
        this.otpDigit5 = otpDigit5;
        this.otpDigit6 = otpDigit6;
        this.resendButton = resendButton;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAppLockPinOtpBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's XML layout attributes produce no LayoutParams until it is
        // added to a container.
        return bind(layoutInflater.inflate(R.layout.activity_app_lock_pin_otp, null, false));
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityAppLockPinOtpBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.otpBackBtn;
            ImageButton otpBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (otpBackBtn == null) break missingId;
            id = R.id.otpEmailMasked;
            TextView otpEmailMasked = ViewBindings.findChildViewById(rootView, id);
            if (otpEmailMasked == null) break missingId;
            // The digit boxes are checked from one to six. If box four is missing, boxes one to
            // three were found and the exception names otpDigit4.
            id = R.id.otpDigit1;
            EditText otpDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit1 == null) break missingId;
            id = R.id.otpDigit2;
            EditText otpDigit2 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit2 == null) break missingId;
            id = R.id.otpDigit3;
            EditText otpDigit3 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit3 == null) break missingId;
            id = R.id.otpDigit4;
            EditText otpDigit4 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit4 == null) break missingId;
            id = R.id.otpDigit5;
            EditText otpDigit5 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit5 == null) break missingId;
            id = R.id.otpDigit6;
            EditText otpDigit6 = ViewBindings.findChildViewById(rootView, id);
            if (otpDigit6 == null) break missingId;
            id = R.id.resendButton;
            MaterialButton resendButton = ViewBindings.findChildViewById(rootView, id);
            if (resendButton == null) break missingId;
            // The root is cast to LinearLayout, so a root of any other type throws
            // ClassCastException here.
            return new ActivityAppLockPinOtpBinding((LinearLayout) rootView, otpBackBtn, otpEmailMasked, otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6, resendButton);
        }
        // id still holds the lookup that failed, because each id is assigned just before its
        // lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
