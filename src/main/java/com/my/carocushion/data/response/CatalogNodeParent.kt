/*
 * Describes a parent catalog node by id, name and brand, with a breadcrumb list that is empty when
 * the key is absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class CatalogNodeParent(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("car_brand_id") val carBrandId: Int? = 0,
    @SerializedName("breadcrumb") val breadcrumb: ArrayList<BreadcrumbItem> = arrayListOf(),
)
