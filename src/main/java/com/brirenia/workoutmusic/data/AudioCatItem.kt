/*
 * Pairs a title with a mutable list of CategoryItem entries.
 */
package com.brirenia.workoutmusic.data

data class AudioCatItem(
    val title: String,
    val items: MutableList<CategoryItem>
)
