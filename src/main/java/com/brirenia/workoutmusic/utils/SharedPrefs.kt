/*
 * Each read builds a fresh SharedPref from MyApplication.instance, and the !! throws if no
 * instance is set yet.
 */
package com.brirenia.workoutmusic.utils

import com.brirenia.workoutmusic.activities.MyApplication

/**
 * The application's settings (SharedPref) for code that has no context at hand.
 */
object SharedPrefs {
    val notNowDM: String
        get() = SharedPref(MyApplication.instance!!).notNowDM
}
