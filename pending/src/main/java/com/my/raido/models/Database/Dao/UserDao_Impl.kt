package com.my.raido.models.Database.Dao

import androidx.room.e_2
import androidx.room.f_2
import androidx.room.p0_2
import c2.c_2
import com.bumptech.glide.d_2
import com.my.carocushion.data.Database.DataModel.User
import g9.g_2
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "NAME_SHADOWING", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments")
class UserDao_Impl(
  __db: p0_2,
) : UserDao {
  private val __db: p0_2

  private val __insertAdapterOfUser: f_2<User>

  private val __deleteAdapterOfUser: e_2<User>

  private val __updateAdapterOfUser: e_2<User>
  init {
    this.__db = __db
    this.__insertAdapterOfUser = object : f_2<User>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`uid`,`userId`,`userName`,`userEmail`) VALUES (?,?,?,?)"

      public override fun bind(statement: c_2, entity: User) {
        statement.H(1, entity.uid)
        val _tmpUserId: Int? = entity.userId
        if (_tmpUserId == null) {
          statement.b(2)
        } else {
          statement.f(2, _tmpUserId.toLong())
        }
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.b(3)
        } else {
          statement.H(3, _tmpUserName)
        }
        val _tmpUserEmail: String? = entity.userEmail
        if (_tmpUserEmail == null) {
          statement.b(4)
        } else {
          statement.H(4, _tmpUserEmail)
        }
      }
    }
    this.__deleteAdapterOfUser = object : e_2<User>() {
      public override fun createQuery(): String = "DELETE FROM `user` WHERE `uid` = ?"

      public override fun bind(statement: c_2, entity: User) {
        statement.H(1, entity.uid)
      }
    }
    this.__updateAdapterOfUser = object : e_2<User>() {
      public override fun createQuery(): String = "UPDATE OR ABORT `user` SET `uid` = ?,`userId` = ?,`userName` = ?,`userEmail` = ? WHERE `uid` = ?"

      public override fun bind(statement: c_2, entity: User) {
        statement.H(1, entity.uid)
        val _tmpUserId: Int? = entity.userId
        if (_tmpUserId == null) {
          statement.b(2)
        } else {
          statement.f(2, _tmpUserId.toLong())
        }
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.b(3)
        } else {
          statement.H(3, _tmpUserName)
        }
        val _tmpUserEmail: String? = entity.userEmail
        if (_tmpUserEmail == null) {
          statement.b(4)
        } else {
          statement.H(4, _tmpUserEmail)
        }
        statement.H(5, entity.uid)
      }
    }
  }

  public override suspend fun insertUsers(users: User): Unit = d_2.G(__db, false, true) { _connection ->
    __insertAdapterOfUser.insert(_connection, users)
  }

  public override suspend fun deleteUsers(users: User): Unit = d_2.G(__db, false, true) { _connection ->
    __deleteAdapterOfUser.handle(_connection, users)
  }

  public override suspend fun updateUsers(users: User): Unit = d_2.G(__db, false, true) { _connection ->
    __updateAdapterOfUser.handle(_connection, users)
  }

  public override fun loadUser(): Flow<List<User>> {
    val _sql: String = "SELECT * FROM user"
    return com.bumptech.glide.c_2.j(__db, arrayOf("user")) { _connection ->
      val _stmt: c_2 = _connection.g0(_sql)
      try {
        val _columnIndexOfUid: Int = g_2.r(_stmt, "uid")
        val _columnIndexOfUserId: Int = g_2.r(_stmt, "userId")
        val _columnIndexOfUserName: Int = g_2.r(_stmt, "userName")
        val _columnIndexOfUserEmail: Int = g_2.r(_stmt, "userEmail")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.W()) {
          val _tmpUid: String = _stmt.n(_columnIndexOfUid)
          val _tmpUserId: Int? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String? = if (_stmt.isNull(_columnIndexOfUserName)) null else _stmt.n(_columnIndexOfUserName)
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.n(_columnIndexOfUserEmail)
          _result.add(User(_tmpUid, _tmpUserId, _tmpUserName, _tmpUserEmail))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun nukeTable() {
    val _sql: String = "DELETE FROM user"
    return d_2.G(__db, false, true) { _connection ->
      val _stmt: c_2 = _connection.g0(_sql)
      try {
        _stmt.W()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun loadUserById(id: Int): User {
    val _sql: String = "SELECT * FROM user WHERE uid = ?"
    return d_2.G(__db, true, false) { _connection ->
      val _stmt: c_2 = _connection.g0(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.f(_argIndex, id.toLong())
        val _columnIndexOfUid: Int = g_2.r(_stmt, "uid")
        val _columnIndexOfUserId: Int = g_2.r(_stmt, "userId")
        val _columnIndexOfUserName: Int = g_2.r(_stmt, "userName")
        val _columnIndexOfUserEmail: Int = g_2.r(_stmt, "userEmail")
        val _result: User
        if (_stmt.W()) {
          val _tmpUid: String = _stmt.n(_columnIndexOfUid)
          val _tmpUserId: Int? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String? = if (_stmt.isNull(_columnIndexOfUserName)) null else _stmt.n(_columnIndexOfUserName)
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.n(_columnIndexOfUserEmail)
          _result = User(_tmpUid, _tmpUserId, _tmpUserName, _tmpUserEmail)
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.my.carocushion.`data`.Database.DataModel.User'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

  }
}
