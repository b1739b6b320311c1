/*
 * A module's label and its action flags, each defaulting to an empty value when missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class MobileModulePermission(
    @SerializedName("label") val label: String = "",
    @SerializedName("actions") val actions: MobileModuleActions = MobileModuleActions()
)
