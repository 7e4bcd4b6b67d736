/*
 * Room row for one tinnitus rating, with its date and notes, plus the rating codes.
 */
package com.brirenia.workoutmusic.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Tinnitus(
    val tinnitus: Int,
    val date: Long,
    var notes: String
) {
    /**
     * Declared outside the constructor, so equals and copy ignore id; 0 lets insert assign one.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}

const val TINNITUS_BAD = 1
const val TINNITUS_OKAY = 2
const val TINNITUS_GOOD = 3
