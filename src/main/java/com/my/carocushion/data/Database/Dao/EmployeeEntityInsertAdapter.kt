/*
 * Writes an employee entity through INSERT OR REPLACE on employees, so a clashing row is swapped
 * for the new one; the optional text columns go in as SQL NULL when their field is null.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeEntity

class EmployeeEntityInsertAdapter : EntityInsertAdapter<EmployeeEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employees` (`companyId`,`userId`,`employeeId`,`name`,`mobile`,`status`,`wageType`,`payloadJson`,`updatedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?)"

    /**
     * Each nullable field is copied into a local so it can be smart-cast after its null check;
     * name, mobile, status and wageType may bind NULL at positions 4 to 7, while payloadJson and
     * updatedAtMillis are always bound as values.
     */
    public override fun bind(statement: SQLiteStatement, entity: EmployeeEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.employeeId.toLong())
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            // A null name is stored as NULL, which getAll sorts ahead of named employees.
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpName)
        }
        val _tmpMobile: String? = entity.mobile
        if (_tmpMobile == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpMobile)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpStatus)
        }
        val _tmpWageType: String? = entity.wageType
        if (_tmpWageType == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpWageType)
        }
        statement.bindText(8, entity.payloadJson)
        statement.bindLong(9, entity.updatedAtMillis)
    }
}
