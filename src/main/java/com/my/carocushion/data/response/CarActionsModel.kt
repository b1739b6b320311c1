package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Actions allowed on the models of a catalog level; each one absent from the JSON reads as false.
 */
data class CarActionsModel(
    @SerializedName("create") val create: Boolean = false,
    @SerializedName("edit") val edit: Boolean = false,
    @SerializedName("delete") val delete: Boolean = false,
    @SerializedName("duplicate") val duplicate: Boolean = false
)
