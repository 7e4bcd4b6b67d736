/*
 * Declares the Room database at schema version 1 over four tables, with one accessor per DAO.
 */
package com.brirenia.workoutmusic.data

import androidx.room.RoomDatabase

@androidx.room.Database(
    entities = [Tinnitus::class, Tip::class, Article::class, Favorite::class],
    version = 1
)
abstract class Database : RoomDatabase() {
    abstract fun favoriteDao(): FavoriteDao
    abstract fun moodDao(): TinnitusDao
    abstract fun articleDao(): ArticlesDao
}
