/*
 * Groups TipItem entries under a title. It is plain data, not a Room entity.
 */
package com.brirenia.workoutmusic.data

data class TipCategory(val title: String, val items: List<TipItem>)
