package com.my.carocushion.Utils

import android.content.Context
import com.my.carocushion.R

/*
 * The Kotlin forms of AlertDialogHelper's dialogs with their default arguments, as the screens
 * call them (named arguments, defaults left out); R8 kept only the `$default` bridges and the
 * full forms.
 */

/** An animated one-button alert: the error title and "Okay" unless given. */
fun AlertDialogHelper.showAnimatedAlert(
    context: Context,
    msg: String,
    animId: Int,
    title: String? = null,
    buttonText: String? = null,
    onDismiss: (() -> Unit)? = null,
) = AlertDialogHelper.`showAnimatedAlert$default`(this, context, msg, animId, title, buttonText, onDismiss, 0)

/** A two-button confirmation; cancel only closes it, and its text is the localized "Cancel" unless given. */
fun AlertDialogHelper.showConfirmationWithDefaultCancel(
    context: Context,
    title: String,
    message: String,
    confirmText: String,
    cancelText: String = appLanguageManager.getLocalizedString(R.string.cancel),
    animationRes: Int,
    iconBgColorRes: Int,
    iconTintRes: Int,
    onConfirm: () -> Unit,
) = AlertDialogHelper.showConfirmation(
    context, title, message, confirmText, cancelText, animationRes, iconBgColorRes, iconTintRes, onConfirm, null,
)
