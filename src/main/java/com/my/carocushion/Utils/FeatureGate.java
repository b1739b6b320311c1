package com.my.carocushion.Utils;

import androidx.annotation.NonNull;

import com.my.carocushion.data.config.EnabledModules;
import com.my.carocushion.data.config.TenantConfig;

/**
 * Checks feature modules against the tenant config (the default config when the session has
 * none). A known module is off only when {@code enabledModules} explicitly disables it; a
 * missing {@code enabledModules} block or an unknown key leaves it enabled.
 */
public final class FeatureGate {

    public final TenantSessionManager sessionManager;

    public FeatureGate(@NonNull TenantSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @NonNull
    public TenantConfig currentTenantConfig() {
        TenantConfig config = sessionManager.getTenantConfig();
        return config != null ? config : TenantConfig.Companion.default_();
    }

    public boolean isModuleEnabled(@NonNull String moduleKey) {
        // Keys are matched exactly and case-sensitively. Any other key, including a misspelled
        // one, is reported as enabled.
        switch (moduleKey) {
            case "manufacturer": {
                EnabledModules modules = currentTenantConfig().getEnabledModules();
                // A null enabledModules block enables every module; only a present block can turn
                // one off.
                return modules == null || modules.getManufacturer();
            }
            case "bulk_delete": {
                EnabledModules modules = currentTenantConfig().getEnabledModules();
                return modules == null || modules.getBulkDelete();
            }
            case "duplicate_product": {
                EnabledModules modules = currentTenantConfig().getEnabledModules();
                return modules == null || modules.getDuplicateProduct();
            }
            case "matting": {
                EnabledModules modules = currentTenantConfig().getEnabledModules();
                return modules == null || modules.getMatting();
            }
            case "stock_management": {
                EnabledModules modules = currentTenantConfig().getEnabledModules();
                return modules == null || modules.getStockManagement();
            }
            default:
                return true;
        }
    }
}
