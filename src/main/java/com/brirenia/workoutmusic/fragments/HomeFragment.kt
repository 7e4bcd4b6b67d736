/*
 * Runs the home screen where the user rates today's training with one of three faces, and opens
 * the favourites, recent and calendar screens. Mood listeners are wired once in onCreateView. Each
 * onResume asks the view model, on an IO thread, for today's stored entry. It then either shows
 * that entry or resets the face picker on the main thread. A face tap stores a pending Tinnitus in
 * viewModel.todayTinnitus and opens the notes editor. Typing updates its notes, and Save or Done
 * persists it. toggleMoodMsg and showMoodInserted share the same views, switching their visibility
 * and click listeners.
 */
package com.brirenia.workoutmusic.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Slide
import com.brirenia.workoutmusic.R
import com.brirenia.workoutmusic.gone
import com.brirenia.workoutmusic.hideKeyboard
import com.brirenia.workoutmusic.toast
import com.brirenia.workoutmusic.visible
import com.brirenia.workoutmusic.activities.MainActivity
import com.brirenia.workoutmusic.activities.MoodCalendarActivity
import com.brirenia.workoutmusic.data.TINNITUS_BAD
import com.brirenia.workoutmusic.data.TINNITUS_GOOD
import com.brirenia.workoutmusic.data.TINNITUS_OKAY
import com.brirenia.workoutmusic.data.Tinnitus
import com.brirenia.workoutmusic.databinding.FragmentHomeBinding
import com.brirenia.workoutmusic.homeVm
import com.brirenia.workoutmusic.utils.Utils2
import com.brirenia.workoutmusic.viewmodels.HomeViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView; every other method reads it and so must run after that.
     */
    private lateinit var binding : FragmentHomeBinding
    /**
     * Resolved through Koin with the homeVm qualifier; its todayTinnitus is the pending entry
     * shared by the face listener, the text watcher and both save actions.
     */
    private val viewModel by viewModel<HomeViewModel>(named(homeVm))
    /**
     * One listener shared by all three faces; toggleMoodMsg reattaches it after showMoodInserted
     * clears the faces' listeners.
     */
    private lateinit var moodClickListener: View.OnClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own inflater and no container, so the root is attached only
        // when it is returned.
        binding = FragmentHomeBinding.inflate(layoutInflater)
        // Needs binding to be set, since it attaches listeners to the binding's views.
        setupCurrentMood()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            favMusicCard.setOnClickListener {
                Utils2.loadFragment(FavouritesTabFragment(), parentFragmentManager, false, getString(R.string.list_of_your_favorite_music))

                // Shows an ad through MainActivity's shared activity reference after the fragment
                // load is requested.
                MainActivity.activity.showInterstitialAd()
            }
            recentMusicCard.setOnClickListener {
                Utils2.loadFragment(RecentTabFragment(), parentFragmentManager, false, getString(R.string.list_of_your_reccent_music))

                MainActivity.activity.showInterstitialAd()
            }
            calenderCard.setOnClickListener{
                startActivity(Intent(requireContext(), MoodCalendarActivity::class.java))
            }
        }
    }

    private fun setupCurrentMood() {
        moodClickListener = View.OnClickListener { view ->
            val tinnitus = when (view) {
                // The clicked view picks the level. Any view other than sadFace or pokerFace
                // counts as good.
                binding.sadFace -> TINNITUS_BAD
                binding.pokerFace -> TINNITUS_OKAY
                else -> TINNITUS_GOOD
            }
            val now = Calendar.getInstance()
            // The tap time becomes the entry's timestamp, and the text watcher on
            // moodDescriptionEt fills in its notes afterwards.
            viewModel.todayTinnitus = Tinnitus(tinnitus, now.timeInMillis, "")

            // Switches to the editor showing only the chosen face plus the notes field, back and
            // save buttons.
            toggleMoodMsg(tinnitus, true)
        }

        with(binding) {
            sadFace.setOnClickListener(moodClickListener)
            pokerFace.setOnClickListener(moodClickListener)
            happyFace.setOnClickListener(moodClickListener)

            saveMoodBtn.setOnClickListener {
                saveMoodBtn.hideKeyboard()
                // The save button is shown only by toggleMoodMsg with showMsg true, which follows
                // a face tap that set todayTinnitus.
                insertMood(viewModel.todayTinnitus!!)
            }

            moodBackBtn.setOnClickListener {
                // The level argument is ignored when showMsg is false; this restores all three
                // faces for a new choice.
                toggleMoodMsg(-1, false)
            }
            moodDescriptionEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every keystroke, so the notes always hold the whole current text;
                    // with no pending entry the text is dropped.
                    viewModel.todayTinnitus?.notes = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {}
            })
            moodDescriptionEt.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveMoodBtn.hideKeyboard()
                    insertMood(viewModel.todayTinnitus!!)
                    // Returning true consumes the Done action; any other action returns false and
                    // is left to the default handling.
                    true
                } else
                    false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, such as after returning from the calendar, so the screen
        // matches what is stored.
        checkCurrentMoodInserted()
    }

    private fun checkCurrentMoodInserted() {
        // The lookup runs on Dispatchers.IO, and each branch switches to Main before touching
        // views.
        CoroutineScope(Dispatchers.IO).launch {
            // Passes the current time; which entry counts as today's is decided by the view model.
            val moodToday = viewModel.getMoodForToday(Calendar.getInstance().timeInMillis)
            if (moodToday != null)
                withContext(Dispatchers.Main) {
                    showMoodInserted(moodToday)
                }
            else
                withContext(Dispatchers.Main) {
                    toggleMoodMsg(-1, false)
                }
        }
    }

    /**
     * tin picks the visible face only when showMsg is true; false always returns to the three-face
     * picker.
     */
    private fun toggleMoodMsg(tin : Int, showMsg : Boolean) {
        // Guards against a lookup result arriving after the fragment is detached, when views and
        // strings are unavailable.
        if (context == null)
            return
        with(binding) {
            if (showMsg) {
                // Every value other than bad or okay, including good, shows the happy face.
                when (tin) {
                    TINNITUS_BAD -> {
                        visible(sadFace)
                        gone(pokerFace)
                        gone(happyFace)
                    }
                    TINNITUS_OKAY -> {
                        gone(sadFace)
                        visible(pokerFace)
                        gone(happyFace)
                    }
                    else -> {
                        gone(sadFace)
                        gone(pokerFace)
                        visible(happyFace)
                    }
                }
                visible(moodBackBtn)
                visible(moodDescriptionEt)
                visible(saveMoodBtn)
            } else {
                // visible returns the view, so each face is shown and gets back the listener that
                // showMoodInserted removed.
                visible(sadFace).setOnClickListener(moodClickListener)
                visible(pokerFace).setOnClickListener(moodClickListener)
                visible(happyFace).setOnClickListener(moodClickListener)

                // Restores the prompt heading that showMoodInserted replaced with the recorded
                // result.
                howYourTinnitusTv.text = context?.getString(R.string.how_was_your_training_today)

                gone(moodBackBtn)
                gone(moodDescriptionEt)
                gone(saveMoodBtn)
            }
        }
    }

    /**
     * Only the recorded face stays visible, and the heading names it. Clearing its click listener
     * stops a second tap from reopening the editor; toggleMoodMsg sets the listeners again.
     */
    private fun showMoodInserted(moodToday: Tinnitus) {
        with(binding) {
            gone(moodDescriptionEt)
            gone(saveMoodBtn)
            gone(moodBackBtn)
            // The when both sets face visibility and yields the heading; a level other than bad or
            // okay reads as good.
            howYourTinnitusTv.text = when (moodToday.tinnitus) {
                TINNITUS_BAD -> {
                    visible(sadFace).setOnClickListener(null)
                    gone(pokerFace).setOnClickListener(null)
                    gone(happyFace).setOnClickListener(null)

                    context?.getString(R.string.workout_bad)
                }
                TINNITUS_OKAY -> {
                    gone(sadFace).setOnClickListener(null)
                    visible(pokerFace).setOnClickListener(null)
                    gone(happyFace).setOnClickListener(null)

                    context?.getString(R.string.workout_okay)
                }
                else -> {
                    gone(sadFace).setOnClickListener(null)
                    gone(pokerFace).setOnClickListener(null)
                    visible(happyFace).setOnClickListener(null)

                    context?.getString(R.string.workout_good)
                }
            }
        }
    }

    private fun insertMood(tinnitus : Tinnitus) {
        // The screen switches to the recorded state right after saveMood is called, without
        // waiting for a result from it.
        viewModel.saveMood(tinnitus)
        showMoodInserted(tinnitus)
        // The toast appears only while the fragment is attached to a context.
        context?.let { it.toast(it.getString(R.string.register_saved)) }
    }

    private fun loadFavouritesWithSlide() {
        // Opens favourites with slide transitions, entering from the bottom and exiting toward the
        // top.
        val fragment = FavouritesTabFragment()
        fragment.enterTransition = Slide(Gravity.BOTTOM)
        fragment.exitTransition = Slide(Gravity.TOP)
        parentFragmentManager.beginTransaction().apply {
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // add keeps this fragment underneath in fragment_container, and the back stack entry
            // lets Back remove the favourites screen.
            add(R.id.fragment_container, fragment, getString(R.string.favorites))
            addToBackStack(getString(R.string.favorites))
            commit()
        }
    }

}
