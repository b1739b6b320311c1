/*
 * Handles key events for one digit box in a row of code-entry fields, where the box is identified
 * by its index. For kind 0 the whole decision is delegated to a static method on the
 * forgot-password screen. For other kinds it handles delete itself and returns false for every
 * other key, which lets the EditText process that key normally.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.ForgotPasswordOtpActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

// Key listener for one OTP/PIN digit box; kind 0 serves ForgotPasswordOtpActivity, any other AppLockPinOtpActivity.
public final class OtpKeyListener implements View.OnKeyListener {
    public final int kind;

    public final EditText textField;

    /**
     * Position of textField in the activity's digits list. Index 0 is the first box, which has no
     * box before it.
     */
    public final int index;

    public final BaseActivity activity;

    public OtpKeyListener(EditText textField, int index, BaseActivity activity, int kind) {
        this.kind = kind;
        this.textField = textField;
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int kind = this.kind;
        BaseActivity base = activity;
        switch (kind) {
            case 0:
                int i = index;
                ForgotPasswordOtpActivity activity = (ForgotPasswordOtpActivity) base;
                return ForgotPasswordOtpActivity.onOtpKeyPressed(textField, i, activity, v, keyCode, event);
            default:
                int i2 = index;
                AppLockPinOtpActivity activity2 = (AppLockPinOtpActivity) base;
                boolean handled = false;
                // 67 is KEYCODE_DEL and 0 is ACTION_DOWN: delete in an empty box clears the previous box and focuses it
                if (keyCode == 67 && event.getAction() == 0) {
                    CharSequence t = textField.getText();
                    if (t == null || t.length() == 0) {
                        // In the first box nothing is cleared, but the delete is still consumed
                        // because handled is set to true below.
                        if (i2 != 0) {
                            List list = activity2.digits;
                            if (list != null) {
                                EditText editText = (EditText) list.get(i2 - 1);
                                // The flag stays true only for the duration of setText, so
                                // anything that reads it while the text changes sees the change as
                                // this programmatic clear.
                                activity2.clearingDigits = true;
                                editText.setText(null);
                                activity2.clearingDigits = false;
                                editText.requestFocus();
                            } else {
                                // digits behaves like a Kotlin lateinit property, so reading it
                                // before it is assigned throws instead of yielding null.
                                Intrinsics.throwUninitializedPropertyAccessException("digits");
                                throw null;
                            }
                        }
                        handled = true;
                    }
                }
                // Example with four boxes: delete pressed in an empty box 2 clears box 1, moves
                // focus there and returns true. If box 2 still holds a digit, the method returns
                // false and the EditText deletes that digit itself.
                return handled;
        }
    }
}
