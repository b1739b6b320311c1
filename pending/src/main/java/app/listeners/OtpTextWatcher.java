/*
 * Watches one digit field of a six-character code form. It keeps only the digits that were typed,
 * spreads a pasted run of several digits across the activity's fields, and moves focus forward
 * after a single digit. It submits once the activity's collected code reaches six characters. Each
 * instance carries its position in the activity's list of fields, and the updating flag suppresses
 * the reactions that distributeOtp's own writes would trigger.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.binding.ForgotOtpBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.my.carocushion.ui.ForgotPasswordOtpActivity;

import java.util.List;

public final class OtpTextWatcher implements TextWatcher {

    public final ForgotPasswordOtpActivity activity;
    public final int index;
    public boolean updating;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skips re-entrant calls made while distributeOtp writes into the fields, and any edit
        // made while a verification is running.
        if (updating) return;
        if (activity.isVerifying) return;
        ForgotOtpBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.errorText.setVisibility(View.GONE);

        String typed = s == null ? "" : s.toString();
        // Strip non-digits.
        var sb = new StringBuilder();
        for (char c : typed.toCharArray()) {
            if (Character.isDigit(c)) sb.append(c);
        }
        String digits = sb.toString();

        // For a paste of "12 34 56", digits becomes "123456", so the text goes to distributeOtp
        // instead of staying in this field.
        if (digits.length() > 1) {
            // More than one digit at once: spread them over the fields.
            updating = true;
            activity.distributeOtp(digits);
            updating = false;
            // Submits straight away when spreading filled six positions. The return skips the
            // single-digit focus step.
            if (activity.collectedOtp().length() == 6) activity.submitOtp();
            return;
        }

        if (digits.length() == 1) {
            List<EditText> fields = activity.otpDigits;
            if (fields == null) {
                Intrinsics.throwUninitializedPropertyAccessException("otpDigits");
                throw null;
            }
            // Focus moves only while this is not the last field, so the last field keeps focus
            // after its digit.
            if (index < CollectionsKt.getLastIndex(fields)) {
                fields.get(index + 1).requestFocus();
            }
        }
        // Also reached when the edit left no digits, as when a field is cleared. That case moves
        // no focus but still runs the six-character check.
        if (activity.collectedOtp().length() == 6) {
            activity.submitOtp();
        }
    }

    public OtpTextWatcher(ForgotPasswordOtpActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }
}
