/*
 * Declares the Room data-access interface for User rows. It covers single-row insert, delete and
 * update, a whole-table query exposed as a Flow, a full table wipe and a lookup by uid; Room
 * supplies the implementation.
 */
package com.my.raido.models.Database.Dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.my.carocushion.data.Database.DataModel.User
import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(users: User)

    @Delete
    suspend fun deleteUsers(users: User)

    @Update
    suspend fun updateUsers(users: User)

    @Query("SELECT * FROM user")
    fun loadUser(): Flow<List<User>>

    @Query("DELETE FROM user")
    suspend fun nukeTable()

    @Query("SELECT * FROM user WHERE uid = :id")
    suspend fun loadUserById(id: Int): User
}
