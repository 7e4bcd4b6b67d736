package com.brirenia.workoutmusic.data

/**
 * One audio of a category array: its category's index, its name and its data.
 */
data class CategoryItem(val categoryIndex: Int, val name: String, val data: String)
