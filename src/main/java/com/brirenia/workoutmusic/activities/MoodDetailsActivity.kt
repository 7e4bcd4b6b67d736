/*
 * Shows one stored mood entry, picked by an integer id passed in the launching intent, and lets
 * the user edit its note. onCreate loads the entry off the main thread through the view model.
 * initialiseUI then fills in the date, note and emoji and wires the edit buttons. openNoteEdit and
 * closeNoteEdit swap the note text for an edit field with its actions. saveNoteEdit writes a
 * changed note back through the view model before closing, and all of these share the loaded entry
 * held in day.
 */
package com.brirenia.workoutmusic.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.brirenia.workoutmusic.R
import com.brirenia.workoutmusic.data.Tinnitus
import com.brirenia.workoutmusic.databinding.ActivityMoodDetailsBinding
import com.brirenia.workoutmusic.homeVm
import com.brirenia.workoutmusic.gone
import com.brirenia.workoutmusic.hideKeyboard
import com.brirenia.workoutmusic.invisible
import com.brirenia.workoutmusic.showKeyboard
import com.brirenia.workoutmusic.utils.Utils2
import com.brirenia.workoutmusic.viewmodels.HomeViewModel
import com.brirenia.workoutmusic.visible
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoodDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMoodDetailsBinding
    private val viewModel: HomeViewModel by viewModel(named(homeVm))
    /**
     * Stays null until the background load finishes, or for good when no id was passed; while
     * null, initialiseUI sets nothing and no edit listeners exist.
     */
    private var day: Tinnitus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoodDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.btnBack.setOnClickListener {
            finish()
        }
        binding.actionBar.tvTitle.setText(R.string.workout_tracking)
        // -1 is the fallback when the intent has no "moodId", and then nothing is loaded, so the
        // screen keeps its layout defaults.
        val moodSelectedId = intent.getIntExtra("moodId", -1)
        if (moodSelectedId != -1) {
            CoroutineScope(Dispatchers.IO).launch {
                day = viewModel.getMoodById(moodSelectedId)
                // Views may only be touched on the main thread, so the UI is filled after leaving
                // the IO dispatcher.
                runOnUiThread {
                    initialiseUI()
                }
            }
        }

        //Ads
        val adRequest: AdRequest = AdRequest.Builder().build()
        binding.bannerAdView.loadAd(adRequest)
    }


    private fun saveNoteEdit() {
        val moodNote = binding.editNoteEdittext.text.toString()
        // Saves only when an entry is loaded and the text differs: stored "ok" and typed "ok"
        // skips the save, but the editor still closes.
        if (day != null && day!!.notes != moodNote) {
            binding.notesTextview.text = moodNote
            day?.notes = moodNote
            viewModel.saveMood(day!!)
        }
        closeNoteEdit()
    }

    private fun openNoteEdit() {
        // invisible, unlike gone, keeps the icon's space in the layout so surrounding views do not
        // shift.
        binding.editNoteIcon.invisible()
        binding.notesTextview.gone()
        binding.editNoteEdittext.visible()
        binding.editNoteActions.visible()
        binding.editNoteEdittext.showKeyboard()
    }

    private fun closeNoteEdit() {
        binding.editNoteIcon.visible()
        binding.notesTextview.visible()
        binding.editNoteEdittext.gone()
        binding.editNoteActions.gone()
        binding.editNoteEdittext.hideKeyboard()
    }

    private fun initialiseUI() {
        day?.let { mood ->
            val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
            val calendar = Calendar.getInstance()
            // mood.date is read as epoch milliseconds and shown as day-month-year with dashes,
            // with US locale digits.
            calendar.timeInMillis = mood.date
            //Day
            binding.calendarDate.text = sdf.format(calendar.time)

            binding.notesTextview.text = mood.notes
            binding.editNoteEdittext.setText(mood.notes)

            Glide.with(this).load(Utils2.getEmojiByMood(mood.tinnitus)).into(binding.feelingEmoji)

            // The listeners are set here, so editing becomes possible only once an entry has been
            // loaded.
            binding.editActionCancel.setOnClickListener {
                closeNoteEdit()
            }
            binding.editActionUpdate.setOnClickListener {
                saveNoteEdit()
            }
            binding.editNoteIcon.setOnClickListener {
                openNoteEdit()
            }
        }
    }
}
