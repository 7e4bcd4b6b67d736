package com.brirenia.workoutmusic.viewmodels

import androidx.lifecycle.ViewModel
import com.brirenia.workoutmusic.data.ArticlesDao
import com.brirenia.workoutmusic.data.FavoriteDao

/** Built by KoinGraph; nothing in the app uses it yet. */
class FavoritesViewModel(private val favoriteDao: FavoriteDao, private val articlesDao: ArticlesDao) : ViewModel()
