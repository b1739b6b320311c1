/*
 * Builds and shows three dialog styles from inflated layouts: an animated alert with one button, a
 * custom success alert, and confirmation and delete-choice dialogs with several buttons. Each path
 * inflates a layout, finds its views, applies the shared DialogAnimation style and a transparent
 * window, shows the dialog, then sets texts and click listeners. The animated alert is the only
 * path guarded by isShowing. That flag is raised here and lowered only when a DismissDispatcher of
 * kind 0 sees the dialog close, so the two classes must stay paired. Default texts come from the
 * LocalizedStrings instance passed in.
 */
package com.my.carocushion.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.my.carocushion.R;
import com.my.carocushion.ui.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import app.language.LocalizedStrings;
import app.listeners.MainActivityConfigProvider;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.functions.Function0;

public final class AlertDialogHelper {
    /**
     * True from the moment an animated alert starts building until its dismiss listener runs; any
     * animated alert requested in between is dropped, not queued.
     */
    public boolean isShowing;
    /**
     * Source of the default title, button and cancel texts and of translateError for
     * animated-alert messages.
     */
    public final LocalizedStrings appLanguageManager;

    /**
     * The context is only null-checked and is not stored; each show method takes its own context.
     */
    public AlertDialogHelper(Context context, LocalizedStrings localizedStrings) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localizedStrings, "appLanguageManager");
        this.appLanguageManager = localizedStrings;
    }

    // Bits 16, 32 and 64 of the mask replace title, button text and callback with their defaults.
    public static void showAnimatedAlert$default(AlertDialogHelper alertDialogHelper, Context context, String msg, int animId, String title, String buttonText, Function0 onDismiss, int defaultsMask) {
        if ((defaultsMask & 16) != 0) {
            title = null;
        }
        if ((defaultsMask & 32) != 0) {
            buttonText = null;
        }
        if ((defaultsMask & 64) != 0) {
            onDismiss = null;
        }
        LocalizedStrings appLanguageManager = alertDialogHelper.appLanguageManager;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // A second animated alert while one is open returns here without showing anything; the
        // custom, confirmation and delete-choice dialogs never check this flag.
        if (alertDialogHelper.isShowing) {
            return;
        }
        // Raised before any view work, so if inflation or a cast below throws, the flag stays true
        // and no dismiss listener exists to lower it.
        alertDialogHelper.isShowing = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.alertdialog_anim_layout, null);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        View viewFindViewById = viewInflate.findViewById(R.id.alertdialog_anim_icon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewFindViewById;
        View viewFindViewById2 = viewInflate.findViewById(R.id.alert_icon_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        View viewFindViewById3 = viewInflate.findViewById(R.id.alertdialog_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        TextView textView = (TextView) viewFindViewById3;
        View viewFindViewById4 = viewInflate.findViewById(R.id.alertdialog_message);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        TextView textView2 = (TextView) viewFindViewById4;
        View viewFindViewById5 = viewInflate.findViewById(R.id.alertdialog_confirm_btn);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) viewFindViewById5;
        // The icon background follows the animation id: warning gets the warning background,
        // success gets the success background, and any other id falls back to the error
        // background.
        viewFindViewById2.setBackgroundResource(animId == R.raw.warning ? R.drawable.dialog_icon_bg_warning : animId == R.raw.success ? R.drawable.dialog_icon_bg_success : R.drawable.dialog_icon_bg_error);
        lottieAnimationView.setAnimation(animId);
        // A repeat count of 0 plays the animation once and leaves it on its last frame.
        lottieAnimationView.setRepeatCount(0);
        builder.setView(viewInflate);
        AlertDialog alertDialogCreate = builder.create();
        // With cancelling off, back and outside touches do not close the dialog; it closes only
        // through the confirm button's listener.
        alertDialogCreate.setCancelable(false);
        Window window = alertDialogCreate.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // The window animation is set on the attributes before show() so it applies to the
                // enter transition.
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }
        Window window2 = alertDialogCreate.getWindow();
        if (window2 != null) {
            // Colour 0 is fully transparent, so only the layout's own rounded background is
            // visible.
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Kind 0 tells the dispatcher to clear isShowing on this helper; without this listener
        // every later animated alert would be ignored.
        alertDialogCreate.setOnDismissListener(new DismissDispatcher(0, alertDialogHelper));
        alertDialogCreate.show();
        // Texts are set after show() on views the dialog already holds. With no title the error
        // title is used, even when the animation is success or warning.
        if (title == null) {
            title = appLanguageManager.getLocalizedString(R.string.error_title);
        }
        textView.setText(title);
        // The message is passed through translateError, unlike showCustomAlert, which displays msg
        // unchanged.
        textView2.setText(appLanguageManager.translateError(msg));
        if (buttonText == null) {
            buttonText = appLanguageManager.getLocalizedString(R.string.okay);
        }
        materialButton.setText(buttonText);
        // The context is cast to Activity here, so a non-Activity context throws
        // ClassCastException after the dialog is already on screen.
        materialButton.setOnClickListener(new DialogConfirmListener(alertDialogCreate, (Activity) context, onDismiss));
    }

    /** The screens' form: the localized error title and Okay, no callback on close. */
    public final void showAnimatedAlert(Context context, String msg, int animId) {
        // 112 is 16 + 32 + 64, so title, button text and callback all take their defaults.
        showAnimatedAlert$default(this, context, msg, animId, null, null, null, 112);
    }

    public final void showAnimatedAlert(Context context, String msg, int animId, String title) {
        // 96 is 32 + 64: the given title is kept and the button text and callback take their
        // defaults.
        showAnimatedAlert$default(this, context, msg, animId, title, null, null, 96);
    }

    /**
     * Always plays the success animation and has no isShowing guard, so repeated calls can stack
     * dialogs. There is no dismiss listener, and texts are set after show().
     */
    public static void showCustomAlert(AlertDialogHelper alertDialogHelper, BaseActivity myContext, String title, String msg, String buttonText, Function0 onDismiss) {
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(msg, "msg");
        AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
        View viewInflate = LayoutInflater.from(myContext).inflate(R.layout.alertdialog_custom_anim_layout, null);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        View viewFindViewById = viewInflate.findViewById(R.id.alertdialog_anim_icon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewFindViewById;
        View viewFindViewById2 = viewInflate.findViewById(R.id.alertdialog_title);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        TextView textView = (TextView) viewFindViewById2;
        View viewFindViewById3 = viewInflate.findViewById(R.id.alertdialog_desc);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        TextView textView2 = (TextView) viewFindViewById3;
        View viewFindViewById4 = viewInflate.findViewById(R.id.alertdialog_confirm_btn);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) viewFindViewById4;
        lottieAnimationView.setAnimation(R.raw.success);
        lottieAnimationView.setRepeatCount(0);
        builder.setView(viewInflate);
        AlertDialog alertDialogCreate = builder.create();
        alertDialogCreate.setCancelable(false);
        Window window = alertDialogCreate.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }
        Window window2 = alertDialogCreate.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialogCreate.show();
        textView.setText(title);
        textView2.setText(msg);
        // An empty buttonText falls back to the localized Okay; any non-empty string is used as
        // given.
        if (buttonText.length() > 0) {
            materialButton.setText(buttonText);
        } else {
            materialButton.setText(alertDialogHelper.appLanguageManager.getLocalizedString(R.string.okay));
        }
        // This uses the DialogConfirmListener form with the callback first and kind 0, unlike the
        // animated alert, which passes the dialog, the Activity and the callback.
        materialButton.setOnClickListener(new DialogConfirmListener(onDismiss, alertDialogCreate, 0));
    }

    public final void showCustomAlert(BaseActivity myContext, String title, String msg, String buttonText, Function0 onDismiss) {
        showCustomAlert(this, myContext, title, msg, buttonText, onDismiss);
    }

    /**
     * The caller chooses the animation, icon background and done-button tint, and all texts are
     * set before show(). Only context and cancelText are null-checked.
     */
    public static void showConfirmation(Context context, String title, String msg, String doneText, String cancelText, int animationRawId, int iconBgRes, int doneBtnBgTintRes, Function0 onDone, MainActivityConfigProvider onCancel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.confirmation_alertdialog, null);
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
        View viewFindViewById5 = viewInflate.findViewById(R.id.alert_icon_container);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        View viewFindViewById6 = viewInflate.findViewById(R.id.alertdialog_anim_icon);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewFindViewById6;
        viewFindViewById5.setBackgroundResource(iconBgRes);
        lottieAnimationView.setAnimation(animationRawId);
        lottieAnimationView.setRepeatCount(0);
        textView.setText(title);
        textView2.setText(msg);
        materialButton2.setText(doneText);
        materialButton.setText(cancelText);
        // The tint resource is resolved against the context's theme, so themed colour attributes
        // in the colour state list follow the current theme.
        materialButton2.setBackgroundTintList(ResourcesCompat.getColorStateList(context.getResources(), doneBtnBgTintRes, context.getTheme()));
        // This uses the androidx AlertDialog builder, with cancelling turned off on the builder
        // rather than on the built dialog.
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(viewInflate);
        alertDialogBuilder.setCancelable(false);
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }
        Window window2 = alertDialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
        // Listeners are attached after show(). The cancel button uses DialogClickListener kind 2
        // with the dialog first, and the done button uses kind 3 with the callback first.
        materialButton.setOnClickListener(new DialogClickListener(alertDialog, onCancel, 2));
        materialButton2.setOnClickListener(new DialogClickListener(onDone, alertDialog, 3));
    }

    // Bit 16 of the mask replaces the cancel text with the localized default.
    public static void showConfirmation$default(AlertDialogHelper alertDialogHelper, Context context, String str, String str2, String str3, String str4, int i, int i2, int i3, Function0 onDone, int defaultsMask) {
        // With bit 16 set, the localized Cancel replaces str4; otherwise str4 is passed through
        // and must be non-null, because showConfirmation checks it.
        String cancelText = (defaultsMask & 16) != 0 ? alertDialogHelper.appLanguageManager.getLocalizedString(R.string.cancel) : str4;
        // This path always passes null as onCancel, so callers here can only react to the done
        // button.
        showConfirmation(context, str, str2, str3, cancelText, i, i2, i3, onDone, null);
    }

    /**
     * Offers two delete actions plus Cancel in one dialog. The dialog is cancelable, so back and
     * outside touches also close it without calling either action.
     */
    public final void showDeleteChoices(Context context, String title, String msg, String reduceText, String fullText, Function0 onReduce, Function0 onDeleteFull) {
        Intrinsics.checkNotNullParameter(context, "context");
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.dialog_seat_delete_choices, null);
        ((TextView) viewInflate.findViewById(R.id.delete_choice_title)).setText(title);
        ((TextView) viewInflate.findViewById(R.id.delete_choice_message)).setText(msg);
        View viewFindViewById = viewInflate.findViewById(R.id.delete_choice_reduce_btn);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        MaterialButton materialButton = (MaterialButton) viewFindViewById;
        View viewFindViewById2 = viewInflate.findViewById(R.id.delete_choice_full_btn);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        MaterialButton materialButton2 = (MaterialButton) viewFindViewById2;
        View viewFindViewById3 = viewInflate.findViewById(R.id.delete_choice_cancel_btn);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        MaterialButton materialButton3 = (MaterialButton) viewFindViewById3;
        materialButton.setText(reduceText);
        materialButton2.setText(fullText);
        // Cancel text is looked up with an empty argument array, so no format arguments are
        // applied.
        materialButton3.setText(this.appLanguageManager.getLocalizedString(R.string.cancel, new Object[0]));
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
        alertDialogBuilder.setView(viewInflate);
        alertDialogBuilder.setCancelable(true);
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimation;
            }
        }
        Window window2 = alertDialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        alertDialog.show();
        // Cancel uses ActionClickListener kind 0, while reduce and full delete share
        // DialogClickListener with kinds 0 and 1 to tell the two callbacks apart.
        materialButton3.setOnClickListener(new ActionClickListener(alertDialog, 0));
        materialButton.setOnClickListener(new DialogClickListener(alertDialog, onReduce, 0));
        materialButton2.setOnClickListener(new DialogClickListener(alertDialog, onDeleteFull, 1));
    }
}
