/*
 * Writes an attendance cache entity through SQLite's INSERT OR REPLACE, so a row whose key clashes
 * with an existing one replaces the old row instead of failing the insert.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeAttendanceCacheEntity

class EmployeeAttendanceCacheEntityInsertAdapter : EntityInsertAdapter<EmployeeAttendanceCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_attendance_cache` (`companyId`,`userId`,`employeeId`,`periodKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?,?)"

    /**
     * Placeholders are 1-based and follow the column order in createQuery; an entity with
     * companyId 3 binds 3L at position 1, and periodKey goes to position 4.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeAttendanceCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.employeeId.toLong())
        statement.bindText(4, entity.periodKey)
        statement.bindText(5, entity.payloadJson)
        statement.bindLong(6, entity.cachedAtMillis)
    }
}
