/*
 * Keeps permission keys as a JSON string list in a private SharedPreferences file and answers
 * membership checks against it. Each save replaces the whole list: savePermissions uses the
 * payload's flat keys when present, otherwise derives "module.action" keys from per-module action
 * flags, and also passes the demo-readonly flag to the tenant session manager. Reads parse the
 * stored JSON on every call, and a missing or unreadable value reads as no permissions.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.my.carocushion.data.response.MobileModuleActions;
import com.my.carocushion.data.response.MobileModulePermission;
import com.my.carocushion.data.response.MobilePermissionsPayload;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

public final class PermissionCache {
    public final com.google.gson.Gson gson;

    public final TenantSessionManager tenantSessionManager;

    public final SharedPreferences prefs;

    public static final String KEY_DEMO_READONLY = "demo_catalog_readonly";

    public PermissionCache(Context context, Gson gson, TenantSessionManager tenantSessionManager) {
        this.gson = gson;
        this.tenantSessionManager = tenantSessionManager;
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs_permissions_file", 0);
        this.prefs = sharedPreferences;
    }

    public final Set<String> getPermissionKeys() {
        String json = this.prefs.getString("permission_keys", null);
        if (json == null) {
            return (Set) EmptySet.INSTANCE;
        }
        Type type = new StringListTypeToken().getType();
        try {
            // A parse exception or a null parse result yields an empty set, so every hasPermission
            // check then returns false.
            List<String> list = (List) this.gson.fromJson(json, type);
            return CollectionsKt.toSet(list != null ? list : (List) EmptyList.INSTANCE);
        } catch (Exception ex) {
            return (Set) EmptySet.INSTANCE;
        }
    }

    public final boolean hasPermission(String key) {
        // Each call re-reads and re-parses the stored JSON; for many checks, fetch
        // getPermissionKeys once and test that set.
        return getPermissionKeys().contains(key);
    }

    /**
     * Stores the flat permission keys the login answer carries, in place of the stored ones, as
     * savePermissions stores them.
     */
    public final void savePermissionKeys(List<String> keys) {
        // apply() writes to disk asynchronously, while reads right after still see the new value
        // through the in-memory preferences.
        this.prefs.edit().putString("permission_keys", this.gson.toJson(keys)).apply();
    }

    public final void savePermissions(MobilePermissionsPayload payload) {
        Collection<String> keys = payload.getPermissionKeys();
        // Flat keys win; only an empty list triggers derivation, e.g. module "products" with
        // create and view flags yields "products.create" and "products.view".
        if (keys.isEmpty()) {
            Map<String, MobileModulePermission> permissions = payload.getPermissions();
            keys = new ArrayList<>();
            for (Map.Entry<String, MobileModulePermission> entry : permissions.entrySet()) {
                String moduleKey = (String) entry.getKey();
                MobileModuleActions actions = entry.getValue().getActions();
                if (actions.getCreate()) {
                    keys.add(moduleKey + ".create");
                }
                if (actions.getEdit()) {
                    keys.add(moduleKey + ".edit");
                }
                if (actions.getDelete()) {
                    keys.add(moduleKey + ".delete");
                }
                if (actions.getSetCover()) {
                    keys.add(moduleKey + ".set_cover");
                }
                if (actions.getDuplicate()) {
                    keys.add(moduleKey + ".duplicate");
                }
                if (actions.getOutOfStock()) {
                    keys.add(moduleKey + ".out_of_stock");
                }
                if (actions.getShowStockManagement()) {
                    keys.add(moduleKey + ".show_stock_management");
                }
                if (actions.getShowManufacturer()) {
                    keys.add(moduleKey + ".show_manufacturer");
                }
                if (actions.getShowSection()) {
                    keys.add(moduleKey + ".show_section");
                }
                if (actions.getView()) {
                    keys.add(moduleKey + ".view");
                }
                if (actions.getManage()) {
                    keys.add(moduleKey + ".manage");
                }
            }
        }
        // The previous list is overwritten even when the new one is empty, which stores "[]".
        this.prefs.edit().putString("permission_keys", this.gson.toJson(keys)).apply();
        Boolean demoReadonly = payload.getDemoCatalogReadonly();
        // A null flag leaves any earlier stored value untouched; the flag is written through the
        // tenant session manager, not this class's prefs.
        if (demoReadonly != null) {
            boolean readonly = demoReadonly;
            this.tenantSessionManager.prefs.putBoolean(KEY_DEMO_READONLY, readonly);
        }
    }
}
