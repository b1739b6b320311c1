package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Version codes of 0 mean the server sent none; AppUpdateManager clamps them to at least 1.
 */
data class AppUpdateConfig(
    @SerializedName("latest_version_code") val latestVersionCode: Int = 0,
    @SerializedName("latest_version_name") val latestVersionName: String? = null,
    @SerializedName("min_supported_version_code") val minSupportedVersionCode: Int = 0,
    @SerializedName("apk_download_url") val apkDownloadUrl: String? = null,
    @SerializedName("update_message") val updateMessage: String? = null
)
