/*
 * Writes a per-period statement cache entity through INSERT OR REPLACE, so a row clashing on key
 * is replaced instead of failing the insert.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeStatementCacheEntity

class EmployeeStatementCacheEntityInsertAdapter : EntityInsertAdapter<EmployeeStatementCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_statement_cache` (`companyId`,`userId`,`employeeId`,`periodKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?,?)"

    /**
     * Positions follow createQuery; for example, an entity cached at 1000 ms binds 1000L at
     * position 6, overwriting a 0 set by markStatementStale.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeStatementCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.employeeId.toLong())
        statement.bindText(4, entity.periodKey)
        statement.bindText(5, entity.payloadJson)
        statement.bindLong(6, entity.cachedAtMillis)
    }
}
