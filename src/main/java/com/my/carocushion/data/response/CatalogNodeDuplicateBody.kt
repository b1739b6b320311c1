/*
 * Body for duplicating a catalog node: name is required, and by default the image is copied but
 * children and seat covers are not.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class CatalogNodeDuplicateBody(
    @SerializedName("name") val name: String,
    @SerializedName("copy_image") val copyImage: Boolean = true,
    @SerializedName("include_children") val includeChildren: Boolean = false,
    @SerializedName("include_seat_covers") val includeSeatCovers: Boolean = false
)
