/*
 * Reads favorites as LiveData, optionally filtered by type, adds or removes rows, and checks
 * whether a matching row already exists.
 */
package com.brirenia.workoutmusic.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FavoriteDao {
    @Query("SELECT * FROM Favorite")
    fun get(): LiveData<List<Favorite>>

    @Query("SELECT * FROM Favorite WHERE `type`=:type")
    fun getFavoritesByType(type: Int): LiveData<List<Favorite>>

    @Insert
    fun insert(favorite: Favorite)

    @Delete
    fun delete(favorite: Favorite)

    /**
     * Blocks on the caller's thread; true if any row matches all three values, e.g. categoryId 2,
     * position 5, type AUDIO_TYPE.
     */
    @Query("SELECT EXISTS (SELECT * FROM Favorite WHERE categoryId=:categoryId AND position=:position AND type=:type )")
    fun exists(categoryId: Int, position: Int, type: Int): Boolean
}
