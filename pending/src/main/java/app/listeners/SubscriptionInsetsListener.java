package app.listeners;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.carocushion.lock.AppLockForgotPinActivity;
import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.lock.AppLockPinSuccessActivity;
import com.my.carocushion.ui.SubscriptionExpiredActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;

import java.util.ArrayList;

/**
 * One object serves several callbacks. The type of target depends on variant and is cast on every
 * call, so a mismatched pair throws ClassCastException.
 */
public final class SubscriptionInsetsListener implements t0.s_2, SwipeRefreshLayout.OnRefreshListener {
    public final int variant;

    public final Object target;

    public SubscriptionInsetsListener(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public t0.v1_2 i(View view, t0.v1_2 windowInsetsCompat) {
        // Any variant other than 0, 3, 4 or 5 reaches default and treats target as
        // AppLockPinSuccessActivity.
        switch (this.variant) {
            case 0:
                return SubscriptionExpiredActivity.applyWindowInsets((SubscriptionExpiredActivity) this.target, view, windowInsetsCompat);
            case 3:
                w0.g_2 state = (w0.g_2) this.target;
                ArrayList children = state.b;
                t0.r1_2 impl = windowInsetsCompat.a;
                j0.c_2 insets = j0.c_2.b(impl.f(519), impl.f(64));
                j0.c_2 insetsIgnoringVisibility = j0.c_2.b(impl.g(519), impl.g(64));
                // Children are updated only when either inset value differs from the stored pair,
                // so identical dispatches do no work.
                if (!insets.equals(state.c) || !insetsIgnoringVisibility.equals(state.d)) {
                    state.c = insets;
                    state.d = insetsIgnoringVisibility;
                    for (int index = children.size() - 1; index >= 0; index--) {
                        w0.c_2 child = (w0.c_2) children.get(index);
                        child.c = insets;
                        child.d = insetsIgnoringVisibility;
                        child.c();
                    }
                }
                break;
            case 4:
                AppLockForgotPinActivity appLockForgotPinActivity = (AppLockForgotPinActivity) this.target;
                j0.c_2 systemBars = windowInsetsCompat.a.f(1);
                // Top padding becomes 8dp in pixels plus systemBars.b; the other sides keep their
                // padding. Density 2.0 with b = 48 gives 16 + 48 = 64 px.
                view.setPadding(view.getPaddingLeft(), ((int) (appLockForgotPinActivity.getResources().getDisplayMetrics().density * 8.0f)) + systemBars.b, view.getPaddingRight(), view.getPaddingBottom());
                break;
            case 5:
                AppLockPinOtpActivity appLockPinOtpActivity = (AppLockPinOtpActivity) this.target;
                j0.c_2 systemBars2 = windowInsetsCompat.a.f(1);
                // Same top-padding rule as the forgot-PIN branch, for the OTP screen.
                view.setPadding(view.getPaddingLeft(), ((int) (appLockPinOtpActivity.getResources().getDisplayMetrics().density * 8.0f)) + systemBars2.b, view.getPaddingRight(), view.getPaddingBottom());
                break;
            default:
                AppLockPinSuccessActivity appLockPinSuccessActivity = (AppLockPinSuccessActivity) this.target;
                j0.c_2 systemBars3 = windowInsetsCompat.a.f(519);
                // Left, top and right get 24dp, bottom 28dp. b is added to the top and d to the
                // bottom. Density 3.0 gives 72, 72 + b, 72 and 84 + d px.
                view.setPadding((int) (24 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density), systemBars3.b + ((int) (24 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density)), (int) (24 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density), (int) (28 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density) + systemBars3.d);
                break;
        }
        // Every branch returns the insets object it received.
        return windowInsetsCompat;
    }

    /**
     * With flag bit 1 set on API 25 or later, permission is requested first. A failure is logged
     * and the content is rejected.
     */
    public boolean onCommitContent(r.a_2 contentInfoCompat, int flags, Bundle bundle) {
        androidx.appcompat.widget.a0_2 editText = (androidx.appcompat.widget.a0_2) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((v0.g_2) contentInfoCompat.g).e();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((v0.g_2) contentInfoCompat.g).c();
            // The caller's bundle is copied rather than changed before the content info is added.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        v0.g_2 content = (v0.g_2) contentInfoCompat.g;
        ClipData clipData = new ClipData(content.a(), new ClipData.Item(content.d()));
        t0.c_2 builder;
        // API 31 and later use one builder type. Older versions fill a t0.d_2 with the same clip
        // and the value 2.
        if (sdkInt >= 31) {
            builder = new r.a_2(clipData, 2);
        } else {
            t0.d_2 compatBuilder = new t0.d_2();
            builder = compatBuilder;
            compatBuilder.h = clipData;
            compatBuilder.i = 2;
        }
        builder.g(content.f());
        builder.setExtras(bundle);
        // Reports success only when t0.q0_2.i returns null.
        return t0.q0_2.i(editText, builder.build()) == null;
    }

    @Override
    public void onRefresh() {
        // Refresh gestures are forwarded to the CarModelsFragment held in target.
        CarModelsFragment.onRefreshRequested((CarModelsFragment) this.target);
    }
}
