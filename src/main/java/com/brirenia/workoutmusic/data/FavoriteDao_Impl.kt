/*
 * Room's Favorite DAO over rows of id, categoryId, position and type. insert and delete run as
 * blocking write transactions. get and getFavoritesByType return LiveData that is re-queried
 * whenever the Favorite table changes, and both map rows through readFavorites. exists is a
 * blocking read-only check for one categoryId, position and type triple.
 */
package com.brirenia.workoutmusic.data

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FavoriteDao_Impl(
  __db: RoomDatabase,
) : FavoriteDao {
  private val db: RoomDatabase

  private val __insertAdapterOfFavorite: EntityInsertAdapter<Favorite>

  private val __deleteAdapterOfFavorite: EntityDeleteOrUpdateAdapter<Favorite>

  init {
    this.db = __db
    this.__insertAdapterOfFavorite = object : EntityInsertAdapter<Favorite>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a Favorite built with id 0 gets its id from
      // SQLite. A nonzero id is stored as given, and OR ABORT makes a clash throw.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Favorite` (`id`,`categoryId`,`position`,`type`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Favorite) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.categoryId.toLong())
        statement.bindLong(3, entity.position.toLong())
        statement.bindLong(4, entity.type.toLong())
      }
    }
    this.__deleteAdapterOfFavorite = object : EntityDeleteOrUpdateAdapter<Favorite>() {
      // Only the id is bound, so the Favorite passed must carry the id read back from the table.
      // One built with id 0 deletes nothing unless a row has id 0.
      protected override fun createQuery(): String = "DELETE FROM `Favorite` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Favorite) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  public override fun insert(favorite: Favorite): Unit = performBlocking(db, false, true) { _connection ->
    __insertAdapterOfFavorite.insert(_connection, favorite)
  }

  public override fun delete(favorite: Favorite): Unit = performBlocking(db, false, true) { _connection ->
    __deleteAdapterOfFavorite.handle(_connection, favorite)
  }

  public override fun `get`(): LiveData<List<Favorite>> {
    val _sql: String = "SELECT * FROM Favorite"
    // Tied to the Favorite table: any insert or delete through this DAO makes the LiveData rerun
    // the query and post the new list.
    return db.invalidationTracker.createLiveData(arrayOf("Favorite"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        readFavorites(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getFavoritesByType(type: Int): LiveData<List<Favorite>> {
    val _sql: String = "SELECT * FROM Favorite WHERE `type`=?"
    return db.invalidationTracker.createLiveData(arrayOf("Favorite"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The type is bound inside the lambda, so every rerun filters on the value given at call
        // time.
        _stmt.bindLong(_argIndex, type.toLong())
        readFavorites(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun exists(
    categoryId: Int,
    position: Int,
    type: Int,
  ): Boolean {
    val _sql: String = "SELECT EXISTS (SELECT * FROM Favorite WHERE categoryId=? AND position=? AND type=? )"
    // Blocks the calling thread until the answer is read; the arguments true, false mark the query
    // read-only and outside a transaction.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, categoryId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, position.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, type.toLong())
        val _result: Boolean
        // SELECT EXISTS always yields one row holding 0 or 1. For example, it gives 1 when a
        // favourite with category 3, position 5 and type 1 is stored. The no-row branch only
        // defaults to false.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  private fun readFavorites(_stmt: SQLiteStatement): List<Favorite> {
    // Columns are looked up by name once per query, so their order in the table does not matter; a
    // missing column throws.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
    val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _result: MutableList<Favorite> = mutableListOf()
    while (_stmt.step()) {
      val _item: Favorite
      _item = Favorite(_stmt.getLong(_columnIndexOfId).toInt(),
          _stmt.getLong(_columnIndexOfCategoryId).toInt(),
          _stmt.getLong(_columnIndexOfPosition).toInt(), _stmt.getLong(_columnIndexOfType).toInt())
      _result.add(_item)
    }
    return _result
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
