/*
 * Branding details parsed from JSON by Gson. Splash and super-admin branding default to fresh
 * instances, while the logo URLs and updatedAt stay null when absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class MobileBrandingData(
    @SerializedName("app_name") val appName: String = "",
    @SerializedName("app_logo_url") val appLogoUrl: String? = null,
    @SerializedName("horizontal_logo_url") val horizontalLogoUrl: String? = null,
    @SerializedName("splash") val splash: SplashBranding = SplashBranding(),
    @SerializedName("super_admin_branding") val superAdminBranding: SuperAdminBranding = SuperAdminBranding(),
    @SerializedName("updated_at") val updatedAt: String? = null
)
