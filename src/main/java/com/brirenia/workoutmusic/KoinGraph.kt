/*
 * Builds the Koin graph: one shared Room database, its three DAOs taken from it, app-wide
 * singletons for the FTP, file and notification helpers, and view models created under string
 * qualifiers, all dependencies resolved by type through get().
 */
package com.brirenia.workoutmusic

import androidx.room.Room
import com.brirenia.workoutmusic.data.ArticlesDao
import com.brirenia.workoutmusic.data.Database
import com.brirenia.workoutmusic.data.FavoriteDao
import com.brirenia.workoutmusic.data.TinnitusDao
import com.brirenia.workoutmusic.mssdetail.FileManager
import com.brirenia.workoutmusic.mssdetail.FtpService
import com.brirenia.workoutmusic.mssdetail.NotificationManager
import com.brirenia.workoutmusic.viewmodels.FavoritesViewModel
import com.brirenia.workoutmusic.viewmodels.HomeViewModel
import com.brirenia.workoutmusic.viewmodels.MSSDetailViewModel
import com.brirenia.workoutmusic.viewmodels.MSSViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Factories below register under these names; lookups must pass the same qualifier or resolution
 * fails.
 */
const val homeVm = "HomeViewModel"
const val MSSVm = "MSSViewModel"
const val MSSDetailVm = "MSSDetailViewModel"
const val favoritesViewModel = "FavoritesViewModel"

val appModule = module {
    // When the schema version changes with no migration, the destructive fallback recreates the
    // tables and drops stored rows.
    single {
        Room.databaseBuilder(androidApplication(), Database::class.java, "workout-db")
            .fallbackToDestructiveMigration()
            .build()
    }
    single<FavoriteDao> { get<Database>().favoriteDao() }
    single<ArticlesDao> { get<Database>().articleDao() }
    single<TinnitusDao> { get<Database>().moodDao() }

    single { FtpService(androidApplication(), get()) }
    single { FileManager() }
    single { NotificationManager(androidApplication()) }

    // Factories build a new view model on every request, unlike the singletons above.
    factory(named(favoritesViewModel)) { FavoritesViewModel(get(), get()) }
    factory(named(homeVm)) { HomeViewModel(get()) }
    factory(named(MSSVm)) { MSSViewModel(get()) }

    factory(named(MSSDetailVm)) { MSSDetailViewModel(get(), get(), get()) }
}
