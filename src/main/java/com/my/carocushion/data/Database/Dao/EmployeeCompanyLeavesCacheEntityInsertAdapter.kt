/*
 * Writes company-wide leave cache rows, which carry no employeeId column, through an INSERT OR
 * REPLACE that overwrites a clashing row rather than aborting.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeCompanyLeavesCacheEntity

class EmployeeCompanyLeavesCacheEntityInsertAdapter : EntityInsertAdapter<EmployeeCompanyLeavesCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_company_leaves_cache` (`companyId`,`userId`,`periodKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?)"

    /**
     * Positions 1 to 5 must match the column order in createQuery; adding a column means
     * renumbering every bind after it.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeCompanyLeavesCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.periodKey)
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.cachedAtMillis)
    }
}
