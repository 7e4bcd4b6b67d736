/*
 * Room entity for the Tip table, where an id of 0 means the insert gets a generated key.
 */
package com.brirenia.workoutmusic.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Tip")
data class Tip(
    val mood: Int,
    val date: Long,
    val msg: String?
) {
    @PrimaryKey(autoGenerate = true) var id = 0
}
