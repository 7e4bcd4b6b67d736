/*
 * Room table of positions, each stored once as its primary key.
 */
package com.brirenia.workoutmusic.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Article(
    @PrimaryKey
    val position: Int
)
