/*
 * Routes clicks on the lock screen's buttons to AppLockActivity by the integer type given at
 * construction. Type 0 opens PIN entry, type 1 opens the logout confirmation dialog, and every
 * other type starts biometric authentication. The logout dialog lets the user pick between logging
 * out of this device and of all devices. That choice lives in a shared BooleanRef, which the two
 * option rows update through ToggleOptionClickListener and which the confirm button reads when
 * tapped.
 */
package lock.otp;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;
import com.my.carocushion.lock.AppLockActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One class serves several buttons; the type field is fixed at construction and chooses the branch
 * in onClick.
 */
public final class LockClickListener implements View.OnClickListener {
    public final int type;
    public final AppLockActivity activity;

    public LockClickListener(AppLockActivity appLockActivity, int i) {
        this.type = i;
        this.activity = appLockActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        AppLockActivity appLockActoviity = this.activity;
        switch (i) {
            case 0:
                int i7 = AppLockActivity.initMarker;
                // Type 0 hands over to the activity's PIN screen without reading or changing
                // pendingPrompt or the dialog.
                appLockActoviity.launchPinScreen();
                break;
            case 1:
                // Nothing opens while a prompt is pending or while the stored dialog is still
                // showing, so repeated taps don't stack dialogs.
                if (!appLockActoviity.pendingPrompt) {
                    Dialog dialog = appLockActoviity.dialog;
                    if (dialog == null || !dialog.isShowing()) {
                        // Inflated with no parent; the builder's setView later attaches it to the
                        // dialog.
                        View viewInflate = appLockActoviity.getLayoutInflater().inflate(R.layout.dialog_logout, null);
                        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
                        AlertDialog.Builder materialAlertDialogBuilder = new AlertDialog.Builder(appLockActoviity);
                        // Not cancelable, so back presses and outside taps don't close it; closing
                        // goes through the two buttons.
                        materialAlertDialogBuilder.setCancelable(false);
                        // Each lookup is followed by a null check that fails at once if the layout
                        // lacks the id, rather than failing later on first use.
                        View viewFindViewById = viewInflate.findViewById(R.id.operation_cancel_btn);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                        MaterialButton materialButton = (MaterialButton) viewFindViewById;
                        View viewFindViewById2 = viewInflate.findViewById(R.id.operation_done_btn);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
                        MaterialButton materialButton2 = (MaterialButton) viewFindViewById2;
                        View viewFindViewById3 = viewInflate.findViewById(R.id.alert_title);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
                        TextView textView = (TextView) viewFindViewById3;
                        View viewFindViewById4 = viewInflate.findViewById(R.id.alert_msg);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
                        TextView textView2 = (TextView) viewFindViewById4;
                        View viewFindViewById5 = viewInflate.findViewById(R.id.logout_option_this_device);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
                        View viewFindViewById6 = viewInflate.findViewById(R.id.logout_option_all_devices);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
                        View viewFindViewById7 = viewInflate.findViewById(R.id.logout_radio_this_device);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
                        ImageView imageView = (ImageView) viewFindViewById7;
                        View viewFindViewById8 = viewInflate.findViewById(R.id.logout_radio_all_devices);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
                        ImageView imageView2 = (ImageView) viewFindViewById8;
                        View viewFindViewById9 = viewInflate.findViewById(R.id.logout_this_device_title);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
                        TextView textView3 = (TextView) viewFindViewById9;
                        View viewFindViewById10 = viewInflate.findViewById(R.id.logout_this_device_hint);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
                        TextView textView4 = (TextView) viewFindViewById10;
                        View viewFindViewById11 = viewInflate.findViewById(R.id.logout_all_devices_title);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
                        TextView textView5 = (TextView) viewFindViewById11;
                        View viewFindViewById12 = viewInflate.findViewById(R.id.logout_all_devices_hint);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
                        TextView textView6 = (TextView) viewFindViewById12;
                        View viewFindViewById13 = viewInflate.findViewById(R.id.logout_data_safe);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(...)");
                        TextView textView7 = (TextView) viewFindViewById13;
                        View viewFindViewById14 = viewInflate.findViewById(R.id.logout_all_devices_icon);
                        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(...)");
                        ImageView imageView3 = (ImageView) viewFindViewById14;
                        // Every visible text is set here from
                        // getAppLanguageManager().getLocalizedString, replacing whatever the
                        // layout holds.
                        textView.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_confirm_title));
                        // The message is parsed as HTML with mode 0 (legacy), so markup in the
                        // string is rendered.
                        textView2.setText(Html.fromHtml(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_confirm_message), 0));
                        textView3.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_this_device));
                        textView4.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_this_device_hint));
                        textView5.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_all_devices));
                        textView6.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_all_devices_hint));
                        textView7.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_data_safe));
                        materialButton2.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.logout_confirm_action));
                        materialButton.setText(appLockActoviity.getAppLanguageManager().getLocalizedString(R.string.cancel));
                        // Shared choice: false means the this-device option and true the
                        // all-devices option. It starts false, and the next call paints that
                        // initial state before any tap.
                        Ref.BooleanRef selection = new Ref.BooleanRef();
                        AppLockActivity.updateRadioSelection(viewFindViewById5, selection, viewFindViewById6, imageView, imageView2, imageView3, appLockActoviity);
                        // Both rows get the same views and BooleanRef; the last argument picks
                        // which value a tap stores.
                        viewFindViewById5.setOnClickListener(new ToggleOptionClickListener(selection, viewFindViewById5, viewFindViewById6, imageView, imageView2, imageView3, appLockActoviity, 0));
                        viewFindViewById6.setOnClickListener(new ToggleOptionClickListener(selection, viewFindViewById5, viewFindViewById6, imageView, imageView2, imageView3, appLockActoviity, 1));
                        materialAlertDialogBuilder.setView(viewInflate);
                        // create() builds the dialog without showing it, so the window can be
                        // styled before show().
                        AlertDialog dialogA = materialAlertDialogBuilder.create();
                        // Stored on the activity so the showing check above sees it on the next
                        // click.
                        appLockActoviity.dialog = dialogA;
                        Window window = dialogA.getWindow();
                        if (window != null) {
                            WindowManager.LayoutParams attributes = window.getAttributes();
                            if (attributes != null) {
                                // The dialog animation style is written into the window attributes
                                // before show().
                                attributes.windowAnimations = R.style.DialogAnimation;
                            }
                        }
                        Window window2 = dialogA.getWindow();
                        if (window2 != null) {
                            // Colour 0 is fully transparent, so only the inflated layout's own
                            // background is visible.
                            window2.setBackgroundDrawable(new ColorDrawable(0));
                        }
                        // The button listeners are attached after show(); they capture dialogA,
                        // which exists only after create().
                        dialogA.show();
                        // The lambda reads selection.element at tap time. The row picked last is
                        // therefore the one sent to confirmLogout, along with both buttons, both
                        // rows and the dialog.
                        materialButton2.setOnClickListener(v -> appLockActoviity.confirmLogout(materialButton2, materialButton, viewFindViewById5, viewFindViewById6, selection.element, dialogA));
                        // Cancel passes the dialog to the activity to dismiss.
                        materialButton.setOnClickListener(v -> appLockActoviity.dismissLogoutDialog(dialogA));
                    }
                }
                break;
            // Types 2, 3, 4 and any other value all start biometric authentication, so several
            // buttons can share this behaviour.
            case 2:
                int i9 = AppLockActivity.initMarker;
                appLockActoviity.startBiometricAuth();
                break;
            case 3:
                int i10 = AppLockActivity.initMarker;
                appLockActoviity.startBiometricAuth();
                break;
            case 4:
                int i11 = AppLockActivity.initMarker;
                appLockActoviity.startBiometricAuth();
                break;
            default:
                int i12 = AppLockActivity.initMarker;
                appLockActoviity.startBiometricAuth();
                break;
        }
    }
}
