package com.brirenia.workoutmusic.data

/**
 * Ordered values for one scale, rising from BAD to GOOD.
 */
const val TINNITUS_BAD = 1
const val TINNITUS_OKAY = 2
const val TINNITUS_GOOD = 3
