package lock.otp;

import android.util.Base64;

import app.language.PreferenceStore;

import com.my.carocushion.Utils.TenantSessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import kotlin.text.Charsets;

/**
 * PinStore — SharedPreferences-backed PIN helpers scoped per company and user.
 *
 * The lockout entry is stored under app_lock_pin_lockout_&lt;companyId&gt;_&lt;userId&gt;.
 * When either id is missing, the key is null and no lockout is reported. The PIN's hash, its salt
 * and the count of wrong entries in a row sit beside it under app_lock_pin_{hash,salt,failures}_
 * with the same suffix; MAX_FAILURES wrong entries in a row lock entry out for LOCKOUT_MS.
 */
public final class PinStore {

    public static final int  MAX_FAILURES = 5;
    public static final long LOCKOUT_MS   = 30_000L;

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

    public boolean isPinSet() {
        String key = lockoutKey();
        return key != null && preferences.getString("app_lock_pin_hash_" + key, null) != null;
    }

    /** Stores the PIN's salted hash under a fresh salt and clears the failure count and lockout. */
    public void setPin(String pin) {
        String key = lockoutKey();
        if (key == null) return;
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            preferences.putString("app_lock_pin_hash_" + key, computeHash(pin, salt));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        preferences.putString("app_lock_pin_salt_" + key, Base64.encodeToString(salt, Base64.NO_WRAP));
        resetFailures(key);
    }

    /**
     * False while locked out, without counting. A wrong PIN counts a failure; the MAX_FAILURES-th
     * in a row starts a lockout of LOCKOUT_MS and the count starts again. A right one clears it.
     */
    public boolean verifyPin(String pin) {
        String key = lockoutKey();
        if (key == null || !isPinSet() || isLockedOut()) return false;
        String hash = preferences.getString("app_lock_pin_hash_" + key, null);
        byte[] salt = Base64.decode(preferences.getString("app_lock_pin_salt_" + key, ""), Base64.NO_WRAP);
        boolean match;
        try {
            match = MessageDigest.isEqual(hash.getBytes(Charsets.UTF_8), computeHash(pin, salt).getBytes(Charsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (match) {
            resetFailures(key);
            return true;
        }
        int failures = preferences.preferences.getInt("app_lock_pin_failures_" + key, 0) + 1;
        if (failures >= MAX_FAILURES) {
            preferences.preferences.edit()
                    .putLong("app_lock_pin_lockout_" + key, System.currentTimeMillis() + LOCKOUT_MS)
                    .putInt("app_lock_pin_failures_" + key, 0)
                    .apply();
        } else {
            preferences.putInt(failures, "app_lock_pin_failures_" + key);
        }
        return false;
    }

    public void clearPin() {
        String key = lockoutKey();
        if (key == null) return;
        preferences.remove("app_lock_pin_hash_" + key);
        preferences.remove("app_lock_pin_salt_" + key);
        resetFailures(key);
    }

    private void resetFailures(String key) {
        preferences.remove("app_lock_pin_failures_" + key);
        preferences.remove("app_lock_pin_lockout_" + key);
    }
}
