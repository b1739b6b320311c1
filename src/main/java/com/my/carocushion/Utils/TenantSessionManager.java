/*
 * Keeps the signed-in tenant's session in a PreferenceStore. This covers user fields, company
 * profile fields, access, subscription and app-lock flags, the tenant config as Gson JSON, and
 * cached subscription data. The writers (saveLoginData, saveRegisteredCompany, saveCompany and
 * saveLastLogin) write only present, non-blank values, so a partial server reply does not erase
 * stored fields. The readers trim stored strings and rebuild a CompanyModel from them, and
 * saveCompany uses that model to merge incoming data. When saveCompany changes the stored app-lock
 * flag, it reports the change to appLockListener.
 */
package com.my.carocushion.Utils;

import app.language.PreferenceStore;
import com.google.gson.Gson;
import com.my.carocushion.data.config.TenantConfig;
import com.my.carocushion.data.response.CompanyModel;
import com.my.carocushion.data.response.CompanyModelsKt;
import com.my.carocushion.data.response.LoginDataModel;
import com.my.carocushion.data.response.SubscriptionCardData;
import com.my.carocushion.data.response.SubscriptionModel;

import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.SetsKt;

public final class TenantSessionManager {

    public static final Set<String> demoEmails;

    public static final Set<String> demoSlugs;

    /**
     * Invoked from saveCompany with the new app-lock value, and only when the stored flag actually
     * changes. The field is volatile, so a listener set on one thread is seen by the saving
     * thread.
     */
    public volatile kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> appLockListener;

    public final Gson gson;

    public final PreferenceStore prefs;

    public TenantSessionManager(PreferenceStore prefs, Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.prefs = prefs;
        this.gson = gson;
    }

    /**
     * Uses a per-company key: company id 42 writes app_lock_enabled_by_user_42. With no stored
     * company id (0 or less), nothing is written.
     */
    public static void setAppLockByUser(TenantSessionManager manager, boolean enabledByUser) {
        int companyId = manager.getCompanyId();
        if (companyId <= 0) {
            return;
        }
        manager.prefs.putBoolean("app_lock_enabled_by_user_" + companyId, enabledByUser);
    }

    public final CompanyModel getCompanyModel() {
        PreferenceStore prefs = this.prefs;
        // Reads the id straight from the underlying preferences, giving 0 when it is absent.
        int id = prefs.preferences.getInt("company_id", 0);
        String name = getCompanyName();
        String slug = getCompanySlug();
        if (slug == null) {
            slug = "";
        }
        String rawEmail = prefs.getString("company_email", "");
        // A blank email becomes null, and so do an empty phone and address below, so missing
        // contact fields reach the model as null. Name, slug and status stay as empty strings
        // instead.
        String trimmedEmail = rawEmail != null ? StringsKt.trim(rawEmail).toString() : null;
        if (trimmedEmail == null) {
            trimmedEmail = "";
        }
        String email = StringsKt.isBlank(trimmedEmail) ? null : trimmedEmail;
        String companyPhone = getCompanyPhone();
        String phone = companyPhone.length() > 0 ? companyPhone : null;
        String companyAddress = getCompanyAddress();
        String address = companyAddress.length() > 0 ? companyAddress : null;
        String status = getCompanyStatus();
        Boolean verificationPending = prefs.getBoolean("verification_pending", false);
        Boolean businessAccess = getBusinessAccess();
        Boolean subscriptionExpired = prefs.getBoolean("subscription_expired", false);
        Boolean subscriptionUiEnabled = prefs.getBoolean("subscription_ui_enabled", false);
        Boolean appLockEnabled = prefs.getBoolean("app_lock_enabled", false);
        String rawBusinessTypeSlug = prefs.getString("business_type_slug", "");
        // Stays null unless a non-blank business type slug is stored.
        String businessTypeSlug = null;
        if (rawBusinessTypeSlug != null) {
            String trimmed = StringsKt.trim(rawBusinessTypeSlug).toString();
            if (!StringsKt.isBlank(trimmed)) {
                businessTypeSlug = trimmed;
            }
        }

        // The status label and the subscription take their defaults.
        return new CompanyModel(id, name, slug, email, phone, address, status, "", verificationPending, businessAccess, subscriptionExpired, subscriptionUiEnabled, appLockEnabled, null, businessTypeSlug, getTenantConfig());
    }

    public final String getCompanyAddress() {
        // Returns the trimmed value, or an empty string when nothing is stored. The name, phone
        // and status getters read the same way.
        String address = prefs.getString("company_address", "");
        String trimmed = address != null ? StringsKt.trim(address).toString() : null;
        return trimmed != null ? trimmed : "";
    }

    public final int getCompanyId() {
        return prefs.preferences.getInt("company_id", 0);
    }

    public final String getCompanyName() {
        String name = prefs.getString("company_name", "");
        String trimmed = name != null ? StringsKt.trim(name).toString() : null;
        return trimmed != null ? trimmed : "";
    }

    public final String getCompanyPhone() {
        String phone = prefs.getString("company_phone", "");
        String trimmed = phone != null ? StringsKt.trim(phone).toString() : null;
        return trimmed != null ? trimmed : "";
    }

    public final String getCompanySlug() {
        // Unlike the other getters, this returns null when the stored slug is missing or blank
        // after trimming.
        String slug = prefs.getString("company_slug", "");
        if (slug != null) {
            String trimmed = StringsKt.trim(slug).toString();
            if (trimmed.length() > 0) {
                return trimmed;
            }
        }

        return null;
    }

    public final String getCompanyStatus() {
        String status = prefs.getString("company_status", "");
        String trimmed = status != null ? StringsKt.trim(status).toString() : null;
        return trimmed != null ? trimmed : "";
    }

    public final TenantConfig getTenantConfig() {
        // Blank or unparsable JSON yields null. Every parse error is swallowed, so a corrupt
        // stored config reads as no config at all.
        String raw = prefs.getString("tenant_config_json", "");
        String trimmed = raw != null ? StringsKt.trim(raw).toString() : null;
        String tenantConfigJson = trimmed != null ? trimmed : "";
        if (StringsKt.isBlank(tenantConfigJson)) {
            return null;
        }
        try {
            return gson.fromJson(tenantConfigJson, TenantConfig.class);
        } catch (Throwable th) {
            return null;
        }
    }

    public final boolean getBusinessAccess() {
        return prefs.getBoolean("business_access", false);
    }

    public final void setBusinessTypeSlug(String slug) {
        String trimmed = StringsKt.trim(slug).toString();
        prefs.putString("business_type_slug", trimmed);
    }

    public final int getUserId() {
        return prefs.getUserId();
    }

    public final boolean isVerificationPending() {
        return prefs.getBoolean("verification_pending", false);
    }

    /**
     * The session of a sign-in: the user, the company as the server reported it, and the
     * login's own access flags, which win over the company's (saveCompany skips null flags).
     */
    public final void saveLoginData(LoginDataModel login) {
        Intrinsics.checkNotNullParameter(login, "login");
        // putInt takes the value first and the key second, as it does in saveCompany.
        prefs.putInt(login.getUserData().getUserId(), "user_id");
        prefs.putString("user_name", login.getUserData().getUserName());
        prefs.putString("user_email", login.getUserData().getUserEmail());
        saveCompany(login.getCompany());
        prefs.putBoolean("verification_pending", login.getVerificationPending());
        prefs.putBoolean("business_access", login.getBusinessAccess());
        // saveLastLogin runs last. It rewrites the slug keys, stores the tenant config (or the
        // default config when the company has none), and sets the business type slug, which
        // defaults to seat_cover.
        saveLastLogin(login.getCompany());
    }

    /**
     * A company just registered: stored like a status reply, its slug remembered for the sign-in
     * that follows.
     */
    public final void saveRegisteredCompany(CompanyModel company) {
        saveCompany(company);
        saveLastLogin(company);
    }

    public final void cacheSubscriptionCards(List<SubscriptionCardData> cards) {
        // The whole list is stored as one JSON string under a single key, replacing any earlier
        // cache.
        String json = gson.toJson(cards);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        prefs.putString("subscription_cards_cache_json", json);
    }

    public final void cacheSubscription(SubscriptionModel subscription) {
        String json = gson.toJson(subscription);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        prefs.putString("subscription_cache_json", json);
        // The valid-until label is written only when it is non-blank after trimming, so an earlier
        // label survives an empty one.
        String label = subscription.getValidUntilLabel();
        if (label != null) {
            String trimmed = StringsKt.trim(label).toString();
            if (trimmed != null) {
                String str = trimmed.length() > 0 ? trimmed : null;
                if (str != null) {
                    prefs.putString("subscription_valid_until_label", str);
                }
            }
        }
    }

    public final void saveCompany(CompanyModel company) {
        Intrinsics.checkNotNullParameter(company, "company");
        // The incoming company is first merged with the model rebuilt from prefs. Each field below
        // is then written only when present, so absent values never clear stored ones.
        company = CompanyModelsKt.mergeWith(company, getCompanyModel());
        // An id of 0 is treated as unknown and is not stored.
        if (company.getId() != 0) {
            prefs.putInt(company.getId(), "company_id");
        }
        if (!StringsKt.isBlank(company.getSlug())) {
            prefs.putString("company_slug", company.getSlug());
        }
        if (!StringsKt.isBlank(company.getName())) {
            prefs.putString("company_name", company.getName());
        }
        String phone = company.getPhone();
        if (phone != null) {
            String trimmed = StringsKt.trim(phone).toString();
            if (trimmed.length() > 0) {
                prefs.putString("company_phone", trimmed);
            }
        }

        String email = company.getEmail();
        if (email != null) {
            String trimmed = StringsKt.trim(email).toString();
            if (trimmed.length() > 0) {
                prefs.putString("company_email", trimmed);
            }
        }

        String address = company.getAddress();
        if (address != null) {
            String trimmed = StringsKt.trim(address).toString();
            if (trimmed.length() > 0) {
                prefs.putString("company_address", trimmed);
            }
        }

        if (!StringsKt.isBlank(company.getStatus())) {
            prefs.putString("company_status", company.getStatus());
        }
        Boolean verificationPending = company.getVerificationPending();
        if (verificationPending != null) {
            prefs.putBoolean("verification_pending", verificationPending);
        }
        Boolean businessAccess = company.getBusinessAccess();
        if (businessAccess != null) {
            prefs.putBoolean("business_access", businessAccess);
        }
        Boolean subscriptionExpired = company.getSubscriptionExpired();
        if (subscriptionExpired != null) {
            prefs.putBoolean("subscription_expired", subscriptionExpired);
        }
        Boolean subscriptionUiEnabled = company.getSubscriptionUiEnabled();
        if (subscriptionUiEnabled != null) {
            prefs.putBoolean("subscription_ui_enabled", subscriptionUiEnabled);
        }

        Boolean appLockEnabled = company.getAppLockEnabled();
        if (appLockEnabled != null) {
            boolean enabled = appLockEnabled.booleanValue();
            // The previous value is read before the overwrite so that a change can be detected.
            // For example, stored true and incoming false writes false, clears the user's
            // per-company lock choice, and calls the listener with false. company_id was written
            // earlier in this method, so that per-company key uses the incoming id.
            boolean previous = prefs.getBoolean("app_lock_enabled", false);
            prefs.putBoolean("app_lock_enabled", enabled);
            if (previous != enabled) {
                if (!enabled) {
                    setAppLockByUser(this, false);
                }

                kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> listener = this.appLockListener;
                if (listener != null) {
                    listener.invoke(appLockEnabled);
                }
            }
        }

        SubscriptionModel subscription = company.getSubscription();
        if (subscription != null) {
            String label = subscription.getValidUntilLabel();
            if (label != null) {
                String trimmed = StringsKt.trim(label).toString();
                if (trimmed != null) {
                    String str = trimmed.length() > 0 ? trimmed : null;
                    if (str != null) {
                        prefs.putString("subscription_valid_until_label", str);
                    }
                }
            }
        }

        // cacheSubscription writes the valid-until label again, along with the full JSON cache.
        SubscriptionModel subscription2 = company.getSubscription();
        if (subscription2 != null) {
            cacheSubscription(subscription2);
        }
        TenantConfig tenantConfig = company.getTenantConfig();
        // A null tenant config leaves the stored one in place here, whereas saveLastLogin replaces
        // it with the default.
        if (tenantConfig != null) {
            saveTenantConfig(tenantConfig);
        }
        String businessTypeSlug = company.getBusinessTypeSlug();
        if (businessTypeSlug != null) {
            String currentString = StringsKt.trim(businessTypeSlug).toString();
            if (currentString != null) {
                String str = currentString.length() > 0 ? currentString : null;
                if (str != null) {
                    setBusinessTypeSlug(str);
                }
            }
        }
    }

    public final void saveLastLogin(CompanyModel response) {
        // A blank slug leaves both company_slug and last_login_company_slug as they were.
        if (!StringsKt.isBlank(response.getSlug())) {
            String newSlug = response.getSlug();
            Intrinsics.checkNotNullParameter(newSlug, "slug");
            PreferenceStore prefs = this.prefs;
            prefs.putString("company_slug", newSlug);
            if (!StringsKt.isBlank(newSlug)) {
                prefs.putString("last_login_company_slug", newSlug);
            }
        }

        // Unlike saveCompany, this method does not skip a missing tenant config or business type:
        // the defaults overwrite whatever was stored.
        TenantConfig tenantConfig = response.getTenantConfig();
        if (tenantConfig == null) {
            tenantConfig = TenantConfig.Companion.default_();
        }
        saveTenantConfig(tenantConfig);
        String businessTypeSlug = response.getBusinessTypeSlug();
        setBusinessTypeSlug(businessTypeSlug != null ? businessTypeSlug : "seat_cover");
    }

    public final void saveTenantConfig(TenantConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        // getTenantConfig parses this key back with the same Gson instance.
        String json = gson.toJson(config);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        prefs.putString("tenant_config_json", json);
    }

    static {
        demoEmails = SetsKt.setOf("demo@shop.example");
        demoSlugs = SetsKt.setOf("demo-seat-cover");
    }
}
