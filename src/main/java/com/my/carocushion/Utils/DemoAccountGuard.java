package com.my.carocushion.Utils;

import android.content.Context;

import com.my.carocushion.R;

import app.language.LocalizedStrings;
import app.language.PreferenceStore;

import java.util.Locale;
import kotlin.text.StringsKt;

/**
 * Centralizes the "this demo account is read-only" check + dialog.
 *
 * <p>Call {@link #blockIfReadOnly(Context)} at the start of any
 * mutating action. It returns {@code true} when the action should NOT
 * proceed — a modal has already been shown.
 */
public final class DemoAccountGuard {

    public final TenantSessionManager tenantSessionManager;
    public final AlertDialogHelper dialogHelper;
    public final LocalizedStrings languageManager;

    /**
     * The guard holds no state of its own; every check reads the session preferences afresh.
     */
    public DemoAccountGuard(TenantSessionManager tenantSessionManager, AlertDialogHelper dialogHelper,
            LocalizedStrings appLanguageManager) {
        this.tenantSessionManager = tenantSessionManager;
        this.dialogHelper = dialogHelper;
        this.languageManager = appLanguageManager;
    }

    /**
     * If the user's account is read-only, shows an explanation modal
     * and returns true. Caller must abort the mutating action when
     * this returns true.
     */
    public final boolean blockIfReadOnly(Context context) {
        // Non-demo sessions return false at once, before any strings are loaded or a dialog is
        // built.
        if (!isReadOnlyDemo()) {
            return false;
        }
        Object[] args = new Object[0];
        LocalizedStrings strings = this.languageManager;
        String message = strings.getLocalizedString(R.string.demo_account_action_blocked_message, args);
        String title = strings.getLocalizedString(R.string.demo_account_action_blocked_title);
        // 104 is passed unchanged as the helper's final argument alongside the warning icon and
        // title.
        AlertDialogHelper.showAnimatedAlert$default(dialogHelper, context, message, R.raw.warning, title, null, null, 104);
        return true;
    }

    /**
     * Read-only check: the stored email or the tenant code is a demo one and
     * the "demo_catalog_readonly" flag (default true) is set. Read on every call.
     */
    public final boolean isReadOnlyDemo() {
        TenantSessionManager session = this.tenantSessionManager;
        PreferenceStore prefs = session.prefs;
        String storedEmail = prefs.getString("user_email", "");
        String trimmedEmail;
        if (storedEmail != null) {
            // Trimming and root-locale lowercasing let the stored email match the demo list
            // regardless of surrounding spaces or case.
            trimmedEmail = StringsKt.trim(storedEmail).toString();
        } else {
            trimmedEmail = null;
        }
        String email = trimmedEmail == null ? "" : trimmedEmail;
        Locale locale = Locale.ROOT;
        String normalizedEmail = email.toLowerCase(locale);
        boolean isDemo;
        if (TenantSessionManager.demoEmails.contains(normalizedEmail)) {
            isDemo = true;
        } else {
            // The tenant code is checked only when the email is not a demo email. A null code is
            // tested as the empty string.
            String tenantCode = session.getCompanySlug();
            String normalizedTenant = null;
            if (tenantCode != null) {
                normalizedTenant = tenantCode.toLowerCase(locale);
            }
            isDemo = TenantSessionManager.demoSlugs.contains(normalizedTenant != null ? normalizedTenant : "");
        }
        // A demo session stays read-only unless the flag is explicitly stored as false, because a
        // missing flag counts as true.
        return isDemo && session.prefs.getBoolean("demo_catalog_readonly", true);
    }
}
