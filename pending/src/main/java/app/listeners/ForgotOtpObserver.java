/*
 * Forwards each value emitted by an observed LiveData on the forgot-password OTP screen to one of
 * two static handlers on the activity. It casts the value to LabeledValue first.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.my.carocushion.Utils.LabeledValue;
import com.my.carocushion.ui.ForgotPasswordOtpActivity;

public final class ForgotOtpObserver implements Observer {
   public final int kind;
   public final ForgotPasswordOtpActivity activity;

   public ForgotOtpObserver(ForgotPasswordOtpActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      // Kind 0 goes to the verify handler, and every other kind goes to the resend handler. A
      // value that is not a LabeledValue fails here with a ClassCastException.
      switch (this.kind) {
         case 0:
            ForgotPasswordOtpActivity.onVerifyState(this.activity, (LabeledValue) value);
            break;
         default:
            ForgotPasswordOtpActivity.onResendState(this.activity, (LabeledValue) value);
      }
   }
}
