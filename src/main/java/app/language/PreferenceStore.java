/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed getters and
 * single-key writers. Writes share one pending editor field. beginEdit creates it only when none
 * is pending, and applyEdits applies it asynchronously and clears it. Each put and remove method
 * runs begin, write and apply itself, so it also applies anything a caller left in a pending
 * editor.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(
                context.getApplicationContext().getPackageName(),
                0);
        this.preferences = prefs;
    }

    public final void beginEdit() {
        // Reusing a pending editor lets several writes go out in one apply.
        if (this.editor == null) {
            this.editor = this.preferences.edit();
        }
    }

    public final void applyEdits() {
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.apply();
            // Clearing the field makes the next beginEdit start a fresh editor.
            this.editor = null;
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    /** 0 when no company or user is stored. */
    public final int getCompanyId() {
        return this.preferences.getInt("company_id", 0);
    }

    public final int getUserId() {
        return this.preferences.getInt("user_id", 0);
    }

    public final String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        this.beginEdit();
        SharedPreferences.Editor editor = this.editor;
        if  (editor != null) {
            editor.putBoolean(key, value);
        }
        this.applyEdits();
    }

    /**
     * Unlike the other writers, the value comes before the key.
     */
    public final void putInt(int value, String key) {
        this.beginEdit();
        SharedPreferences.Editor editor = this.editor;
        if  (editor != null) {
            editor.putInt(key, value);
        }
        this.applyEdits();
    }

    public final void putString(String key, String value) {
        this.beginEdit();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.putString(key, value);
        }
        this.applyEdits();
    }

    public final void remove(String key) {
        this.beginEdit();
        SharedPreferences.Editor editor = this.editor;
        if (editor != null) {
            editor.remove(key);
        }
        this.applyEdits();
    }
}
