/*
 * Models a change to one retailer's payments as three closed cases, so an exhaustive when over
 * them needs no else branch.
 */
package com.my.carocushion.data.retailers

import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.RetailerPaymentItem

sealed class PaymentSyncEvent {
    /**
     * Summary is optional and defaults to null.
     */
    data class Created(
        val retailerId: Int,
        val tempId: Int,
        val payment: RetailerPaymentItem,
        val summary: LedgerSummary? = null,
    ) : PaymentSyncEvent()

    data class Updated(
        val retailerId: Int,
        val payment: RetailerPaymentItem,
        val summary: LedgerSummary? = null,
    ) : PaymentSyncEvent()

    /**
     * Carries only ids, with no payment item or summary.
     */
    data class Deleted(
        val retailerId: Int,
        val paymentId: Int,
    ) : PaymentSyncEvent()
}
