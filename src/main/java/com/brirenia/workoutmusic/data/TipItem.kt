/*
 * Holds one tip's sub-category id, titles and styled Spanned body text.
 */
package com.brirenia.workoutmusic.data

import android.text.Spanned

data class TipItem(val subCategoryId: Int, val title: String, val subTitle: String, val content: Spanned)
