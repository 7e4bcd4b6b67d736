/*
 * Room's Article DAO over a single integer column, position. Inserts and deletes run as blocking
 * write transactions on the database. getArticles returns LiveData that the invalidation tracker
 * reruns whenever the article table changes, mapping each row to an Article.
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
public class ArticlesDao_Impl(
  __db: RoomDatabase,
) : ArticlesDao {
  private val db: RoomDatabase

  private val __insertAdapterOfArticle: EntityInsertAdapter<Article>

  private val __deleteAdapterOfArticle: EntityDeleteOrUpdateAdapter<Article>

  init {
    this.db = __db
    this.__insertAdapterOfArticle = object : EntityInsertAdapter<Article>() {
      // With OR ABORT, a constraint violation throws and undoes this statement rather than
      // replacing or skipping the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Article` (`position`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: Article) {
        statement.bindLong(1, entity.position.toLong())
      }
    }
    this.__deleteAdapterOfArticle = object : EntityDeleteOrUpdateAdapter<Article>() {
      // Matches on position only: every row with that value is removed, and nothing happens when
      // none matches.
      protected override fun createQuery(): String = "DELETE FROM `Article` WHERE `position` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Article) {
        statement.bindLong(1, entity.position.toLong())
      }
    }
  }

  public override fun insert(article: Article): Unit = performBlocking(db, false, true) { _connection ->
    __insertAdapterOfArticle.insert(_connection, article)
  }

  public override fun deleteArticle(article: Article): Unit = performBlocking(db, false, true) { _connection ->
    __deleteAdapterOfArticle.handle(_connection, article)
  }

  public override fun getArticles(): LiveData<List<Article>> {
    val _sql: String = "SELECT * FROM article"
    // Observes the article table by name, so the query reruns each time that table is invalidated
    // while the LiveData is active; false means the query runs outside a transaction.
    return db.invalidationTracker.createLiveData(arrayOf("article"), false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt, "position")
        val _result: MutableList<Article> = mutableListOf()
        while (_stmt.step()) {
          // SQLite integers come back as Long and are narrowed to Int. An empty table gives an
          // empty list.
          _result.add(Article(_stmt.getLong(_columnIndexOfPosition).toInt()))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
