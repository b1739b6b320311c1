/*
 * Keeps branding values in a preference store and files in an app-branding folder under the app
 * cache directory, and clears both together.
 */
package com.my.carocushion.Utils;

import android.content.Context;

import java.io.File;

import app.language.PreferenceStore;

public final class BrandingCache {
    public final PreferenceStore settings;
    public final File cacheDir;

    public BrandingCache(Context context, PreferenceStore tokenProviderSession, TenantSessionManager tenantSessionManager) {
        this.settings = tokenProviderSession;
        File cacheDir = new File(context.getCacheDir(), "app-branding");
        // The folder is created when the cache is built; mkdirs simply returns false when it
        // already exists.
        cacheDir.mkdirs();
        this.cacheDir = cacheDir;
    }

    public final void clearBrandingCache() {
        PreferenceStore settings = this.settings;
        settings.remove("branding_app_name");
        settings.remove("branding_app_logo_url");
        settings.remove("branding_horizontal_logo_url");
        settings.remove("branding_splash_logo_url");
        settings.remove("branding_updated_at");
        settings.remove("branding_super_admin_company_name");

        // listFiles gives null when the folder is missing or unreadable; only plain files directly
        // inside are deleted, and subfolders stay.
        File[] files = this.cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }

    }

}
