/*
 * Holds the optional splash logo URL read from the logo_url key.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SplashBranding(
    @SerializedName("logo_url") val logoUrl: String? = null
)
