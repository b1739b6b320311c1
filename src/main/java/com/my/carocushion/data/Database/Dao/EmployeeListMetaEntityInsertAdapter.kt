/*
 * Stores list meta through INSERT OR REPLACE, so saving meta again for the same filter and sort
 * replaces the earlier total and timestamp.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity

class EmployeeListMetaEntityInsertAdapter : EntityInsertAdapter<EmployeeListMetaEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employees_list_meta` (`companyId`,`userId`,`filterKey`,`sortKey`,`total`,`cachedAtMillis`) VALUES (?,?,?,?,?,?)"

    /**
     * total is an Int widened to a Long at position 5; filterKey and sortKey must be non-null text
     * at positions 3 and 4.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeListMetaEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.filterKey)
        statement.bindText(4, entity.sortKey)
        statement.bindLong(5, entity.total.toLong())
        statement.bindLong(6, entity.cachedAtMillis)
    }
}
