/*
 * Applies one sale's change to the cached first page of a retailer's ledger, either dropping that
 * sale's bill or inserting or replacing it. The summary is adjusted through applyBillDelta, the
 * bills are re-sorted, and the stored total is moved by one when a bill is added or removed. Page
 * 1 is then written back with the DAO's meta. Every missing precondition ends the call without
 * writing: no positive customer id, no session, no cached ledger, no sale id, or no meta row.
 */
package app.sync

import com.my.carocushion.data.Database.DataModel.RetailerLedgerBillEntity
import com.my.carocushion.data.response.LedgerBill
import com.my.carocushion.data.response.LedgerBillItem
import com.my.carocushion.data.response.SaleItem

class SaleLedgerUpdater(
    private val saleItem: SaleItem,
    private val repository: RetailerLedgerRepository,
    private val removeExistingBill: Boolean,
) {

    suspend operator fun invoke() {
        val retailerId = saleItem.customerId ?: return
        if (retailerId <= 0) return
        val (companyId, userId) = repository.currentSession() ?: return
        // This runs before the database read below, so loadLedgerFromDb sees whatever this call
        // leaves in the store.
        repository.fetchLedgerPage(companyId, userId, retailerId)
        val ledger = repository.loadLedgerFromDb(companyId, userId, retailerId) ?: return
        val saleId = saleItem.id ?: return
        val now = System.currentTimeMillis()

        var summary = ledger.summary
        // Only the first bill with a matching saleId counts as the existing one.
        val existingBill = ledger.bills.firstOrNull { it.saleId == saleId }

        val nextBills = if (removeExistingBill) {
            // With a null new bill, the delta takes the old bill out of the summary; if no bill
            // matched, the list is left unchanged.
            summary = repository.applyBillDelta(summary, existingBill, null)
            ledger.bills.filterNot { it.saleId == saleId }
        } else {
            val items = (saleItem.items ?: emptyList()).map { item ->
                LedgerBillItem(
                    productName = item.productName,
                    quantity = item.quantity,
                    sellingPrice = item.sellingPrice,
                    lineTotal = item.lineTotal,
                )
            }
            // Without a sale total, line totals are summed with null as zero; lines of 100.0 and
            // null give 100.0.
            val totalAmount = saleItem.totalAmount
                ?: items.sumOf { it.lineTotal ?: 0.0 }
            // Paid amount precedence is advance, then paid, then the old bill's value, then 0.0.
            val amountPaid = saleItem.advanceAmount
                ?: saleItem.paidAmount
                ?: existingBill?.amountPaidNow
                ?: 0.0
            // Sale fields win, and the old bill fills any gaps. Balance falls back to total minus
            // discount minus paid, floored at zero: 500 - 50 - 300 = 150, while a payment of 600
            // gives 0. Pieces fall back to the summed quantities only when that sum is positive.
            val bill = LedgerBill(
                saleId = saleItem.id,
                saleDate = saleItem.saleDate ?: existingBill?.saleDate,
                invoiceLabel = when {
                    // A pending-sync sale with a negative id gets the placeholder label instead of
                    // an invoice number.
                    saleItem.isPendingSync && (saleItem.id ?: 0) < 0 ->
                        "INV-PENDING"
                    else -> saleItem.invoiceNumber ?: existingBill?.invoiceLabel
                },
                items = items.ifEmpty { existingBill?.items ?: emptyList() },
                totalAmount = totalAmount,
                discount = saleItem.discount ?: existingBill?.discount,
                amountPaidNow = amountPaid,
                balanceUdhaar = saleItem.remainingAmount
                    ?: (totalAmount - (saleItem.discount ?: existingBill?.discount ?: 0.0) - amountPaid).coerceAtLeast(0.0),
                paymentMode = saleItem.paymentMode ?: existingBill?.paymentMode,
                totalPieces = saleItem.totalPieces ?: items.sumOf { it.quantity ?: 0 }.takeIf { it > 0 } ?: existingBill?.totalPieces,
                remarks = saleItem.remarks ?: existingBill?.remarks,
                createdAt = existingBill?.createdAt ?: saleItem.createdAt,
            )
            // The delta moves the summary from the old bill, or none, to the new bill.
            summary = repository.applyBillDelta(summary, existingBill, bill)
            if (existingBill != null) {
                // An existing bill is replaced in place, and a new one is prepended.
                ledger.bills.map { if (it.saleId == saleId) bill else it }
            } else {
                listOf(bill) + ledger.bills
            }
        }

        // Newest first; bills with a null saleDate sort as smallest, so they land at the end.
        val sortedBills = nextBills.sortedByDescending { it.saleDate }
        // Keep the cached total in step with the removed or newly added bill.
        val totalCount = when {
            // The total only moves when a bill was actually removed or newly added; removal never
            // goes below zero.
            removeExistingBill && existingBill != null -> (ledger.total - 1).coerceAtLeast(0)
            !removeExistingBill && existingBill == null -> ledger.total + 1
            else -> ledger.total
        }

        val updatedLedger = ledger.copy(summary = summary, bills = sortedBills, total = totalCount)
        // Bills without a saleId are left out of the stored rows, although the total still counts
        // them.
        val billEntities = updatedLedger.bills.mapNotNull { bill ->
            val billSaleId = bill.saleId ?: return@mapNotNull null
            RetailerLedgerBillEntity(
                companyId = companyId,
                userId = userId,
                retailerId = retailerId,
                saleId = billSaleId,
                saleDate = bill.saleDate,
                payloadJson = repository.gson.toJson(bill),
                updatedAtMillis = now,
            )
        }
        // Without a meta row, all the work above is discarded and nothing is written.
        val meta = repository.ledgerDao.getMeta(companyId, userId, retailerId) ?: return
        // The bills and meta for page 1 are replaced together; a null summary is stored as null
        // JSON.
        repository.ledgerDao.replaceLedgerPage1(
            companyId = companyId,
            userId = userId,
            retailerId = retailerId,
            bills = billEntities,
            meta = meta.copy(summaryJson = updatedLedger.summary?.let { repository.gson.toJson(it) }, total = updatedLedger.total),
        )
    }
}
