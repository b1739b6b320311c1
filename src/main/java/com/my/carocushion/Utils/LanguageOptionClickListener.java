/*
 * Handles taps on the language choices in a popup: option 0 selects English, 1 selects Hindi and
 * any other value selects Hinglish. Each tap first dismisses the popup. It then writes the
 * language to LocalizedStrings only when it differs from the current one, so picking the active
 * language changes nothing.
 */
package com.my.carocushion.Utils;

import android.view.View;
import android.widget.PopupWindow;

import app.language.AppLanguage;
import app.language.LocalizedStrings;

public final class LanguageOptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; picks which language this listener applies.
     */
    public final int option;
    public final PopupWindow popupWindow;
    public final LocalizedStrings localizedStrings;

    public LanguageOptionClickListener(PopupWindow popupWindow, LocalizedStrings localizedStrings, int option) {
        this.option = option;
        this.popupWindow = popupWindow;
        this.localizedStrings = localizedStrings;
    }

    @Override
    public final void onClick(View view) {
        PopupWindow popupWindow = this.popupWindow;
        LocalizedStrings localizedStrings = this.localizedStrings;
        switch (this.option) {
            case 0:
                AppLanguage appLanguage = AppLanguage.EN;
                // The popup closes whether or not the language changes.
                popupWindow.dismiss();
                if (localizedStrings.getLanguage() != appLanguage) {
                    localizedStrings.setLanguage(appLanguage);
                    return;
                }
                return;
            case 1:
                AppLanguage appLanguage2 = AppLanguage.HI;
                popupWindow.dismiss();
                if (localizedStrings.getLanguage() != appLanguage2) {
                    localizedStrings.setLanguage(appLanguage2);
                    return;
                }
                return;
            // Any option other than 0 or 1, including negative values, ends up here.
            default:
                AppLanguage appLanguage3 = AppLanguage.HINGLISH;
                popupWindow.dismiss();
                if (localizedStrings.getLanguage() != appLanguage3) {
                    localizedStrings.setLanguage(appLanguage3);
                    return;
                }
                return;
        }
    }
}
