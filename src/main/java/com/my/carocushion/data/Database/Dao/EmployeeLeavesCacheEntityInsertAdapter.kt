/*
 * Writes a per-period leave cache entity through INSERT OR REPLACE, so a row clashing on key is
 * dropped and replaced rather than raising a constraint error.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeLeavesCacheEntity

class EmployeeLeavesCacheEntityInsertAdapter : EntityInsertAdapter<EmployeeLeavesCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_leaves_cache` (`companyId`,`userId`,`employeeId`,`periodKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?,?)"

    /**
     * Bind positions follow createQuery's column list; an entity with employeeId 7 and periodKey p
     * binds 7L at 3 and p at 4.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeLeavesCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.employeeId.toLong())
        statement.bindText(4, entity.periodKey)
        statement.bindText(5, entity.payloadJson)
        statement.bindLong(6, entity.cachedAtMillis)
    }
}
