/*
 * Reads the user's chosen app language from shared preferences, loads string resources in that
 * language and turns raw error messages into localized text. getLanguage is the one place the
 * language is read. Every other method calls it, so any call can also move a value from the legacy
 * alert_message_language key into app_language. getLocalizedString builds a resource context for
 * the chosen locale, and translateError maps known English phrases to resource IDs through it.
 * setLanguage stores a new choice and passes its locale tag to AppCompat.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.my.carocushion.R;

import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class LocalizedStrings {
    public final Context context;
    public final PreferenceStore prefs;

    public LocalizedStrings(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        this.prefs = preferenceStore;
    }

    public final AppLanguage getLanguage() {
        PreferenceStore preferences = prefs;
        SharedPreferences sharedPrefs = preferences.preferences;

        // An absent key and a blank value are both treated as no stored language.
        String dirLangString = sharedPrefs.getString("app_language", "");
        if(dirLangString == null){
            dirLangString = "" ;
        }
        if(!StringsKt.isBlank(dirLangString)){
            // A language is already stored, so the legacy key is dropped.
            String legacString = sharedPrefs.getString("alert_message_language", "");
            if(legacString == null) legacString = "";
            if(!StringsKt.isBlank(legacString)) {
                preferences.remove("alert_message_language");
            }
        } else {
            // Moves a language saved under the legacy key to app_language.
            String legacString = sharedPrefs.getString("alert_message_language", "");
            if(legacString == null) legacString = "";
            if(!StringsKt.isBlank(legacString)){
                // The legacy value is parsed with fromCode and stored as the enum constant's name,
                // the same form setLanguage writes and the final read passes back to fromCode.
                AppLanguage migratedLang = AppLanguage.Companion.fromCode(legacString);
                // The put is applied in its own edit, and remove then opens and applies a second
                // one.
                preferences.beginEdit();
                SharedPreferences.Editor editor = preferences.editor;
                if(editor != null) {
                    editor.putString("app_language", migratedLang.name());
                }
                preferences.applyEdits();
                preferences.remove("alert_message_language");
            }
        }
        // With no app_language stored, "EN" goes to fromCode. The migration's apply updates the
        // in-memory preferences at once, so this read already sees the migrated value.
        return AppLanguage.Companion.fromCode(preferences.getString(
                "app_language", "EN"));
    }

    public final String getLocalizedString(int i, Object... objArr) {
        Context stringContext = context;
        AppLanguage lang = getLanguage();
        // English uses the existing context unchanged. Any other language builds a new
        // configuration context on every call.
        if (lang != AppLanguage.EN) {
            // The copy keeps all other current settings, so only the locale and font scale differ
            // in the derived context.
            Configuration configuration = new Configuration(stringContext.getResources().getConfiguration());
            configuration.setLocale(Locale.forLanguageTag(lang.localeTag));
            configuration.fontScale = 1.0f;
            stringContext = stringContext.createConfigurationContext(configuration);
        }
        String resultStr = stringContext.getString(i, Arrays.copyOf(objArr, objArr.length));
        return resultStr;
    }

    public final boolean isHindi() {
        return getLanguage() == AppLanguage.HI;
    }

    /**
     * Trims str, with null becoming empty. It first checks a phrase table that applies in every
     * language, then, for non-English languages only, generic network and login messages.
     * Unmatched text comes back trimmed.
     */
    public final String translateError(String str) {
        String localized = null;
        String strOrNull = null;
        if(str != null)
            strOrNull = StringsKt.trim((CharSequence) str).toString();
        if(strOrNull == null) strOrNull = "";

        if (strOrNull.length() != 0) {
            // Checks run top to bottom, ignore case, and the first match wins. For example, "
            // internet required for payment " trims to "internet required for payment" and maps to
            // employee_error_internet_payment. Record, save, update and reverse payment failures
            // all share employee_error_payment_failed.
            if( StringsKt.contains(strOrNull, "Internet required to generate salary", true)){
                localized = getLocalizedString(R.string.employee_error_internet_generate);
            }
            else if( StringsKt.contains(strOrNull, "Internet required to delete earning", true)){
                localized = getLocalizedString(R.string.employee_error_internet_delete);
            }
            else if ( StringsKt.contains(strOrNull, "Internet required to save payment",true)
                    || StringsKt.contains(strOrNull, "Internet required for payment",true)
                    || StringsKt.contains(strOrNull, "Internet required to record payment",true)) {
                localized = getLocalizedString(R.string.employee_error_internet_payment);
            }
            else if (StringsKt.contains(strOrNull, "Failed to generate salary",true)) localized = getLocalizedString(R.string.employee_error_generate_failed);
            else if (StringsKt.contains(strOrNull, "Failed to delete earning",true)) localized = getLocalizedString(R.string.employee_error_delete_failed);
            else if (StringsKt.contains(strOrNull, "Failed to record payment",true)) localized = getLocalizedString(R.string.employee_error_payment_failed);
            else if (StringsKt.contains(strOrNull, "Failed to save payment",true)) localized = getLocalizedString(R.string.employee_error_payment_failed);
            else if (StringsKt.contains(strOrNull, "Failed to update payment",true)) localized = getLocalizedString(R.string.employee_error_payment_failed);
            else if (StringsKt.contains(strOrNull, "Failed to reverse payment",true)) localized = getLocalizedString(R.string.employee_error_payment_failed);
            else if (StringsKt.contains(strOrNull, "already generated", true)) localized = getLocalizedString(R.string.employee_salary_already_generated);
            else if (StringsKt.contains(strOrNull, "only be generated for monthly", true)) localized = getLocalizedString(R.string.employee_error_monthly_only);
            else if (StringsKt.contains(strOrNull, "Monthly salary is not set", true)) localized = getLocalizedString(R.string.employee_error_salary_not_set);
            else if (StringsKt.contains(strOrNull, "Invalid salary period", true) || StringsKt.contains(strOrNull, "From date must", true) || StringsKt.contains(strOrNull, "To date must", true)) {
                // Invalid-period and from- or to-date messages all map to one string.
                localized = getLocalizedString(R.string.employee_error_invalid_period);
            }
        }
        // A phrase-table match returns here, in English too.
        if (localized != null) return localized;

        // In English, unmatched messages pass through unchanged, except that an empty message
        // becomes the try-again text.
        if (getLanguage() == AppLanguage.EN) {
            if (strOrNull.length() == 0) return getLocalizedString(R.string.error_try_again);
            return strOrNull;
        }
        // From here the language is not English. An empty message, or one containing "something
        // went wrong", becomes the try-again text.
        if (strOrNull.length() == 0 || strOrNull.equalsIgnoreCase("Something Went Wrong") || StringsKt.contains(strOrNull, "Something went wrong",true))
            return getLocalizedString(R.string.error_try_again);
        // Only this check needs the whole message to equal the phrase. The others match
        // substrings.
        if (strOrNull.equalsIgnoreCase("No internet connection")) return getLocalizedString(R.string.error_no_internet);
        if (StringsKt.contains(strOrNull, "Connection timed out",true) || StringsKt.contains(strOrNull, "Cannot reach server",true)) return getLocalizedString(R.string.error_connection_timeout);
        if (StringsKt.contains(strOrNull, "Network is unreachable",true) || StringsKt.contains(strOrNull, "unexpected network error",true)) return getLocalizedString(R.string.error_network_unreachable);
        if (StringsKt.contains(strOrNull, "Invalid login",true)) return getLocalizedString(R.string.error_invalid_login);
        // Any message containing "seat cover" or "linked" anywhere maps to the linked-covers
        // delete message.
        if (StringsKt.contains(strOrNull, "seat cover",true) ||
                StringsKt.contains(strOrNull, "linked",true) ||
                StringsKt.contains(strOrNull, "seat covers",true)) {
            return getLocalizedString(R.string.delete_car_model_linked_covers);
        }
        return strOrNull;
    }

    /**
     * Removes the older key after writing, so getLanguage never migrates a stale value over this
     * choice. The locale tag is then passed on through setApplicationLocales.
     */
    public final void setLanguage(AppLanguage appLanguage) {
        PreferenceStore p = prefs;
        // The put is applied through its own editor before remove opens another.
        p.beginEdit();
        SharedPreferences.Editor editor = p.editor;
        if(editor != null)
            editor.putString("app_language", appLanguage.name());
        p.applyEdits();
        prefs.remove("alert_message_language");
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(appLanguage.localeTag));
    }
}
