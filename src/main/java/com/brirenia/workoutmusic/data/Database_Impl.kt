/*
 * Implements the Database by building a RoomOpenDelegate that creates, drops and validates the
 * tables Tinnitus, Tip, Article and Favorite, and by building each DAO implementation on first
 * request. When the file is opened, createAllTables runs for a new file, onValidateSchema compares
 * the live schema with the expected one, and onOpen starts invalidation tracking. The
 * InvalidationTracker watches the same four table names, which lets the DAOs' LiveData queries
 * re-run after writes. Table names and column layouts must stay consistent across createAllTables,
 * dropAllTables, onValidateSchema, the tracker and clearAllTables, or opening or observing fails.
 */
package com.brirenia.workoutmusic.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
public class Database_Impl : Database() {
  /**
   * Lazy, so each DAO is built once on first access and then shared; lazy's default mode is
   * synchronized, so concurrent first calls still get one instance.
   */
  private val _favoriteDao: Lazy<FavoriteDao> = lazy {
    FavoriteDao_Impl(this)
  }

  private val _tinnitusDao: Lazy<TinnitusDao> = lazy {
    TinnitusDao_Impl(this)
  }

  private val _articlesDao: Lazy<ArticlesDao> = lazy {
    ArticlesDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version; the first hash is the same identity hash that
    // createAllTables writes into room_master_table, against which later opens are checked.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "a591058fca457b246264c6532d0bd121", "e6187ecd52eda831dd91348805e12023") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS leaves existing tables and data untouched; AUTOINCREMENT on id stops
        // SQLite from reusing ids of deleted rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Tinnitus` (`tinnitus` INTEGER NOT NULL, `date` INTEGER NOT NULL, `notes` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Tip` (`mood` INTEGER NOT NULL, `date` INTEGER NOT NULL, `msg` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // Article has no separate id: position itself is the key, so a second row with the same
        // position is rejected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`position` INTEGER NOT NULL, PRIMARY KEY(`position`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `type` INTEGER NOT NULL)")
        // INSERT OR REPLACE keeps room_master_table at a single row holding the identity hash,
        // however often this runs.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a591058fca457b246264c6532d0bd121')")
      }

      // Drops only the four entity tables; room_master_table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Tinnitus`")
        connection.execSQL("DROP TABLE IF EXISTS `Tip`")
        connection.execSQL("DROP TABLE IF EXISTS `Article`")
        connection.execSQL("DROP TABLE IF EXISTS `Favorite`")
      }

      // No extra work after creation or migration; tables and hash are already written by
      // createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Without this, writes on this connection would not notify observers, and LiveData queries
        // would not refresh.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Clears any FTS content-sync triggers before migration steps run; none of these four
        // tables is declared as FTS.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks tables in a fixed order and returns on the first mismatch, so a failure names only
      // one table; success needs all four to equal their expected TableInfo.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsTinnitus: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments: name, SQL type, not-null flag, primary-key position (0 means not in
        // the key, 1 the first key column), default value.
        _columnsTinnitus.put("tinnitus", Column("tinnitus", "INTEGER", true, 0, null, 1))
        _columnsTinnitus.put("date", Column("date", "INTEGER", true, 0, null, 1))
        _columnsTinnitus.put("notes", Column("notes", "TEXT", true, 0, null, 1))
        _columnsTinnitus.put("id", Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysTinnitus: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTinnitus: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTinnitus: TableInfo = TableInfo("Tinnitus", _columnsTinnitus, _foreignKeysTinnitus,
            _indicesTinnitus)
        // Reads the live layout through this connection; equality covers columns, foreign keys and
        // indices, the last two expected empty.
        val _existingTinnitus: TableInfo = read(connection, "Tinnitus")
        if (!_infoTinnitus.equals(_existingTinnitus)) {
          // The message prints the expected layout, then the found one, so a Tinnitus table
          // lacking notes shows both column sets side by side.
          return ValidationResult(false, """
              |Tinnitus(com.brirenia.workoutmusic.data.Tinnitus).
              | Expected:
              |""".trimMargin() + _infoTinnitus + """
              |
              | Found:
              |""".trimMargin() + _existingTinnitus)
        }
        val _columnsTip: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTip.put("mood", Column("mood", "INTEGER", true, 0, null, 1))
        _columnsTip.put("date", Column("date", "INTEGER", true, 0, null, 1))
        // msg is the only nullable column here, matching TEXT without NOT NULL in createAllTables;
        // changing just one of them fails validation.
        _columnsTip.put("msg", Column("msg", "TEXT", false, 0, null, 1))
        _columnsTip.put("id", Column("id", "INTEGER", true, 1, null, 1))
        val _foreignKeysTip: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTip: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTip: TableInfo = TableInfo("Tip", _columnsTip, _foreignKeysTip, _indicesTip)
        val _existingTip: TableInfo = read(connection, "Tip")
        if (!_infoTip.equals(_existingTip)) {
          return ValidationResult(false, """
              |Tip(com.brirenia.workoutmusic.data.Tip).
              | Expected:
              |""".trimMargin() + _infoTip + """
              |
              | Found:
              |""".trimMargin() + _existingTip)
        }
        val _columnsArticle: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // position has key position 1, matching PRIMARY KEY(`position`) in createAllTables.
        _columnsArticle.put("position", Column("position", "INTEGER", true, 1, null, 1))
        val _foreignKeysArticle: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArticle: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArticle: TableInfo = TableInfo("Article", _columnsArticle, _foreignKeysArticle,
            _indicesArticle)
        val _existingArticle: TableInfo = read(connection, "Article")
        if (!_infoArticle.equals(_existingArticle)) {
          return ValidationResult(false, """
              |Article(com.brirenia.workoutmusic.data.Article).
              | Expected:
              |""".trimMargin() + _infoArticle + """
              |
              | Found:
              |""".trimMargin() + _existingArticle)
        }
        val _columnsFavorite: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavorite.put("id", Column("id", "INTEGER", true, 1, null, 1))
        _columnsFavorite.put("categoryId", Column("categoryId", "INTEGER", true, 0, null, 1))
        _columnsFavorite.put("position", Column("position", "INTEGER", true, 0, null, 1))
        _columnsFavorite.put("type", Column("type", "INTEGER", true, 0, null, 1))
        val _foreignKeysFavorite: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavorite: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavorite: TableInfo = TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite,
            _indicesFavorite)
        val _existingFavorite: TableInfo = read(connection, "Favorite")
        if (!_infoFavorite.equals(_existingFavorite)) {
          return ValidationResult(false, """
              |Favorite(com.brirenia.workoutmusic.data.Favorite).
              | Expected:
              |""".trimMargin() + _infoFavorite + """
              |
              | Found:
              |""".trimMargin() + _existingFavorite)
        }
        // Reached only when all four tables match.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * No FTS shadow tables or views exist to map, so only the four entity table names are tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tinnitus", "Tip", "Article",
        "Favorite")
  }

  public override fun clearAllTables() {
    // Deletes rows from all four tables; false tells Room no table has foreign keys, matching the
    // empty foreign-key sets in onValidateSchema.
    super.performClear(false, "Tinnitus", "Tip", "Article", "Favorite")
  }

  /**
   * Maps each DAO to the type converter classes its implementation needs, so Room can check that
   * they are supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FavoriteDao::class, FavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TinnitusDao::class, TinnitusDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ArticlesDao::class, ArticlesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or migrations exist, matching the single schema version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the one shared lazy instance.
   */
  public override fun favoriteDao(): FavoriteDao = _favoriteDao.value

  /**
   * moodDao hands out the Tinnitus DAO.
   */
  public override fun moodDao(): TinnitusDao = _tinnitusDao.value

  public override fun articleDao(): ArticlesDao = _articlesDao.value
}
