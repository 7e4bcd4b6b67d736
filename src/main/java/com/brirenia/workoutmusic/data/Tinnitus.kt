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
     * Declared outside the constructor, id is left out of equals, hashCode and copy. The default 0
     * lets insert assign it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
