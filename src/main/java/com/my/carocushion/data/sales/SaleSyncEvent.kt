/*
 * Models a sale change as exactly one of three cases: created, updated or deleted.
 */
package com.my.carocushion.data.sales

import com.my.carocushion.data.response.SaleItem

sealed class SaleSyncEvent {

    /**
     * Pairs the created sale with the temporary id it was known by before.
     */
    data class Created(
        val tempId: Int,
        val sale: SaleItem,
    ) : SaleSyncEvent()

    data class Updated(val sale: SaleItem) : SaleSyncEvent()

    data class Deleted(val saleId: Int) : SaleSyncEvent()
}
