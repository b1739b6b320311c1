package com.my.raido.repository

import com.my.carocushion.data.Database.DataModel.User
import com.my.raido.models.Database.Dao.UserDao
import javax.inject.Inject

/***To manage and abstract data source from viewModel to database
 * Dependency Injection are used to access  UserDao*/
class UserRoomDataRepository @Inject constructor(private val userDao: UserDao) {

    suspend fun insertUser(userData: User) = userDao.insertUsers(userData)
    suspend fun updateUser(userData: User) = userDao.updateUsers(userData)
    suspend fun deleteUser(userData: User) = userDao.deleteUsers(userData)
    /**
     * Not suspend, unlike the other calls: the DAO hands back its result directly, so callers can
     * obtain it without a coroutine.
     */
    fun getAllUser() = userDao.loadUser()
    suspend fun getUserById(id:Int)= userDao.loadUserById(id)
    /**
     * Clears the whole user table through the DAO; the name says nothing about rows kept.
     */
    suspend fun nukeTable() {
        userDao.nukeTable()
    }

}
