/*
 * Implements UserDao against the user table by pairing each method with prepared SQL. The
 * constructor builds one adapter each for insert, delete and update, and each adapter turns a User
 * into bound statement parameters. Write methods hand an adapter to performSuspending on the
 * shared RoomDatabase. Queries prepare their own statement, read rows column by column into User
 * objects and close the statement in a finally block. loadUser returns a Flow that is re-run when
 * the user table changes, while loadUserById returns one row or throws.
 */
package com.my.raido.models.Database.Dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.User
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "NAME_SHADOWING", "REDUNDANT_PROJECTION", "RemoveExplicitTypeArguments")
class UserDao_Impl(
  __db: RoomDatabase,
) : UserDao {
  /**
   * Every method takes its connection from this database, so the adapters below are only used
   * inside performSuspending blocks.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfUser: EntityInsertAdapter<User>

  private val __deleteAdapterOfUser: EntityDeleteOrUpdateAdapter<User>

  private val __updateAdapterOfUser: EntityDeleteOrUpdateAdapter<User>
  init {
    this.__db = __db
    // Parameters 1 to 4 follow the column list order. A row that conflicts on a key is replaced
    // instead of failing the insert.
    this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`uid`,`userId`,`userName`,`userEmail`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindText(1, entity.uid)
        val _tmpUserId: Int? = entity.userId
        // Nullable fields bind SQL NULL explicitly, and userId is widened to Long, so 42 binds as
        // 42L.
        if (_tmpUserId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUserId.toLong())
        }
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserName)
        }
        val _tmpUserEmail: String? = entity.userEmail
        if (_tmpUserEmail == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUserEmail)
        }
      }
    }
    this.__deleteAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      // Only uid is bound, so a User matches its row by uid alone. The other fields are ignored,
      // and if no row matches, nothing is deleted.
      public override fun createQuery(): String = "DELETE FROM `user` WHERE `uid` = ?"

      public override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindText(1, entity.uid)
      }
    }
    this.__updateAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      // Parameter 5 repeats uid for the WHERE clause, so the row with that uid is rewritten. If no
      // such row exists, nothing changes, and a constraint failure aborts the statement.
      public override fun createQuery(): String = "UPDATE OR ABORT `user` SET `uid` = ?,`userId` = ?,`userName` = ?,`userEmail` = ? WHERE `uid` = ?"

      public override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindText(1, entity.uid)
        val _tmpUserId: Int? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpUserId.toLong())
        }
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpUserName)
        }
        val _tmpUserEmail: String? = entity.userEmail
        if (_tmpUserEmail == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpUserEmail)
        }
        statement.bindText(5, entity.uid)
      }
    }
  }

  /**
   * Runs as a write, not read-only, inside a transaction; the delete and update methods below do
   * the same.
   */
  public override suspend fun insertUsers(users: User): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUser.insert(_connection, users)
  }

  public override suspend fun deleteUsers(users: User): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfUser.handle(_connection, users)
  }

  public override suspend fun updateUsers(users: User): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUser.handle(_connection, users)
  }

  public override fun loadUser(): Flow<List<User>> {
    val _sql: String = "SELECT * FROM user"
    // The array names the tables to watch. Any committed change to user re-runs this block and
    // emits a new list, starting with the current contents.
    return createFlow(__db, false, arrayOf("user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indices are looked up by name, so they do not depend on the column order of SELECT *; a
        // missing column throws.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "userEmail")
        val _result: MutableList<User> = mutableListOf()
        while (_stmt.step()) {
          val _tmpUid: String = _stmt.getText(_columnIndexOfUid)
          // Stored as INTEGER and narrowed back to Int; a NULL stays null and does not become 0.
          val _tmpUserId: Int? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String? = if (_stmt.isNull(_columnIndexOfUserName)) null else _stmt.getText(_columnIndexOfUserName)
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.getText(_columnIndexOfUserEmail)
          _result.add(User(_tmpUid, _tmpUserId, _tmpUserName, _tmpUserEmail))
        }
        // An empty table yields an empty list, not an error.
        _result
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun nukeTable() {
    val _sql: String = "DELETE FROM user"
    // Deletes every row in one write transaction, after which loadUser collectors receive an empty
    // list.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun loadUserById(id: Int): User {
    val _sql: String = "SELECT * FROM user WHERE uid = ?"
    // Runs read-only and without a transaction, since it is a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "userName")
        val _columnIndexOfUserEmail: Int = getColumnIndexOrThrow(_stmt, "userEmail")
        val _result: User
        // Only the first row is read. A missing row throws instead of returning null, in keeping
        // with the non-null return type.
        if (_stmt.step()) {
          val _tmpUid: String = _stmt.getText(_columnIndexOfUid)
          val _tmpUserId: Int? = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpUserName: String? = if (_stmt.isNull(_columnIndexOfUserName)) null else _stmt.getText(_columnIndexOfUserName)
          val _tmpUserEmail: String? = if (_stmt.isNull(_columnIndexOfUserEmail)) null else _stmt.getText(_columnIndexOfUserEmail)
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
    /**
     * Empty because the User columns map to text and integer without any custom type converters.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()

  }
}
