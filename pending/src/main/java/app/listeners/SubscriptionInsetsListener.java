/*
 * Serves several screens from one class: the variant picks the behaviour and the untyped target is
 * cast to what that variant expects, so a mismatched pair fails with ClassCastException. As an
 * insets listener it turns system insets into view padding or pushes them to a list of children.
 * As a refresh listener it forwards pull-to-refresh to CarModelsFragment, and onCommitContent
 * hands input method content to the target view. Each insets branch returns the incoming insets
 * unchanged.
 */
package app.listeners;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.carocushion.lock.AppLockForgotPinActivity;
import com.my.carocushion.lock.AppLockPinOtpActivity;
import com.my.carocushion.lock.AppLockPinSuccessActivity;
import com.my.carocushion.ui.SubscriptionExpiredActivity;
import com.my.carocushion.ui.fragments.CarModelsFragment;

import java.util.ArrayList;

public final class SubscriptionInsetsListener implements OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the branch in onApplyWindowInsets. 0, 3, 4 and 5 have their own cases, and every
     * other value takes the default branch.
     */
    public final int variant;

    /**
     * Cast on use to the type the variant needs. Variant 0 reads nothing from it, 3 needs a
     * w0.g_2, 4 and 5 need an app lock activity, and default needs AppLockPinSuccessActivity.
     * onCommitContent needs a View and onRefresh a CarModelsFragment.
     */
    public final Object target;

    public SubscriptionInsetsListener(int variant, Object obj) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.variant) {
            case 0:
                // Replaces all four paddings with the system bar insets, so padding set in the
                // layout is lost. A 24 px status bar gives a top padding of exactly 24.
                Insets expiredBars = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()); view.setPadding(expiredBars.left, expiredBars.top, expiredBars.right, expiredBars.bottom); return windowInsetsCompat;
            case 3:
                w0.g_2 state = (w0.g_2) this.target;
                ArrayList children = state.b;
                // Takes the side-by-side maximum of two inset types, both as they are now and
                // ignoring visibility. The result is compared with the stored values so children
                // are updated only when something changed.
                Insets insets = Insets.max(windowInsetsCompat.getInsets(519), windowInsetsCompat.getInsets(64));
                Insets insetsIgnoringVisibility = Insets.max(windowInsetsCompat.getInsetsIgnoringVisibility(519), windowInsetsCompat.getInsetsIgnoringVisibility(64));
                if (!insets.equals(state.c) || !insetsIgnoringVisibility.equals(state.d)) {
                    state.c = insets;
                    state.d = insetsIgnoringVisibility;
                    // Walks the list from its last element to its first, storing both inset values
                    // on each child before calling its c() method.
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
                Insets systemBars = windowInsetsCompat.getInsets(1);
                // Top padding becomes 8dp in pixels plus systemBars.top; the other sides keep their
                // padding. Density 2.0 with top = 48 gives 16 + 48 = 64 px.
                view.setPadding(view.getPaddingLeft(), ((int) (appLockForgotPinActivity.getResources().getDisplayMetrics().density * 8.0f)) + systemBars.top, view.getPaddingRight(), view.getPaddingBottom());
                break;
            case 5:
                AppLockPinOtpActivity appLockPinOtpActivity = (AppLockPinOtpActivity) this.target;
                Insets systemBars2 = windowInsetsCompat.getInsets(1);
                view.setPadding(view.getPaddingLeft(), ((int) (appLockPinOtpActivity.getResources().getDisplayMetrics().density * 8.0f)) + systemBars2.top, view.getPaddingRight(), view.getPaddingBottom());
                break;
            default:
                AppLockPinSuccessActivity appLockPinSuccessActivity = (AppLockPinSuccessActivity) this.target;
                Insets systemBars3 = windowInsetsCompat.getInsets(519);
                // Left, top and right get 24dp, bottom 28dp. The top inset is added to the top and
                // the bottom inset to the bottom. Density 3.0 gives 72, 72 + top, 72 and 84 + bottom
                // px.
                view.setPadding((int) (24 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density), systemBars3.top + ((int) (24 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density)), (int) (24 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density), (int) (28 * appLockPinSuccessActivity.getResources().getDisplayMetrics().density) + systemBars3.bottom);
                break;
        }
        return windowInsetsCompat;
    }

    /**
     * Passes content committed by an input method to the target view and returns whether the view
     * accepted it. It also returns false when the permission request fails.
     */
    public boolean onCommitContent(InputContentInfoCompat contentInfoCompat, int flags, Bundle bundle) {
        View editText = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // Permission is requested, and the unwrapped object added to the extras, only on API 25
        // and later and when bit 1 of flags is set.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                contentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfoCompat.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copies the caller's bundle before adding the extra, so the bundle passed in is
                // left unchanged.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat content = contentInfoCompat;
        // The clip holds one item, the content URI, under the content's description. The link URI
        // and the extras go on the builder instead.
        ClipData clipData = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
        // The builder takes the clip and source 2 (SOURCE_INPUT_METHOD); it picks the platform
        // builder on API 31 and later and a compat one on older versions.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(content.getLinkUri());
        builder.setExtras(bundle);
        // Reports success only when ViewCompat.performReceiveContent returns null.
        return ViewCompat.performReceiveContent(editText, builder.build()) == null;
    }

    @Override
    public void onRefresh() {
        // The target must be the CarModelsFragment given for this use.
        CarModelsFragment.onRefreshRequested((CarModelsFragment) this.target);
    }
}
