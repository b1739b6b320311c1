/*
 * Writes the tenant's recycle bin cache, which has no employee or period key, through INSERT OR
 * REPLACE over a clashing row.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeRecycleBinCacheEntity

class EmployeeRecycleBinCacheEntityInsertAdapter : EntityInsertAdapter<EmployeeRecycleBinCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_recycle_bin_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

    /**
     * Only four columns are bound, in createQuery order: the two ids, the payload and its
     * timestamp.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeRecycleBinCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.payloadJson)
        statement.bindLong(4, entity.cachedAtMillis)
    }
}
