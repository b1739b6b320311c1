package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One choice of the registration form's business type; the slug is what is sent.
 */
data class BusinessTypeItem(
    @SerializedName("slug") val slug: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("name_hi") val nameHi: String? = null
) {
    /** The Hindi name when asked for and present, else the name. */
    fun displayName(isHindi: Boolean): String =
        nameHi?.trim()?.takeIf { isHindi && it.isNotEmpty() } ?: name
}
