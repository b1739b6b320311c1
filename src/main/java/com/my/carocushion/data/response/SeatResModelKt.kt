/*
 * Extension functions on SeatDetail that pick image URLs, build image cache keys and return a
 * stock-adjusted copy. Null and blank URLs are skipped. imageCacheKey builds on the two URL
 * pickers. withStockUpdate returns a copy and leaves the receiver unchanged.
 */
@file:JvmName("SeatResModelKt")

package com.my.carocushion.data.response

/**
 * Detail image: prefer [SeatDetail.highQualityImageUrl], then [SeatDetail.seatImage].
 */
fun SeatDetail.detailImageUrl(): String? =
    highQualityImageUrl?.takeIf { it.isNotBlank() }
        ?: seatImage?.takeIf { it.isNotBlank() }

/**
 * Card list: prefer [SeatDetail.thumbnailUrl], then [seatImage].
 */
fun SeatDetail.listImageUrl(): String? =
    thumbnailUrl?.takeIf { it.isNotBlank() }
        ?: seatImage?.takeIf { it.isNotBlank() }

/**
 * Image cache key built from the company id parsed from the image URL (or "0"),
 * this [SeatDetail.id] and [kind].
 */
fun SeatDetail.imageCacheKey(kind: String): String {
    // Only "thumbnail" uses the list URL; any other kind uses the detail URL.
    val url = when (kind) {
        "thumbnail" -> listImageUrl()
        else -> detailImageUrl()
    }
    // For example, ".../companies/42/a.jpg" gives "42". A null URL or no match gives "0".
    val companyDir = Regex("companies/(\\d+)/").find(url.orEmpty())?.groupValues?.getOrNull(1) ?: "0"
    val cid = id ?: 0
    // For example, company 42, id 7 and kind "thumbnail" give "c42_cover7_thumbnail".
    return "c${companyDir}_cover${cid}_$kind"
}

fun SeatDetail.withStockUpdate(newStock: Int?, stockStatus: String? = null): SeatDetail {
    // A null newStock keeps the current stock, or 0 if there is none.
    val resolvedStock = newStock ?: availableStock ?: 0
    // An explicit status wins. The old status survives only when no new stock was given. Otherwise
    // the status is derived, so 3 gives "in_stock" and 0 gives "out_of_stock".
    val resolvedStatus = stockStatus?.takeIf { it.isNotBlank() }
        ?: this.stockStatus?.takeIf { it.isNotBlank() && newStock == null }
        ?: if (resolvedStock > 0) "in_stock" else "out_of_stock"
    val updatedManufacturers = when {
        manufacturersDetail.isEmpty() -> manufacturersDetail
        manufacturersDetail.size == 1 -> arrayListOf(
            manufacturersDetail[0].copy(manufacturedSet = resolvedStock)
        )
        else -> {
            // Only the last manufacturer absorbs the change, clamped at zero. For example, stock
            // going from 10 to 7 gives a delta of -3, so a last set of 2 becomes 0.
            val delta = resolvedStock - (availableStock ?: 0)
            ArrayList(manufacturersDetail.mapIndexed { index, manufacturer ->
                if (index == manufacturersDetail.lastIndex && delta != 0) {
                    val updatedSet = ((manufacturer.manufacturedSet ?: 0) + delta).coerceAtLeast(0)
                    manufacturer.copy(manufacturedSet = updatedSet)
                } else {
                    manufacturer
                }
            })
        }
    }
    return copy(
        availableStock = resolvedStock,
        stockStatus = resolvedStatus,
        manufacturersDetail = updatedManufacturers
    )
}
