package lock.otp;

import android.util.Base64;

import app.language.PreferenceStore;

import com.my.carocushion.Utils.TenantSessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.text.Charsets;

/**
 * PinStore — SharedPreferences-backed PIN helpers scoped per company and user.
 *
 * The lockout entry is stored under app_lock_pin_lockout_&lt;companyId&gt;_&lt;userId&gt;.
 * When either id is missing, the key is null and no lockout is reported.
 */
public final class PinStore {

    public final PreferenceStore      preferences;
    public final TenantSessionManager tenantSessionManager;

    public PinStore(PreferenceStore preferences, TenantSessionManager tenantSessionManager) {
        this.preferences          = preferences;
        this.tenantSessionManager = tenantSessionManager;
    }

    /**
     * The salt is hashed before the PIN bytes. Changing that order or the charset changes every
     * stored hash. NO_WRAP gives one line with no newline.
     */
    public static String computeHash(String pin, byte[] salt) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(salt);
        digest.update(pin.getBytes(Charsets.UTF_8));
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
    }

    public boolean isLockedOut() {
        String key = lockoutKey();
        // A null key means no lockout is checked at all.
        String prefKey = key != null ? "app_lock_pin_lockout_".concat(key) : null;
        // The stored value is an epoch-millis deadline. A missing entry reads as 0, which is never
        // in the future.
        return prefKey != null && preferences.preferences.getLong(prefKey, 0L) > System.currentTimeMillis();
    }

    public String lockoutKey() {
        int companyId = tenantSessionManager.getCompanyId();
        int userId    = preferences.preferences.getInt("user_id", 0);
        // For example, company 12 and user 34 give "12_34". A zero or negative id gives null.
        return (companyId > 0 && userId > 0) ? companyId + "_" + userId : null;
    }
}
