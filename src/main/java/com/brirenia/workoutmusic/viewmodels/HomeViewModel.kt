/*
 * Every read queries the DAO again on each call, with nothing cached. Writes go through one
 * executor that belongs to the class rather than to the instance.
 */
package com.brirenia.workoutmusic.viewmodels

import androidx.lifecycle.ViewModel
import com.brirenia.workoutmusic.areDatesTheSame
import com.brirenia.workoutmusic.data.Tinnitus
import com.brirenia.workoutmusic.data.TinnitusDao
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The daily workout entries. The reads reach Room directly, so callers run them off the main
 * thread; saveMood is called from the main thread too and writes on a thread of its own, one entry
 * after another in call order.
 */
class HomeViewModel(private val tinnitusDao: TinnitusDao) : ViewModel() {
    /** The face picked on the Home tab, waiting to be saved. */
    var todayTinnitus: Tinnitus? = null

    /** All entries. */
    val moods: List<Tinnitus>
        /**
         * Without this name, the property's Java getter would be getMoods and would clash with the
         * function below. Java code calls moods() for the same list.
         */
        @JvmName("moods") get() = tinnitusDao.getAllTinnitus()

    fun getMoods(): List<Tinnitus> = moods

    /** The last entry when it was made on the same day as [millis], else null. */
    fun getMoodForToday(millis: Long): Tinnitus? =
        tinnitusDao.getLastTinnitus()?.takeIf { areDatesTheSame(it.date, millis) }

    fun getMoodById(id: Int): Tinnitus? = tinnitusDao.getTinnitusById(id)

    /** Adds the entry, or replaces the stored one with the same id. */
    fun saveMood(tinnitus: Tinnitus) = writer.execute { tinnitusDao.insert(tinnitus) }

    private companion object {
        /**
         * Held in the companion, so every HomeViewModel shares this one thread, and saves from
         * different instances still run in call order.
         */
        val writer: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
