package com.my.carocushion.data.Database.DataModel

/**
 * Piece-rate cache keyed by company, user and employee; payloadJson holds the serialized response
 * unparsed.
 */
data class EmployeePieceRatesCacheEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
