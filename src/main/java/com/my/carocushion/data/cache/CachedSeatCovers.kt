package com.my.carocushion.data.cache

import com.my.carocushion.data.response.SeatData

/** Cached snapshot of [SeatData]. */
data class CachedSeatCovers(
    val seatData: SeatData
)
