/*
 * Reads and inserts Tinnitus rows: one by id, all newest date first as LiveData or as a blocking
 * list, or the last inserted.
 */
package com.brirenia.workoutmusic.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TinnitusDao {
    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM Tinnitus WHERE id=:id")
    fun getTinnitusById(id: Int): Tinnitus?

    @Insert
    fun insert(tinnitus: Tinnitus)

    @Transaction
    @Query("SELECT * FROM Tinnitus ORDER BY date DESC")
    fun getRecentTinnitus(): LiveData<List<Tinnitus>>

    @Transaction
    @Query("SELECT * FROM Tinnitus ORDER BY date DESC")
    fun getAllTinnitus(): List<Tinnitus>

    /**
     * Orders by id, so this is the most recently inserted row, not the one with the latest date;
     * null when the table is empty.
     */
    @Query("SELECT * FROM Tinnitus ORDER BY id DESC LIMIT 1")
    fun getLastTinnitus(): Tinnitus?
}
