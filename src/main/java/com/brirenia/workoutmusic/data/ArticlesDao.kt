/*
 * Reads all Article rows as LiveData and inserts or deletes single rows by position.
 */
package com.brirenia.workoutmusic.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ArticlesDao {
    @Query("SELECT * FROM article")
    fun getArticles(): LiveData<List<Article>>

    /**
     * A repeated position aborts the insert with a constraint error.
     */
    @Insert
    fun insert(article: Article)

    @Delete
    fun deleteArticle(article: Article)
}
