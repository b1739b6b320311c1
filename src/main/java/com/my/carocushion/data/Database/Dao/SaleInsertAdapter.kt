/*
 * Writes one sale entity into the sales table as a single INSERT OR REPLACE statement with ten
 * positional parameters. Room calls createQuery to get the SQL and bind to fill each parameter in
 * column order. When the new row clashes with an existing one on a unique or primary key, SQLite
 * deletes the old row and inserts the new one.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.SaleEntity

class SaleInsertAdapter : EntityInsertAdapter<SaleEntity>() {
        /**
         * The column list and the parameter numbers in bind must stay in the same order; adding or
         * moving a column means renumbering every bind call after it.
         */
        protected override fun createQuery(): String {
          return "INSERT OR REPLACE INTO `sales` (`companyId`,`userId`,`saleId`,`paymentMode`,`saleDate`,`invoiceNumber`,`customerName`,`totalAmount`,`payloadJson`,`updatedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: SaleEntity) {
          // SQLite stores integers as 64-bit values, so Int ids are widened with toLong; there is
          // no loss in this direction.
          statement.bindLong(1, entity.companyId.toLong())
          statement.bindLong(2, entity.userId.toLong())
          statement.bindLong(3, entity.saleId.toLong())
          // Nullable text fields are bound with bindNull when absent, since bindText takes only a
          // non-null String.
          val _tmpPaymentMode: String? = entity.paymentMode
          if (_tmpPaymentMode == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpPaymentMode)
          }
          val _tmpSaleDate: String? = entity.saleDate
          if (_tmpSaleDate == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpSaleDate)
          }
          val _tmpInvoiceNumber: String? = entity.invoiceNumber
          if (_tmpInvoiceNumber == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpInvoiceNumber)
          }
          val _tmpCustomerName: String? = entity.customerName
          if (_tmpCustomerName == null) {
            statement.bindNull(7)
          } else {
            statement.bindText(7, _tmpCustomerName)
          }
          // The amount goes in as a REAL, and a missing amount is stored as NULL rather than 0.0.
          val _tmpTotalAmount: Double? = entity.totalAmount
          if (_tmpTotalAmount == null) {
            statement.bindNull(8)
          } else {
            statement.bindDouble(8, _tmpTotalAmount)
          }
          // payloadJson and updatedAtMillis are non-null on the entity, so they are bound directly
          // with no null branch.
          statement.bindText(9, entity.payloadJson)
          statement.bindLong(10, entity.updatedAtMillis)
        }
      }
