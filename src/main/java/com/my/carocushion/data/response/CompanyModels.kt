/*
 * Combines a newly fetched company with an earlier copy, so that fields missing from the new
 * payload keep their older values. It also decides from a company's flags whether the subscription
 * menu appears.
 */
package com.my.carocushion.data.response

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.my.carocushion.data.config.TenantConfig

/** Trimmed text for string primitives, rupee-prefixed text for numbers, empty otherwise. */
private fun formatFlexibleApiString(element: JsonElement?): String {
    if (element == null || element.isJsonNull) return ""
    if (!element.isJsonPrimitive) return ""
    val p = element.asJsonPrimitive
    return when {
        p.isString -> p.asString.trim()
        p.isNumber -> "₹" + p.asNumber
        else -> ""
    }
}

/**
 * Here this is the newer copy. An id of 0, blank required strings, null values and nullable
 * strings that trim to empty all count as missing and fall back to previous.
 */
fun CompanyModel.mergeWith(previous: CompanyModel?): CompanyModel {
    if (previous == null) return this
    // Booleans fall back only on null, so an explicit false replaces an earlier true. A phone of "
    // " trims to empty and keeps the previous phone, while " 123 " is stored as "123".
    return CompanyModel(
        id = if (this.id != 0) this.id else previous.id,
        name = if (this.name.isNotBlank()) this.name else previous.name,
        slug = if (this.slug.isNotBlank()) this.slug else previous.slug,
        email = this.email?.trim()?.takeIf { it.isNotEmpty() } ?: previous.email,
        phone = this.phone?.trim()?.takeIf { it.isNotEmpty() } ?: previous.phone,
        address = this.address?.trim()?.takeIf { it.isNotEmpty() } ?: previous.address,
        status = if (this.status.isNotBlank()) this.status else previous.status,
        statusLabel = if (this.statusLabel.isNotBlank()) this.statusLabel else previous.statusLabel,
        verificationPending = this.verificationPending ?: previous.verificationPending,
        businessAccess = this.businessAccess ?: previous.businessAccess,
        subscriptionExpired = this.subscriptionExpired ?: previous.subscriptionExpired,
        subscriptionUiEnabled = this.subscriptionUiEnabled ?: previous.subscriptionUiEnabled,
        appLockEnabled = this.appLockEnabled ?: previous.appLockEnabled,
        subscription = this.subscription ?: previous.subscription,
        businessTypeSlug = this.businessTypeSlug?.trim()?.takeIf { it.isNotEmpty() }
            ?: previous.businessTypeSlug,
        tenantConfig = this.tenantConfig ?: previous.tenantConfig
    )
}

/** Shows the subscription menu only when `subscription_ui_enabled` is true. */
fun shouldShowSubscriptionMenu(company: CompanyModel?): Boolean = company?.subscriptionUiEnabled == true
