/*
 * Implements TinnitusDao on a Room database with one insert and four queries over the tinnitus
 * table, which SQLite matches to the `Tinnitus` name regardless of case. Writes go through an
 * insert adapter, built once in init, that binds an entity's fields to a replace-on-conflict
 * statement. Each read prepares its SQL, finds column indexes by name, maps rows to Tinnitus
 * objects and closes the statement in finally. getAllTinnitus, getLastTinnitus and getTinnitusById
 * block the caller until they finish, while getRecentTinnitus returns LiveData that reruns the
 * same query when the table changes.
 */
package com.brirenia.workoutmusic.data

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class TinnitusDao_Impl(
  __db: RoomDatabase,
) : TinnitusDao {
  /**
   * Every query below uses this database and gets a connection from it through performBlocking or
   * the invalidation tracker.
   */
  private val db: RoomDatabase

  /**
   * Built once in init and reused by each insert call.
   */
  private val __insertAdapterOfTinnitus: EntityInsertAdapter<Tinnitus>

  init {
    this.db = __db
    this.__insertAdapterOfTinnitus = object : EntityInsertAdapter<Tinnitus>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a key to an unsaved entity. Any other
      // id lets OR REPLACE overwrite the row that already holds that key.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Tinnitus` (`tinnitus`,`date`,`notes`,`id`) VALUES (?,?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: Tinnitus) {
        statement.bindLong(1, entity.tinnitus.toLong())
        statement.bindLong(2, entity.date)
        statement.bindText(3, entity.notes)
        statement.bindLong(4, entity.id.toLong())
      }
    }
  }

  /**
   * Blocks the calling thread and runs the write inside a transaction, so the flags here are not
   * read-only and in-transaction.
   */
  public override fun insert(tinnitus: Tinnitus): Unit = performBlocking(db, false, true) { _connection ->
    __insertAdapterOfTinnitus.insert(_connection, tinnitus)
  }

  public override fun getAllTinnitus(): List<Tinnitus> {
    val _sql: String = "SELECT * FROM tinnitus ORDER BY date DESC"
    // This read is read-only and runs outside a transaction. The caller waits until every row has
    // been mapped.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Indexes are looked up by name once, before the loop. A missing column throws instead of
        // letting the loop read the wrong field.
        val _columnIndexOfTinnitus: Int = getColumnIndexOrThrow(_stmt, "tinnitus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<Tinnitus> = mutableListOf()
        while (_stmt.step()) {
          val _item: Tinnitus
          val _tmpTinnitus: Int
          _tmpTinnitus = _stmt.getLong(_columnIndexOfTinnitus).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          _item = Tinnitus(_tmpTinnitus,_tmpDate,_tmpNotes)
          // id is not a constructor argument, so it is set on the built object. Without this line,
          // items would not carry their stored key.
          _item.id = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        // An empty table gives an empty list, never null.
        _result
      } finally {
        // Closing in finally frees the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  public override fun getRecentTinnitus(): LiveData<List<Tinnitus>> {
    val _sql: String = "SELECT * FROM tinnitus ORDER BY date DESC"
    // The query runs only while the LiveData is observed. It runs again after each write to the
    // tinnitus table. The result holds every row, newest date first.
    return (db.invalidationTracker.createLiveData(arrayOf("tinnitus"), false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _columnIndexOfTinnitus: Int = getColumnIndexOrThrow(_stmt, "tinnitus")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
          val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _result: MutableList<Tinnitus> = mutableListOf()
          while (_stmt.step()) {
            val _item: Tinnitus
            val _tmpTinnitus: Int
            _tmpTinnitus = _stmt.getLong(_columnIndexOfTinnitus).toInt()
            val _tmpDate: Long
            _tmpDate = _stmt.getLong(_columnIndexOfDate)
            val _tmpNotes: String
            _tmpNotes = _stmt.getText(_columnIndexOfNotes)
            _item = Tinnitus(_tmpTinnitus,_tmpDate,_tmpNotes)
            _item.id = _stmt.getLong(_columnIndexOfId).toInt()
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      })
  }

  /**
   * With date DESC and LIMIT 1, this reads the row with the largest date. If several rows share
   * that date, SQLite picks one of them.
   */
  public override fun getLastTinnitus(): Tinnitus? {
    val _sql: String = "SELECT * FROM tinnitus ORDER BY date DESC LIMIT 1"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfTinnitus: Int = getColumnIndexOrThrow(_stmt, "tinnitus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: Tinnitus?
        if (_stmt.step()) {
          val _tmpTinnitus: Int
          _tmpTinnitus = _stmt.getLong(_columnIndexOfTinnitus).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          _result = Tinnitus(_tmpTinnitus,_tmpDate,_tmpNotes)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          // An empty table leaves no row to step to, so the result is null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getTinnitusById(id: Int): Tinnitus? {
    val _sql: String = "SELECT * FROM tinnitus WHERE id = ? LIMIT 1"
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds id to the single placeholder. An id with no matching row gives null below.
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfTinnitus: Int = getColumnIndexOrThrow(_stmt, "tinnitus")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: Tinnitus?
        if (_stmt.step()) {
          val _tmpTinnitus: Int
          _tmpTinnitus = _stmt.getLong(_columnIndexOfTinnitus).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          _result = Tinnitus(_tmpTinnitus,_tmpDate,_tmpNotes)
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to Int, Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
