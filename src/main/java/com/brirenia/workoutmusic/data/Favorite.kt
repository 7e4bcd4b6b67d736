package com.brirenia.workoutmusic.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets insert assign a new one. Nothing stops duplicate (categoryId, position, type)
 * rows.
 */
@Entity
data class Favorite(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val categoryId: Int,
    val position: Int,
    val type: Int
)
