/*
 * Click listener that forwards each click, together with the clicked view, to one of three static
 * ForgotPasswordOtpActivity handlers chosen by kind.
 */
package app.listeners;

import android.view.View;

import com.my.carocushion.ui.ForgotPasswordOtpActivity;

public final class ForgotPasswordClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordOtpActivity activity;

    public ForgotPasswordClickListener2(ForgotPasswordOtpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 each select their own handler; 2 and any other value fall through to the
        // default handler.
        switch (this.kind) {
            case 0: {
                ForgotPasswordOtpActivity.l(this.activity, view);
                return;
            }
            case 1: {
                ForgotPasswordOtpActivity.i(this.activity, view);
                return;
            }
            default: {
                ForgotPasswordOtpActivity.j(this.activity, view);
                return;
            }
        }
    }
}
