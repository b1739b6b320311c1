/*
 * Describes a company as the API returns it: identity, contact details, status and access flags,
 * an optional subscription and a tenant configuration, each mapped from its JSON key.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName
import com.my.carocushion.data.config.TenantConfig

/**
 * Missing values use markers that mergeWith treats as absent: 0 for id, blank for the non-null
 * strings, and null for the rest. Flags are nullable Booleans, so an unknown value stays distinct
 * from false.
 */
class CompanyModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("status") val status: String = "",
    @SerializedName("status_label") val statusLabel: String = "",
    @SerializedName("verification_pending") val verificationPending: Boolean? = null,
    @SerializedName("business_access") val businessAccess: Boolean? = null,
    @SerializedName("subscription_expired") val subscriptionExpired: Boolean? = null,
    @SerializedName("subscription_ui_enabled") val subscriptionUiEnabled: Boolean? = null,
    @SerializedName("app_lock_enabled") val appLockEnabled: Boolean? = null,
    @SerializedName("subscription") val subscription: SubscriptionModel? = null,
    @SerializedName("business_type_slug") val businessTypeSlug: String? = null,
    @SerializedName("tenant_config") val tenantConfig: TenantConfig? = null
)
