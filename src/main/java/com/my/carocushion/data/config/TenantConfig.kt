/*
 * Root tenant JSON pairing catalog labels with module switches; either section absent from the
 * JSON parses as null.
 */
package com.my.carocushion.data.config

import com.google.gson.annotations.SerializedName

/** Tenant configuration parsed from JSON. */
data class TenantConfig(
    @SerializedName("catalog") val catalog: CatalogLabels? = null,
    @SerializedName("enabled_modules") val enabledModules: EnabledModules? = null
) {
    companion object {
        /**
         * Java sees this as default_(), since default is a Java keyword.
         */
        @JvmName("default_")
        fun default() = TenantConfig(
            catalog = CatalogLabels.default(),
            enabledModules = EnabledModules.defaultSeatCover()
        )
    }
}
