/*
 * Room DAO that reads the newest Tip by date and deletes a given Tip by matching its primary key.
 */
package com.brirenia.workoutmusic.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query

@Dao
interface TipDao {

    @Query("SELECT * FROM Tip ORDER BY date DESC LIMIT 1")
    fun getLastTip(): Tip

    @Delete
    fun deleteTip(lastTip: Tip)
}
