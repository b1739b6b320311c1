/*
 * Gson-mapped catalog level labels in English and Hindi; each field defaults to null, so a key
 * absent from the JSON stays null, while default() returns a fully filled seat-cover set.
 */
package com.my.carocushion.data.config

import com.google.gson.annotations.SerializedName

/** Labels for the three catalog hierarchy levels, with Hindi variants. */
data class CatalogLabels(
    @SerializedName("level1_label") val level1Label: String? = null,
    @SerializedName("level2_label") val level2Label: String? = null,
    @SerializedName("level3_label") val level3Label: String? = null,
    @SerializedName("level1_label_hi") val level1LabelHi: String? = null,
    @SerializedName("level2_label_hi") val level2LabelHi: String? = null,
    @SerializedName("level3_label_hi") val level3LabelHi: String? = null
) {
    companion object {
        /**
         * Renamed on the JVM because default is a Java keyword, so Java callers reach this as
         * default_().
         */
        @JvmName("default_")
        fun default() = CatalogLabels(
            level1Label = "Car Brand",
            level2Label = "Car Model",
            level3Label = "Seat Cover",
            level1LabelHi = "कार ब्रांड",
            level2LabelHi = "कार मॉडल",
            level3LabelHi = "सीट कवर"
        )
    }
}
