/*
 * Writes sync queue items through INSERT OR REPLACE with the id wrapped in nullif. An entity whose
 * id is 0 therefore reaches SQLite with a NULL id, while any other id is written as given and
 * replaces a row that clashes on it.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity

class EmployeeSyncQueueEntityInsertAdapter : EntityInsertAdapter<EmployeeSyncQueueEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `employees_sync_queue` (`id`,`companyId`,`userId`,`operation`,`employeeId`,`payloadJson`,`createdAtMillis`,`retryCount`,`lastError`,`nextRetryAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: EmployeeSyncQueueEntity) {
        // Binding 0 here becomes NULL through nullif; an id of 42 stays 42.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindText(4, entity.operation)
        // employeeId, payloadJson and lastError are optional and bind NULL when absent, so an
        // operation tied to no employee is still queued.
        val _tmpEmployeeId: Int? = entity.employeeId
        if (_tmpEmployeeId == null) {
            statement.bindNull(5)
        } else {
            statement.bindLong(5, _tmpEmployeeId.toLong())
        }
        val _tmpPayloadJson: String? = entity.payloadJson
        if (_tmpPayloadJson == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpPayloadJson)
        }
        statement.bindLong(7, entity.createdAtMillis)
        statement.bindLong(8, entity.retryCount.toLong())
        val _tmpLastError: String? = entity.lastError
        if (_tmpLastError == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpLastError)
        }
        // pendingSync compares this value with its now argument, so the item is not returned
        // before that time.
        statement.bindLong(10, entity.nextRetryAtMillis)
    }
}
