/*
 * Shows a scrollable month calendar of saved moods, marking each day that has one with an emoji
 * that opens its detail screen, and shows banner and interstitial ads. onCreate inflates the
 * layout, starts an interstitial load and fetches moods on the IO dispatcher into allMoods, which
 * the day binder reads on every bind. onResume builds the calendar only once per instance, one
 * second later; moods that arrive after that trigger notifyCalendarChanged so the days bind again.
 * The interstitial ad is kept in mInterstitialAd, and a new load starts only while none is held;
 * after dismissal the ad is cleared and another load begins.
 */
package com.brirenia.workoutmusic.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer
import com.brirenia.workoutmusic.BodyTextView
import com.brirenia.workoutmusic.R
import com.brirenia.workoutmusic.data.Tinnitus
import com.brirenia.workoutmusic.databinding.ActivityMoodCalendarBinding
import com.brirenia.workoutmusic.homeVm
import com.brirenia.workoutmusic.gone
import com.brirenia.workoutmusic.utils.Utils2
import com.brirenia.workoutmusic.viewmodels.HomeViewModel
import com.brirenia.workoutmusic.visible
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.YearMonth
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class MoodCalendarActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMoodCalendarBinding
    /**
     * Set on the first onResume so that later resumes do not build the calendar again.
     */
    private var isCalendarViewCreated = false
    private var mInterstitialAd: InterstitialAd? = null
    private val viewModel: HomeViewModel by viewModel(named(homeVm))

    /**
     * Starts empty in onCreate and is swapped for the fetched list as a whole on the UI thread, so
     * a bind sees either no moods or all of them.
     */
    private lateinit var allMoods: List<Tinnitus>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppTheme_Dark)
        allMoods = listOf()
        binding = ActivityMoodCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadInterstitialAd()
        // Loading is asynchronous, so this show call finds an ad only if one is already held;
        // otherwise it starts another load.
        showInterstitialAd()

        binding.actionBar.btnBack.setOnClickListener {
            finish()
        }

        binding.actionBar.tvTitle.setText(R.string.calendar)

        // Moods are read off the main thread and handed to it; a calendar already built then
        // binds its days again.
        CoroutineScope(Dispatchers.IO).launch {
            val moods = viewModel.getMoods()
            runOnUiThread {
                allMoods = moods
                // The adapter stays null until setup runs in setUpCalendarView, so before that
                // there is nothing to refresh and the later setup reads the new list itself.
                if (binding.calendarView.adapter != null) binding.calendarView.notifyCalendarChanged()
            }
        }

        val adRequest = AdRequest.Builder().build()
        binding.bannerAdView.loadAd(adRequest)

    }

    override fun onResume() {
        if (!isCalendarViewCreated) {
            isCalendarViewCreated = true
            // Give the moods a moment to load before the calendar is built; moods that come later
            // refresh it.
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                runOnUiThread {
                    setUpCalendarView()
                }
            }
        }
        super.onResume()
    }

    private fun setUpCalendarView() {

        binding.calendarView.dayBinder = object : MonthDayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Each mood timestamp is formatted in the device time zone as year-month-day, the same
            // pattern LocalDate.toString produces, so equal strings mean the mood falls on this
            // cell's date.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.textView.text = data.date.dayOfMonth.toString()
                if (data.position == DayPosition.MonthDate) {
                    var hasMoodOnDate = false
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val calendarDate = data.date.toString()
                    val todayDate = dateFormat.format(Calendar.getInstance().time)

                    // Every mood is scanned for each bound cell; if several moods share a date,
                    // the last one in the list sets the emoji and the click target.
                    for (tinnitus in allMoods) {
                        val customDate = Calendar.getInstance()
                        customDate.timeInMillis = tinnitus.date
                        val date = dateFormat.format(customDate.time)

                        if (calendarDate == date) {
                            hasMoodOnDate = true
                            // The listener captures this mood's id, which MoodDetailsActivity
                            // receives under the key "moodId".
                            container.emojiView.setOnClickListener {
                                loadInterstitialAd()
                                showInterstitialAd()

                                val intent = Intent(this@MoodCalendarActivity, MoodDetailsActivity::class.java)
                                intent.putExtra("moodId", tinnitus.id)
                                startActivity(intent)
                            }
                            Glide.with(container.textView.context)
                                .load(Utils2.getEmojiByMood(tinnitus.tinnitus))
                                .into(container.emojiView)
                            container.emojiView.visible()
                        }
                    }

                    if (calendarDate == todayDate) {
                        container.textView.setTextColor(Color.WHITE)
                        container.textView.setBackgroundResource(R.drawable.current_date_background)
                    } else {
                        container.textView.setTextColor(Color.WHITE)
                        container.textView.background = ResourcesCompat.getDrawable(resources, R.drawable.transparent_square, theme)
                    }

                    // Day views are recycled between cells, so the emoji left by an earlier bound
                    // date must be hidden here.
                    if (!hasMoodOnDate) {
                        container.emojiView.gone()
                    }
                } else {
                    // Days from neighbouring months get text and background in the same color, so
                    // their numbers do not show, and they never get an emoji.
                    container.textView.setTextColor(ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme))
                    container.textView.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, theme))
                    container.emojiView.gone()
                }
            }
        }

        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                // The month number becomes a locale name, which Utils2 turns into the header text
                // together with the year-month string.
                val month = numberToMonthString(data.yearMonth.monthValue)
                val translatedString = Utils2.getTranslatedCalenderMonth(
                    this@MoodCalendarActivity,
                    month,
                    data.yearMonth.toString()
                )

                container.textView.text = translatedString
            }
        }

        // The range runs from ten months back to one month ahead, twelve months in all, with the
        // view opening on the current month.
        val currentMonth = YearMonth.now()
        val firstMonth = currentMonth.minusMonths(10)
        val lastMonth = currentMonth.plusMonths(1)
        val firstDayOfWeek = DayOfWeek.SUNDAY

        binding.calendarView.setup(firstMonth, lastMonth, firstDayOfWeek)
        binding.calendarView.scrollToMonth(currentMonth)
    }

    /**
     * Holds the day number and the emoji image for one calendar cell.
     */
    class DayViewContainer(view: View) : ViewContainer(view) {
        val textView: BodyTextView = view.findViewById(R.id.calendar_day_text)
        val emojiView: ImageView = view.findViewById(R.id.emoji_view)
    }

    /**
     * Holds the header text view for one month.
     */
    class MonthViewContainer(view: View) : ViewContainer(view) {
        val textView: TextView = view.findViewById(R.id.headerTextView)
    }

    /**
     * Uses the current year and day 1 with the given month. For example, monthNumber 3 sets index
     * 2 and gives "March" in an English locale. A missing display name becomes an empty string.
     */
    private fun numberToMonthString(monthNumber: Int): String {
        val calendar = Calendar.getInstance()
        // Day 1 first, so that a month shorter than today's day does not roll into the next one.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // Set the month number
        calendar.set(Calendar.MONTH, monthNumber - 1) // Calendar months are 0-based
        // Get the month name based on the locale and format style
        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())

        return monthName ?: ""
    }

    /**
     * Returns without loading if MainActivity reports that the ads SDK was not initialized or an
     * ad is already held. Success stores the ad with a dismissal callback and failure clears it.
     * Any throwable from building or starting the request is printed, not rethrown.
     */
    fun loadInterstitialAd() {
        if (!MainActivity.isMobileAdsInitializeCalled) {
            return
        }

        if (mInterstitialAd != null) {
            return
        }

        try {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(this, resources.getString(R.string.admob_interstitial_unit_id), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    mInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                // The shown ad is spent; loading again after dismissal keeps
                                // an ad ready for the next show.
                                mInterstitialAd = null
                                loadInterstitialAd()
                                super.onAdDismissedFullScreenContent()
                            }
                        }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                }
            })
        } catch (th: Throwable) {
            th.printStackTrace()
        }

    }

    /**
     * Shows the held ad without clearing it; it is cleared only on dismissal. With no ad held, a
     * load is started instead, so this call shows nothing.
     */
    fun showInterstitialAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd!!.show(this)
        } else {
            loadInterstitialAd()
        }
    }

}
