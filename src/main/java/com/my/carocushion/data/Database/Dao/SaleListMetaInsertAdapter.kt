/*
 * Saves one cached sales-list metadata row for a company, user and filter/search/sort combination,
 * holding the list summary and paging counters. It uses INSERT OR REPLACE, so a row that conflicts
 * on a unique or primary key is replaced whole rather than merged.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.SaleListMetaEntity

class SaleListMetaInsertAdapter : EntityInsertAdapter<SaleListMetaEntity>() {
        protected override fun createQuery(): String {
          return "INSERT OR REPLACE INTO `sales_list_meta` (`companyId`,`userId`,`filterKey`,`searchKey`,`sortKey`,`summaryJson`,`lastPage`,`total`,`highestLoadedPage`,`cachedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        }

        /**
         * Parameter numbers follow the column order in createQuery, one to ten.
         */
        protected override fun bind(statement: SQLiteStatement, entity: SaleListMetaEntity) {
          statement.bindLong(1, entity.companyId.toLong())
          statement.bindLong(2, entity.userId.toLong())
          // The three key strings are bound with bindText without null checks, so the entity must
          // supply non-null values.
          statement.bindText(3, entity.filterKey)
          statement.bindText(4, entity.searchKey)
          statement.bindText(5, entity.sortKey)
          // summaryJson is the only nullable column here and is stored as NULL when absent.
          val _tmpSummaryJson: String? = entity.summaryJson
          if (_tmpSummaryJson == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpSummaryJson)
          }
          // Paging counters and the total are Ints widened to Long for SQLite's integer binding.
          statement.bindLong(7, entity.lastPage.toLong())
          statement.bindLong(8, entity.total.toLong())
          statement.bindLong(9, entity.highestLoadedPage.toLong())
          statement.bindLong(10, entity.cachedAtMillis)
        }
      }
