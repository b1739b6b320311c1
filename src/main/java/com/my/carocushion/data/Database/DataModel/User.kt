/*
 * Room row for the user table, keyed by a string uid, with a helper that copies the row and
 * replaces only the fields passed in.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user")
data class User(
    @PrimaryKey val uid: String = "",
    var userId: Int?,
    var userName: String?,
    var userEmail: String?
) {
    /**
     * A null argument means keep the current value, so this cannot clear a field; for example,
     * copyWith(userName = null) returns the old name.
     */
    fun copyWith(
        userId: Int? = null,
        userName: String? = null,
        userEmail: String? = null
    ): User {
        // The copy keeps the current uid.
        return User(
            uid = this.uid,
            userId = userId ?: this.userId,
            userName = userName ?: this.userName,
            userEmail = userEmail ?: this.userEmail
        )
    }
}
