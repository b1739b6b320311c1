/*
 * Reply to a brand deletion, where the JSON key "success" fills the status property.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class DeleteBrandResModel(
        @SerializedName("success") val status: Boolean = false,
        @SerializedName("message") val message: String = ""
)
