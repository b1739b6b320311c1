package com.my.carocushion.Utils;

import android.content.SharedPreferences;

public final class AuthTokenStore {
    public SharedPreferences prefs;

    public String getUserToken() {
        // Returns null when no token has been saved.
        return prefs.getString("user_token", null);
    }

    /** The session token of a sign-in; the shared client sends it from the next request on. */
    public void storeToken(String token) {
        prefs.edit().putString("user_token", token).apply();
    }
}
