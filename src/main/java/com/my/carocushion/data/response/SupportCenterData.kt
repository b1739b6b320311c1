package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every entry is optional; the support screen dims the actions whose value is missing or blank.
 */
data class SupportCenterData(
    @SerializedName("start_conversation") val startConversation: StartConversation? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("call_hours") val callHours: String? = null,
    @SerializedName("faq_url") val faqUrl: String? = null,
    @SerializedName("video_guides_url") val videoGuidesUrl: String? = null,
    @SerializedName("user_guide_url") val userGuideUrl: String? = null,
    @SerializedName("whats_new_url") val whatsNewUrl: String? = null
) {
    /** The conversation link and its button text. */
    data class StartConversation(
        @SerializedName("url") val url: String? = null,
        @SerializedName("label") val label: String? = null
    )
}
