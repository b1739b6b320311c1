/*
 * Writes one payments cache row per employee through INSERT OR REPLACE; there is no period column,
 * so a new write replaces a clashing row.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeePaymentsCacheEntity

class EmployeePaymentsCacheEntityInsertAdapter : EntityInsertAdapter<EmployeePaymentsCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_payments_cache` (`companyId`,`userId`,`employeeId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?)"

    /**
     * Five placeholders bind in the column order of createQuery, with the JSON payload at 4 and
     * its timestamp at 5.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeePaymentsCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.employeeId.toLong())
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.cachedAtMillis)
    }
}
