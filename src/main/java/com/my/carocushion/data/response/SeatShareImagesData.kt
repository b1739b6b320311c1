/*
 * Holds one page of share images: the items list and an optional SeatCoverPagination, both
 * nullable.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SeatShareImagesData(
    @SerializedName("items") val items: List<SeatShareImageItem>? = emptyList(),
    @SerializedName("pagination") val pagination: SeatCoverPagination? = null
)
