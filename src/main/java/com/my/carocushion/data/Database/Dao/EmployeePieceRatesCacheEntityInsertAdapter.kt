/*
 * Writes one piece-rate cache row per employee through INSERT OR REPLACE, so a clashing row is
 * removed and the new one inserted in its place.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeePieceRatesCacheEntity

class EmployeePieceRatesCacheEntityInsertAdapter : EntityInsertAdapter<EmployeePieceRatesCacheEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employee_piece_rates_cache` (`companyId`,`userId`,`employeeId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?)"

    /**
     * Ids are widened to Long at positions 1 to 3, and the payload and cachedAtMillis follow at 4
     * and 5.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeePieceRatesCacheEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.employeeId.toLong())
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.cachedAtMillis)
    }
}
