/*
 * Maps string keys to module permissions alongside a flat key list; demoCatalogReadonly stays null
 * when absent, unlike an explicit false.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class MobilePermissionsPayload(
    @SerializedName("permissions") val permissions: Map<String, MobileModulePermission> = emptyMap(),
    @SerializedName("permission_keys") val permissionKeys: List<String> = emptyList(),
    @SerializedName("demo_catalog_readonly") val demoCatalogReadonly: Boolean? = null
)
