/*
 * Pairs a tab title with a number of seats.
 */
package com.my.carocushion.data.models

data class SeatTab(
    val title: String,
    val seats: Int,
)
