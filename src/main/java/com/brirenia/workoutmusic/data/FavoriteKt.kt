/*
 * Integer codes for Favorite.type, the values getFavoritesByType filters on.
 */
@file:JvmName("FavoriteKt")

package com.brirenia.workoutmusic.data

const val MEDITATION_TYPE: Int = 0

const val AUDIO_TYPE: Int = 1

const val TIP_TYPE: Int = 2

const val SOUND_TYPE: Int = 3
