/*
 * Adds or replaces one entry in the sales sync queue, a row that records a pending operation for a
 * company and user, with retry bookkeeping. The id parameter is wrapped in nullif so that an id of
 * 0 is stored as NULL, while any other id is written as given and can replace a conflicting row.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity

class SaleSyncQueueInsertAdapter : EntityInsertAdapter<SaleSyncQueueEntity>() {
        /**
         * nullif(?, 0) yields NULL when the bound id is 0 and yields the id otherwise. Example: id
         * 0 inserts NULL, so an auto-assigned integer key column picks the value; id 7 inserts 7,
         * and OR REPLACE swaps out any row that conflicts with it.
         */
        protected override fun createQuery(): String {
          return "INSERT OR REPLACE INTO `sales_sync_queue` (`id`,`companyId`,`userId`,`operation`,`saleId`,`payloadJson`,`createdAtMillis`,`retryCount`,`lastError`,`nextRetryAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        }

        protected override fun bind(statement: SQLiteStatement, entity: SaleSyncQueueEntity) {
          // The raw id is always bound, including 0, and the nullif in the SQL turns 0 into NULL.
          statement.bindLong(1, entity.id.toLong())
          statement.bindLong(2, entity.companyId.toLong())
          statement.bindLong(3, entity.userId.toLong())
          statement.bindText(4, entity.operation)
          // saleId is nullable, so a queued operation can be stored without a sale id.
          val _tmpSaleId: Int? = entity.saleId
          if (_tmpSaleId == null) {
            statement.bindNull(5)
          } else {
            statement.bindLong(5, _tmpSaleId.toLong())
          }
          val _tmpPayloadJson: String? = entity.payloadJson
          if (_tmpPayloadJson == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpPayloadJson)
          }
          statement.bindLong(7, entity.createdAtMillis)
          // retryCount and nextRetryAtMillis are non-null, so they are bound directly; lastError
          // stays NULL until a value is set.
          statement.bindLong(8, entity.retryCount.toLong())
          val _tmpLastError: String? = entity.lastError
          if (_tmpLastError == null) {
            statement.bindNull(9)
          } else {
            statement.bindText(9, _tmpLastError)
          }
          statement.bindLong(10, entity.nextRetryAtMillis)
        }
      }
