/*
 * Shared helpers for the app's screens: a random repeat count, a once-per-day check, favorites
 * lookup and background database writes, fragment navigation, and readers that turn nested
 * resource arrays into category and tip lists. The resource readers expect two levels of arrays.
 * The outer typed array holds one reference per category. Each category array has its title at
 * element 0 and a reference to one item's string array at every later element. The list readers
 * call the single-category readers once per index, and those reopen the outer array on every call.
 * The remaining helpers convert between mood constants, strings and drawables, and parse dates.
 */
package com.brirenia.workoutmusic.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.Html
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.brirenia.workoutmusic.R
import com.brirenia.workoutmusic.data.AudioCatItem
import com.brirenia.workoutmusic.data.CategoryItem
import com.brirenia.workoutmusic.data.Favorite
import com.brirenia.workoutmusic.data.FavoriteDao
import com.brirenia.workoutmusic.data.TINNITUS_BAD
import com.brirenia.workoutmusic.data.TINNITUS_GOOD
import com.brirenia.workoutmusic.data.TINNITUS_OKAY
import com.brirenia.workoutmusic.data.TipCategory
import com.brirenia.workoutmusic.data.TipItem
import java.util.Calendar
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every helper lives in the companion object, so callers use
 * Utils2.name(...) without an instance.
 */
public class Utils2
{

    public companion object
    {

        public fun randomTimesRange(): Int
        {
            // nextInt(3) yields 0, 1 or 2, so the result is always 2, 3 or 4.
            return Random().nextInt(3) + 2
        }

        public fun isNextDay(): Boolean
        {
            val currentDate = Calendar.getInstance()
            // Calendar.MONTH is zero-based, so the fifth of March becomes "5/2". The year is left
            // out, so the key repeats every year.
            val currentDayAndMonth: String = "${currentDate.get(Calendar.DAY_OF_MONTH)}/${currentDate.get(Calendar.MONTH)}"

            // True whenever the stored day/month text differs from today's key, so it turns false
            // only on the day that was saved.
            return !SharedPrefs.notNowDM.equals(currentDayAndMonth)
        }

        public fun isInFavorites(favorites: List<Favorite>, favorite: Favorite): Int
        {
            // Linear scan that returns the stored id of the first entry matching on position,
            // categoryId and type. The argument's own id is ignored. An empty list or no match
            // gives -1.
            for (item in favorites)
            {
                if (item.position == favorite.position &&
                    item.categoryId == favorite.categoryId &&
                    item.type == favorite.type
                )
                {
                    return item.id
                }
            }

            return -1
        }

        public fun loadFragment(f: Fragment?, fm: FragmentManager?, isRoot: Boolean, title: String)
        {
            // A null fragment or manager makes the call do nothing.
            if (fm != null && f != null)
            {
                if (isRoot)
                {
                    // The count is read once, and one pop is queued per entry. popBackStack is
                    // asynchronous, so the pops run later on the manager's queue rather than
                    // inside this loop.
                    for (i in 0 until fm.backStackEntryCount)
                    {
                        fm.popBackStack()
                    }
                }

                // An exception from building or committing the transaction, such as a commit after
                // state has been saved, is printed and swallowed. The fragment is then simply not
                // shown.
                try
                {
                    val ft: FragmentTransaction = fm.beginTransaction()

                    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // add, not replace, so earlier fragments stay in the container underneath. The
                    // same title serves as the fragment tag and as the back-stack name.
                    ft.add(R.id.fragment_container, f, title)
                    ft.addToBackStack(title)
                    ft.commit()
                } catch (e: Exception)
                {
                    e.printStackTrace()
                }
            }
        }

        public fun getSharedPrefs(ctx: Context): SharedPreferences
        {
            // Every call opens the same private preferences file by its fixed name, so values
            // written through one returned object are seen through the others.
            return ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        }

        public fun addToFavorites(favoriteDao: FavoriteDao, favorite: Favorite)
        {
            // A new scope is created per call and nothing is returned to wait on. The caller
            // continues before the insert completes and never sees its failure.
            CoroutineScope(Dispatchers.IO).launch {

                favoriteDao.insert(favorite)
            }
        }

        public fun removeFromFavorites(favoriteDao: FavoriteDao, favorite: Favorite)
        {
            // Fire-and-forget like addToFavorites, so a list read straight afterwards may still
            // contain the deleted entry.
            CoroutineScope(Dispatchers.IO).launch {

                favoriteDao.delete(favorite)
            }
        }

        /**
         * @param resId typed array that stores all music categories
         */
        public fun getCategory(ctx: Context, resId: Int, categoryIndex: Int): AudioCatItem?
        {
            val musicArray = ctx.resources.obtainTypedArray(resId)
            // A missing index or a non-reference entry yields -1, and then the method returns
            // null.
            val categoryResId = musicArray.getResourceId(categoryIndex, -1)
            var audioCat: AudioCatItem? = null

            if (categoryResId != -1)
            {
                val audioCatArray = ctx.resources.obtainTypedArray(categoryResId)
                val size = audioCatArray.length()
                val audioInCatList = mutableListOf<CategoryItem>()

                // Starts at 1 because element 0 of the category array is the title, read below.
                // For example, [title, @array/a, @array/b] produces two CategoryItems, each tagged
                // with categoryIndex.
                for (i in 1 until size)
                {
                    val audioResId = audioCatArray.getResourceId(i, -1)

                    if (audioResId != -1)
                    {
                        // Each item array needs at least two strings, name then data; a shorter
                        // array throws an index exception.
                        val audioArray = ctx.resources.getStringArray(audioResId)
                        val audioName = audioArray[0]
                        val audioData = audioArray[1]

                        audioInCatList.add(CategoryItem(categoryIndex, audioName, audioData))
                    }
                }

                // The category array is recycled before the result is built. The outer array is
                // recycled at the end on both the found and not-found paths.
                audioCatArray.recycle()
                // The same resource is read again as a string array, and its element 0 is the
                // category title.
                audioCat = AudioCatItem(
                    ctx.resources.getStringArray(categoryResId)[0],
                    audioInCatList
                )
            }

            musicArray.recycle()
            return audioCat
        }

        /**
         * @param resId typed array that stores all music categories
         */
        public fun getCategories(ctx: Context, resId: Int): List<AudioCatItem?>
        {
            val audioCatList = mutableListOf<AudioCatItem?>()
            val musicArray = ctx.resources.obtainTypedArray(resId)
            // The returned list has one slot per outer index, with null kept for unresolved
            // entries, so list positions match category indexes.
            val size = musicArray.length()

            for (i in 0 until size)
            {
                // Each call reopens and recycles the outer array itself, so n categories mean n
                // extra opens.
                audioCatList.add(getCategory(ctx, resId, i))
            }
            musicArray.recycle()

            return audioCatList
        }

        /**
         * @param resId typed array that stores all tips categories
         */
        public fun getTipCategory(ctx: Context, resId: Int, categoryIndex: Int): TipCategory?
        {
            val tipsArray = ctx.resources.obtainTypedArray(resId)
            val categoryResId = tipsArray.getResourceId(categoryIndex, -1)
            var tipCat: TipCategory? = null

            if (categoryResId != -1)
            {
                val audioCatArray = ctx.resources.obtainTypedArray(categoryResId)
                val size = audioCatArray.length()
                val tipsInCatList = mutableListOf<TipItem>()

                // Same layout as music categories. Each item array must hold three strings: name,
                // description and HTML text.
                for (i in 1 until size)
                {
                    val tipItemResId = audioCatArray.getResourceId(i, -1)

                    if (tipItemResId != -1)
                    {
                        val tipItemArray = ctx.resources.getStringArray(tipItemResId)
                        val tipName = tipItemArray[0]
                        val tipDesc = tipItemArray[1]
                        // The HTML markup is parsed into styled text, so TipItem receives a
                        // spanned value rather than the raw string.
                        val tipText = Html.fromHtml(tipItemArray[2])

                        tipsInCatList.add(
                            TipItem(
                                categoryIndex,
                                tipName,
                                tipDesc,
                                tipText
                            )
                        )
                    }
                }

                audioCatArray.recycle()
                tipCat = TipCategory(ctx.resources.getStringArray(categoryResId)[0], tipsInCatList)
            }
            tipsArray.recycle()

            return tipCat
        }


        public fun getTipCategories(ctx: Context, resId: Int): List<TipCategory?>
        {
            val tipCatList = mutableListOf<TipCategory?>()
            val tipsArray = ctx.resources.obtainTypedArray(resId)
            val size = tipsArray.length()

            for (i in 0 until size)
            {
                // Null categories stay in place, so index i of the result is tip category i.
                tipCatList.add(getTipCategory(ctx, resId, i))
            }
            tipsArray.recycle()

            return tipCatList
        }

        private fun getTipOfDayIndex(sharedPreferences: SharedPreferences): List<Int>
        {
            var splitVal =
                sharedPreferences.getString("tip_of_day", "0:1")!!.split(":")
            return if (splitVal.size == 2)
                listOf(splitVal[0].toInt(), splitVal[1].toInt())
            else
                listOf(0, 1)
        }

        public fun getTranslatedCalenderMonth(ctx: Context, month: String, year: String): String
        {
            // Spanish and English month names match regardless of case. Anything else falls back
            // to December. For example, month "MAY" with year "Y" gives the localized May string
            // followed by " Y".
            val monthRes: Int = when (month.lowercase(Locale.ROOT))
            {
                "octubre", "october" -> R.string.october
                "febrero", "february" -> R.string.february
                "mayo", "may" -> R.string.may
                "enero", "january" -> R.string.january
                "junio", "june" -> R.string.june
                "marzo", "march" -> R.string.march
                "agosto", "august" -> R.string.august
                "diciembre", "december" -> R.string.december
                "noviembre", "november" -> R.string.november
                "abril", "april" -> R.string.april
                "julio", "july" -> R.string.july
                "septiembre", "september" -> R.string.september
                else -> R.string.december
            }

            return ctx.resources.getString(monthRes) + " $year"
        }

        @DrawableRes
        public fun getEmojiByMood(mood: Int): Int
        {
            // Maps each mood constant to its face drawable.
            when (mood)
            {
                TINNITUS_BAD ->
                {
                    return R.drawable.sad_face
                }

                TINNITUS_OKAY ->
                {
                    return R.drawable.poker_face
                }

                TINNITUS_GOOD ->
                {
                    return R.drawable.happy_face
                }
            }

            // Moods other than bad, okay or good also get the happy face.
            return R.drawable.happy_face
        }

        public fun moodStringToInt(moodString: String): Int
        {
            // Inverse of moodIntToString for the three names. Lowercasing lets "Happy" match, and
            // any other text returns -1.
            when (moodString.lowercase(Locale.ROOT))
            {
                "sad" ->
                {
                    return TINNITUS_BAD
                }

                "neutral" ->
                {
                    return TINNITUS_OKAY
                }

                "happy" ->
                {
                    return TINNITUS_GOOD
                }

                else ->
                {
                    return -1
                }
            }
        }

        // Function to convert a mood int to a string
        public fun moodIntToString(moodType: Int): String
        {
            // An unknown int becomes an empty string, which moodStringToInt turns back into -1.
            return when (moodType)
            {
                TINNITUS_BAD -> "sad"
                TINNITUS_OKAY -> "neutral"
                TINNITUS_GOOD -> "happy"
                else -> ""
            }
        }

        public fun dateToMillis(dateString: String): Long
        {
            return try
            {
                // Expects year-month-day numbers joined by "-". Any other part count returns -1.
                val parts = dateString.split("-")

                if (parts.size == 3)
                {
                    // Non-numeric parts throw NumberFormatException, which the catch below turns
                    // into -1.
                    val year = parts[0].toInt()
                    val month = parts[1].toInt()
                    val day = parts[2].toInt()

                    // Create a Calendar instance and set the year, month, and day
                    val calendar = Calendar.getInstance()
                    // Only the date fields are set, so the hour, minute, second and millisecond
                    // come from the current time. Two calls with the same string therefore return
                    // different values. Calendar is lenient by default: day 31 in a 30-day month
                    // rolls over to the first of the next month instead of failing.
                    calendar.set(Calendar.YEAR, year)
                    calendar.set(Calendar.MONTH, month - 1) // Calendar months are 0-indexed
                    calendar.set(Calendar.DAY_OF_MONTH, day)

                    // Get the milliseconds since the epoch from the Calendar
                    calendar.timeInMillis
                } else
                    -1L
            } catch (e: Exception)
            {
                -1L
            }
        }

        public fun isNetworkAvailable(): Boolean
        {
            return true
        }

    }
}
