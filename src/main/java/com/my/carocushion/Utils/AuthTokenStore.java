package com.my.carocushion.Utils;

import android.content.SharedPreferences;

public final class AuthTokenStore {
    public SharedPreferences prefs;

    public String getUserToken() {
        // Returns null when no token has been saved.
        return prefs.getString("user_token", null);
    }
}
