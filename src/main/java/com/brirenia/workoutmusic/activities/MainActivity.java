/*
 * Runs the app's main screen: a navigation drawer, a tabbed fragment container and a sliding-up
 * player panel with a collapsed and an expanded view of the current item. Playback state lives in
 * static Constant fields (current lists, item position, radio_type, is_playing, the shared
 * ExoPlayer), and this activity both reads and writes them. Its public methods changePlayPause,
 * changeText, changeSongName, setBuffer and seekBarUpdate redraw the panel from that state. On a
 * fresh start onCreate sets up consent, ads, preferences and the rate-app counters, places
 * FragmentTabLayout, then wires the panel in initComponent; on a restore it only re-checks a
 * drawer item and returns. Drawer items stack overlay fragments through loadFrag, which
 * closeFragByTag and the Back key remove. A sleep timer, an equalizer, a volume popup and rate and
 * exit dialogs hang off the panel and the Back key.
 */
package com.brirenia.workoutmusic.activities;

import static com.brirenia.workoutmusic.fragments.FragmentTabLayout.tabLayout;
import static com.brirenia.workoutmusic.utils.Constant.is_playing;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.transition.Slide;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.labo.kaji.relativepopupwindow.RelativePopupWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.onesignal.OneSignal;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.fragments.AllTabFragment;
import com.brirenia.workoutmusic.fragments.FragmentAbout;
import com.brirenia.workoutmusic.fragments.FragmentRadioStation;
import com.brirenia.workoutmusic.fragments.FragmentSearch;
import com.brirenia.workoutmusic.fragments.FragmentTabLayout;
import com.brirenia.workoutmusic.fragments.ImportExportFragment;
import com.brirenia.workoutmusic.fragments.InfoFragment;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.RadioPlayerService;
import com.brirenia.workoutmusic.services.RadioService;
import com.brirenia.workoutmusic.utils.AppBarLayoutBehavior;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.DatabaseHandler;
import com.brirenia.workoutmusic.utils.SharedPref;
import com.brirenia.workoutmusic.utils.SleepTimeReceiver;
import com.brirenia.workoutmusic.utils.StatusBarView;
import com.brirenia.workoutmusic.utils.Tools;
import com.brirenia.workoutmusic.utils.Utils;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import es.claucookie.miniequalizerlibrary.EqualizerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONException;

/**
 * Also serves as the drawer's item listener, so drawer taps arrive in onNavigationItemSelected
 * below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in initComponent and set again lazily in onNavigationItemSelected; the click handlers
     * use it to find overlay fragments by their tags.
     */
    public FragmentManager fragmentManager;

    ActionBarDrawerToggle actionBarDrawerToggle;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    DatabaseHandler databaseHandler;


    EqualizerView equalizerView;
    /**
     * setBuffer swaps these spinners with lyt_player_expand and lyt_play_collapse while audio
     * buffers.
     */
    public ProgressBar progressBar, progressBarCollapse;
    public SlidingUpPanelLayout slidingUpPanelLayout;
    public View lyt_music_screen;
    /**
     * lyt_collapse is the mini player and the panel's drag handle, lyt_expand the full player;
     * onPanelSlide cross-fades the two.
     */
    public RelativeLayout lyt_expand, lyt_collapse, lyt_seek_bar;
    public LinearLayout lyt_collapse_color, lyt_play_collapse, lyt_player_expand;
    public RoundedImageView img_player;
    /**
     * Filled by changeText and changeSongName; txt_name also marks "nothing selected" when it
     * holds the app name, which the play buttons test.
     */
    public TextView txt_name, txt_song, txt_song_expand, txt_duration, txt_total_duration,
            txt_radio_expand, txt_radio_music_song;
    ImageView img_music_background, img_radio;
    SeekBar seek_bar_song;
    public ImageButton img_previous, img_next, img_play;
    ImageButton img_previous_expand, img_next_expand;
    ImageButton img_collapse;
    ImageButton img_share, img_timer, img_favorite, img_volume;
    FloatingActionButton fab_play_expand;
    Tools tools;
    /**
     * onPanelSlide sets this true when the offset reaches 1 and false when it returns to 0.
     */
    Boolean isExpand = false;
    public SharedPref sharedPref;

    private ConsentInformation consentInformation;
    private InterstitialAd mInterstitialAd;
    private Player.Listener playerListener;
    private AdView bannerAdView;

    /**
     * Assigned in onCreate, so it holds the most recently created instance for as long as the
     * process lives.
     */
    public static MainActivity activity = null;
    /**
     * Static so it survives recreation; onSaveInstanceState writes it and a restored onCreate
     * checks the drawer item at that index.
     */
    private static int selectedIndex = 0;
    private static final String SELECTED_TAG = "selected_index";
    private static final int COLLAPSING_TOOLBAR = 0;
    /**
     * The tab fragment's tag; onBackPressed turns an empty or null tag into the home title.
     */
    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "";
    /**
     * Static per process; both ad loaders return at once while it is false, and
     * initializeMobileAdsSdk uses it to skip a second SDK start.
     */
    public static boolean isMobileAdsInitializeCalled = false;


    /**
     * Recreated on each setupEqualizer call, always on the shared player's current audio session.
     */
    private Equalizer equalizer;
    private LinearLayout equalizerLayout, mainLayout;
    private ImageButton imgEqualizer;
    private ImageButton togglePlayerShuffleBtn;
    private ImageButton togglePlayerRepeatModeBtn;

    /**
     * run calls seekBarUpdate, which posts run again on this handler, so the two form the seek-bar
     * refresh loop; an exception ends only that pass.
     */
    private final Handler seekHandler = new Handler();
    private final Runnable run = () -> {
        try {
            seekBarUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };
    /**
     * Drives the sleep-timer countdown; openTimeDialog and onDestroy clear it with
     * removeCallbacksAndMessages(null).
     */
    Handler handler = new Handler();

    /**
     * Order matters here: the content view must exist before any findViewById, and initComponent
     * must run before the equalizer code below, since it finds imgEqualizer, equalizerLayout and
     * mainLayout.
     */
    @SuppressLint("WrongThread")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Show the consent UI before initializing ads
        adConsentSetup();
        // The consent callbacks started above run later, so they already see this field and the
        // views set up below.
        activity = MainActivity.this;
        AppBarLayout appBarLayout = findViewById(R.id.tab_appbar_layout);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // Replaces the app bar's scroll behaviour with the app's own AppBarLayoutBehavior.
        params.setBehavior(new AppBarLayoutBehavior());



        Constant.is_app_open = true;
        databaseHandler = new DatabaseHandler(this);
         sharedPref = new SharedPref(this);
        sharedPref.setCheckSleepTime();
        tools = new Tools(this);

        // -1 means no target yet; a random target launch count is drawn once and kept until
        // resetRateApp draws a new one.
        if (sharedPref.getNextRateCount() == -1) {
            sharedPref.setNextRateCount(Utils.randomTimesRange());
        }

        // Counts launches until the app is rated; shouldShowRateAppDialog compares this counter
        // with the target count for the play-type prompt.
        if (!sharedPref.getHasRatedApp()) {
            sharedPref.setNextRateCounter(sharedPref.getNextRateCounter() + 1);
        }

        // The back-type prompt's due date is set only once here; after that only resetRateApp
        // moves it.
        if (sharedPref.getNextRateDate() == -1) {
            setNextRateAppDate();
        }

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        View viewHeader = navigationView.getHeaderView(0);
        LinearLayout lytHeaderInfo = viewHeader.findViewById(R.id.lyt_drawer_header_info);
        // The drawer header's info block is always hidden on this screen.
        lytHeaderInfo.setVisibility(View.GONE);

        drawerLayout = findViewById(R.id.drawer_layout);

        // On a restore the FragmentManager brings back its fragments itself; the rest of onCreate,
        // including initComponent, pushNotificationHandler and validate, runs only on a fresh
        // start.
        if (savedInstanceState != null) {
            navigationView.getMenu()
                    .getItem(savedInstanceState.getInt(SELECTED_TAG))
                    .setChecked(true);
            return;
        }
        // A fresh start always begins on the first drawer index.
        selectedIndex = COLLAPSING_TOOLBAR;

        FragmentTabLayout tabLayoutFragment = new FragmentTabLayout();

        // replace without addToBackStack leaves the tab fragment as the base that Home and Back
        // pop down to, never something they remove.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.fragment_container,
                        tabLayoutFragment,
                        COLLAPSING_TOOLBAR_FRAGMENT_TAG
                )
                .commit();

        // pushNotificationHandler reads this launch's intent extras, and validate checks the
        // package name against the backend; both run once per fresh start.
        statusBarView = findViewById(R.id.statusBar);
        initComponent();
        pushNotificationHandler();
        validate();


        // Toggle between showing the equalizerLayout and mainLayout
        if (equalizerLayout.getVisibility() == View.GONE) {
            equalizerLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        } else {
            // A layout that starts visible keeps the equalizer shown and the main layout hidden;
            // otherwise the main layout shows.
            equalizerLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        }

        // While something is playing, set up the equalizer once the player is ready
        if (is_playing) {
            // Kept in playerListener so onDestroy can detach it; it is added only when something
            // is already playing at creation.
            Constant.simpleExoPlayer.addListener(playerListener = new Player.Listener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    // No need to handle this event
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Each time the player reaches READY the equalizer is rebuilt, since a new
                    // item may bring a new audio session.
                    if (playbackState == Player.STATE_READY) {
                        setupEqualizer();
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    // No need to handle this event
                }

            });
        }

        // While playing, the equalizer is rebuilt and each layout's visibility is flipped on its
        // own; while idle, the main layout is forced back and the equalizer hidden.
        imgEqualizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_playing) {
                    setupEqualizer();
                    if (equalizerLayout.getVisibility() == View.VISIBLE) {
                        equalizerLayout.setVisibility(View.GONE);
                    } else {
                        equalizerLayout.setVisibility(View.VISIBLE);
                    }
                    if (mainLayout.getVisibility() == View.VISIBLE) {
                        mainLayout.setVisibility(View.GONE);
                    } else {
                        mainLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    mainLayout.setVisibility(View.VISIBLE);
                    equalizerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Does nothing while Constant.simpleExoPlayer is null; otherwise it replaces the whole
     * contents of equalizerLayout with a label and a slider for each chosen band.
     */
    private void setupEqualizer() {
        if (Constant.simpleExoPlayer != null) {
            // Priority 0 on the player's audio session. Each call releases the previous Equalizer,
            // builds a new one on that session and sets up its sliders from the engine's current
            // levels.
            if (equalizer != null) {
                equalizer.release();
            }
            // Ties the effect to the shared player's session, so it acts only on that player's
            // output.
            equalizer = new Equalizer(0, Constant.simpleExoPlayer.getAudioSessionId());
            equalizer.setEnabled(true);

            // Get the number of frequency bands supported by the Equalizer engine
            short bands = equalizer.getNumberOfBands();

            // Get the level ranges for the Equalizer bands
            final short lowerEqualizerBandLevel = equalizer.getBandLevelRange()[0];
            // Levels are in millibels; index 0 is the lowest allowed level and index 1 the
            // highest, and every slider below is offset by the lowest.
            final short upperEqualizerBandLevel = equalizer.getBandLevelRange()[1];

            Log.d("bands", String.valueOf(bands));

            // Remove the previous equalizer bars
            equalizerLayout.removeAllViews();

            // Create a seek bar for up to five of the frequency bands
            for (short i = 0, count = 0; i < bands && count < 5; i += Math.max(1, bands / 5), count++) {
                // Copied because the listener below needs an effectively final index, which the
                // loop variable is not.
                final short finalI = i;

                // Create a text view to display the frequency of the band
                TextView freqTextView = new TextView(this);
                // getCenterFreq returns milliHertz, so the integer division by 1000 gives whole
                // hertz for the label.
                freqTextView.setText(equalizer.getCenterFreq(i) / 1000 + " Hz");
                freqTextView.setTextColor(getResources().getColor(R.color.white));
                equalizerLayout.addView(freqTextView);

                // Create a seek bar for the band
                SeekBar seekBar = new SeekBar(this);
                // Sliders run from 0, so the span is upper minus lower; for a range of -1500 to
                // 1500 the maximum is 3000.
                seekBar.setMax(upperEqualizerBandLevel - lowerEqualizerBandLevel);
                // Set before the listener is attached, so this starting value does not write back
                // to the engine; a level of 0 in a -1500 to 1500 range shows as progress 1500.
                seekBar.setProgress(equalizer.getBandLevel(i) - lowerEqualizerBandLevel);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Update the Equalizer band level based on the seek bar progress
                        equalizer.setBandLevel(finalI, (short) (progress + lowerEqualizerBandLevel));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // Do nothing
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Do nothing
                    }
                });
                equalizerLayout.addView(seekBar);
            }
        }
    }

    /**
     * Asks for a consent update on every call and, once it returns, shows the consent form if one
     * is required; the push prompt is requested on both the success and the error path.
     */
    private void adConsentSetup() {
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, params, () -> {
            // The consent information state was updated.
            // You are now ready to check if a form is available.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this, loadAndShowError -> {
                        // Placed before the error check, so the push prompt appears whether or not
                        // the form loaded.
                        OneSignal.promptForPushNotifications();
                        if (loadAndShowError != null) {
                            return;
                        }

                        // Consent has been gathered
                        if (consentInformation.canRequestAds()) {
                            // Initialize the Google Mobile Ads SDK.
                            initializeMobileAdsSdk();
                        }
                    }
            );
        }, requestConsentError -> OneSignal.promptForPushNotifications());
        // Use current consent information
        if (consentInformation.canRequestAds()) {
            // Uses consent stored from an earlier launch, so ads can start before the update
            // callback returns; initializeMobileAdsSdk skips a second SDK start.
            initializeMobileAdsSdk();
        }

    }


    /**
     * The flag is static, so the SDK is set up once per process, even when the activity is
     * recreated; a recreated activity then only loads its own ads. The flag is set before the SDK
     * call.
     */
    void initializeMobileAdsSdk() {
        // Once the SDK has been started, its completion callback will not fire again, so the ads
        // are loaded directly.
        if (isMobileAdsInitializeCalled) {
            loadBannerAd();
            loadInterstitialAd();
            return;
        }
        isMobileAdsInitializeCalled = true;

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
            // The completion callback is where both ad formats are first requested in this
            // process.
            loadBannerAd();
            loadInterstitialAd();
        });
    }


    /**
     * Only the icon changes here; a null button, as before initComponent, is skipped.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setPlayerRepeatDrawable(int playerRepeatMode) {

        if (togglePlayerRepeatModeBtn != null) {

            // A value other than OFF, ONE or ALL leaves the current icon as it is.
            switch (playerRepeatMode) {

                case Player.REPEAT_MODE_OFF:
                    togglePlayerRepeatModeBtn.setImageDrawable(
                            ResourcesCompat.getDrawable(getResources(),
                                    R.drawable.exo_controls_repeat_off, null));
                    break;

                case Player.REPEAT_MODE_ONE:
                    togglePlayerRepeatModeBtn.setImageDrawable(
                            ResourcesCompat.getDrawable(getResources(),
                                    R.drawable.exo_controls_repeat_one, null));
                    break;


                case Player.REPEAT_MODE_ALL:
                    togglePlayerRepeatModeBtn.setImageDrawable(
                            ResourcesCompat.getDrawable(getResources(),
                                    R.drawable.exo_controls_repeat_all, null));
                    break;
            }

        }

    }

    /**
     * Passing true flips the stored shuffle flag and passing false re-applies it; the result goes
     * to the icon, the preference and Constant.isShuffleEnabled.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setPlayerShuffleEnabled(boolean toggleShuffle) {

        if (sharedPref != null) {

            // Works as an exclusive-or: stored true with toggle true gives false, stored true with
            // toggle false stays true.
            boolean newShuffleMode = toggleShuffle != sharedPref.getIsPlayerShuffleEnabled();

            if (togglePlayerShuffleBtn != null) {
                if (newShuffleMode) {
                    togglePlayerShuffleBtn.setImageDrawable(
                            ResourcesCompat.getDrawable(getResources(),
                                    R.drawable.exo_controls_shuffle, null));
                } else {
                    togglePlayerShuffleBtn.setImageDrawable(
                            ResourcesCompat.getDrawable(getResources(),
                                    R.drawable.ic_shuffle_off, null));
                }
            }

            // save this for later
            sharedPref.setIsPlayerShuffleEnabled(newShuffleMode);
            Constant.isShuffleEnabled = newShuffleMode;
        }

    }

    private void setPlayerRepeatMode(boolean toggleMode) {

        if (sharedPref != null) {

            // Values follow the ExoPlayer constants. Passing false re-applies the stored mode
            // without stepping it. Any unknown stored value steps to ALL.
            int currentMode = sharedPref.getPlayerRepeatMode();

            // cycle: off -> all -> one -> off
            if (toggleMode) {
                switch (currentMode) {
                    case Player.REPEAT_MODE_ONE:
                        currentMode = Player.REPEAT_MODE_OFF;
                        break;

                    case Player.REPEAT_MODE_ALL:
                        currentMode = Player.REPEAT_MODE_ONE;
                        break;

                    default:
                        currentMode = Player.REPEAT_MODE_ALL;
                        break;
                }
            }


            // The icon, the preference and Constant.playerRepeatMode always receive the same mode,
            // and only then is the player touched.
            setPlayerRepeatDrawable(currentMode);
            sharedPref.setPlayerRepeatMode(currentMode);
            Constant.playerRepeatMode = currentMode;

            if (Constant.simpleExoPlayer != null) {
                if (currentMode == Player.REPEAT_MODE_ONE) {
                    // repeat one is looped by the player itself
                    Constant.simpleExoPlayer.setRepeatMode(currentMode);
                } else {
                    // OFF and ALL both leave the player itself not looping; for ALL only the
                    // stored value and Constant.playerRepeatMode carry the mode.
                    Constant.simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
                }
            }

        }

    }

    /**
     * Filled from the launch intent's "nid" extra by pushNotificationHandler; 0 means none.
     */
    long notificationId = 0;
    /**
     * Filled from the "external_link" extra; the handler opens it only when it is non-empty and
     * not "no_url".
     */
    String page_url = "";
    StatusBarView statusBarView;
    Boolean isCancelled = false;

    /**
     * After a 100 ms delay, opens ActivityWebView with the link only when the notification id is
     * 0; a launch with a non-zero "nid" opens nothing.
     */
    public void pushNotificationHandler() {
        if (getIntent().hasExtra("nid")) {
            notificationId = getIntent().getLongExtra("nid", 0);
            page_url = getIntent().getStringExtra("external_link");
        }
        new Handler().postDelayed(() -> {
            if (!isCancelled) {
                if (notificationId == 0) {
                    if (page_url != null && !page_url.equals("")) {
                        if (!page_url.equals("no_url")) {
                            Intent intent = new Intent(getApplicationContext(), ActivityWebView.class);
                            intent.putExtra("url", page_url);
                            startActivity(intent);
                        }
                    }
                }
            }
        }, 100);
    }

    /**
     * Must run after setContentView; it finds the panel views, re-applies the stored shuffle and
     * repeat modes, syncs with a running service and then wires every panel control.
     */
    public void initComponent() {
        imgEqualizer = findViewById(R.id.img_equalizer);
        equalizerLayout = findViewById(R.id.equalizerLayout);
        mainLayout = findViewById(R.id.mainLayout);


        bannerAdView = findViewById(R.id.ad_view_main);

        fragmentManager = getSupportFragmentManager();

        slidingUpPanelLayout = findViewById(R.id.sliding_layout);
        lyt_music_screen = findViewById(R.id.layout_music_player);
        img_music_background = findViewById(R.id.img_music_background);
        equalizerView = findViewById(R.id.equalizer_view);
        progressBar = findViewById(R.id.progress_bar);
        progressBarCollapse = findViewById(R.id.progress_bar_collapse);
        seek_bar_song = findViewById(R.id.seek_bar_song);
        img_share = findViewById(R.id.img_share);
        img_timer = findViewById(R.id.img_timer);
        img_player = findViewById(R.id.img_cover_small);
        img_previous = findViewById(R.id.img_player_previous);
        img_previous_expand = findViewById(R.id.img_previous_expand);
        img_next = findViewById(R.id.img_player_next);
        img_next_expand = findViewById(R.id.img_next_expand);
        img_play = findViewById(R.id.img_player_play);
        img_favorite = findViewById(R.id.img_favorite);
        img_volume = findViewById(R.id.img_volume);
        img_collapse = findViewById(R.id.img_collapse);
        txt_name = findViewById(R.id.txt_radio_name);
        txt_song = findViewById(R.id.txt_metadata);
        fab_play_expand = findViewById(R.id.fab_play);
        img_radio = findViewById(R.id.img_cover_large);
        txt_radio_expand = findViewById(R.id.txt_radio_name_expand);
        txt_radio_music_song = findViewById(R.id.txt_radio_music_expand);
        txt_song_expand = findViewById(R.id.txt_metadata_expand);
        txt_duration = findViewById(R.id.txt_song_duration);
        txt_total_duration = findViewById(R.id.txt_total_duration);


        togglePlayerShuffleBtn = findViewById(R.id.toggle_shuffle);

        togglePlayerShuffleBtn.setOnClickListener(view -> setPlayerShuffleEnabled(true));
        togglePlayerRepeatModeBtn = findViewById(R.id.toggle_repeat);
        togglePlayerRepeatModeBtn.setOnClickListener(view -> setPlayerRepeatMode(true));

        // false re-applies the stored values, so the icons, Constant and the player match the
        // preferences at startup.
        setPlayerShuffleEnabled(false);
        setPlayerRepeatMode(false);

        lyt_player_expand = findViewById(R.id.lyt_player_expand);
        lyt_play_collapse = findViewById(R.id.lyt_play_collapse);
        lyt_seek_bar = findViewById(R.id.lyt_song_seek_bar);
        lyt_collapse = findViewById(R.id.lyt_collapse);
        lyt_collapse_color = findViewById(R.id.lyt_collapse_color);
        lyt_expand = findViewById(R.id.ll_expand);
        // Starts fully transparent so the expanded view fades in as onPanelSlide raises its alpha.
        lyt_expand.setAlpha(0);

        // Offline, the titles show the app name, which the play buttons later read as "nothing
        // selected".
        if (!tools.isNetworkAvailable()) {
            txt_name.setText(getResources().getString(R.string.app_name));
            txt_radio_expand.setText(getResources().getString(R.string.app_name));
            txt_song.setText(getResources().getString(R.string.internet_not_connected));
            txt_song_expand.setText(getResources().getString(R.string.internet_not_connected));
            lyt_seek_bar.setVisibility(View.GONE);
        }
        // Syncs the icons, texts and seek bar with a service instance that may still exist from an
        // earlier activity.
        setIfPlaying();
        // The favourite star is hidden for items whose category is "new", compared trimmed and
        // lower-cased; with an empty list it stays visible.
        if (isServiceRunning()) {
            if (!Constant.currentPlayList.isEmpty()) {
                if (Constant.currentPlayList.get(Constant.playerItemPosition).getCategory_name().toLowerCase().trim().equals("new")) {
                    img_favorite.setVisibility(View.INVISIBLE);
                } else {
                    img_favorite.setVisibility(View.VISIBLE);
                }
            } else {
                img_favorite.setVisibility(View.VISIBLE);
            }
        }


        seek_bar_song.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            // Only the release seeks: progress is a percentage of the current item's duration,
            // turned into a position through Tools, and any failure (such as an empty list or a
            // null player) is only logged.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                try {
                    int currentPosition = (int) Tools.getSeekFromPercentage(progress,
                            Tools.calculateTime(Constant.currentPlayList.get(Constant.playerItemPosition).getDuration()));
                    Constant.simpleExoPlayer.seekTo(currentPosition);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The checks run in order and only the first match acts: a visible search, info,
        // import/export, favourite or recent overlay, while FragmentRadioStation reports its
        // service running, is closed and tab index 2 is selected.
        lyt_collapse_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Fragment SF = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.search_fragment));
                Fragment INFO = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.info_fragment));
                Fragment EX_IM = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.export_import_fragment));
                Fragment FAV = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.list_of_your_favorite_music));
                Fragment Recent = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.list_of_your_reccent_music));
                Fragment All = fragmentManager.findFragmentByTag(AllTabFragment.catagoryTag);
                // Tab indices: 0 sets leftTabPosition, 1 middleTabPosition, 2 rightTabPosition;
                // they are recomputed on every tap.
                rightTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 2;
                middleTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 1;
                leftTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 0;

                isRadioService = FragmentRadioStation.getInstance().isRadioServiceRunning();

                if (SF != null && SF.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    Log.d("MainActivity", "searchfragment");
                    tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                    FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    closeFragByTag(fragmentManager, SF);
                    // The drawer only allows opening an item while it is unchecked, so unchecking
                    // here lets it be opened again.
                    if (navigationView != null) {
                        final MenuItem favorite_menu_item = navigationView.getMenu()
                                .findItem(R.id.drawer_favorite);
                        if (favorite_menu_item.isChecked()) {
                            favorite_menu_item.setChecked(false);
                        }
                    }
                } else if (INFO != null && INFO.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    Log.d("MainActivity", "infofragment");
                    tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                    FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    closeFragByTag(fragmentManager, INFO);
                    if (navigationView != null) {
                        final MenuItem info_menu_item = navigationView.getMenu().findItem(R.id.drawer_info);
                        if (info_menu_item.isChecked()) {
                            info_menu_item.setChecked(false);
                        }
                    }
                } else if (EX_IM != null && EX_IM.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    Log.d("MainActivity", "exImportfragment");
                    tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                    FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    closeFragByTag(fragmentManager, EX_IM);
                    if (navigationView != null) {
                        final MenuItem importExport_menu_item = navigationView.getMenu().findItem(R.id.drawer_importExport);
                        if (importExport_menu_item.isChecked()) {
                            importExport_menu_item.setChecked(false);
                        }
                    }
                } else if (FAV != null && FAV.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    Log.d("MainActivity", "favoritfragment");
                    tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                    FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    closeFragByTag(fragmentManager, FAV);
                } else if (Recent != null && Recent.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    Log.d("MainActivity", "recentfragment");
                    tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                    FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    closeFragByTag(fragmentManager, Recent);
                } else if ((SF == null) && (EX_IM == null) && (INFO == null) && (FAV == null) && (Recent == null) && (rightTabPosition) && (isServiceRunning())) {
                    slidingUpPanelLayout.setTouchEnabled(false);
                } else if (All != null && All.isVisible() && isRadioService && (middleTabPosition)) {
                    Log.d("MainActivity", "catagoryfragment");
                    closeFragByTag(fragmentManager, All);
                    tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                    FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                } else {
                    Log.d("MainActivity", "else");
                    if (FragmentRadioStation.getInstance().isRadioServiceRunning()) {
                        tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                        FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    } else {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                }
            }
        });

        // An empty listener still makes the view clickable, so taps on it are consumed instead of
        // passing to views below; the same holds for lyt_expand.
        lyt_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        lyt_expand.setOnClickListener(view -> {
        });

        // Only the mini player can drag the panel.
        slidingUpPanelLayout.setDragView(lyt_collapse);
        slidingUpPanelLayout.setShadowHeight(0);
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View view, float slideOffset) {
                // Offset 0 is fully collapsed and 1 fully expanded; at 0.25 the mini player's
                // alpha is 0.75 and the full player's 0.25.
                if (slideOffset == 0) {
                    isExpand = false;
                    lyt_expand.setVisibility(View.GONE);
                } else if (slideOffset > 0 && slideOffset < 1) {
                    if (lyt_expand.getVisibility() == View.GONE) {
                        lyt_expand.setVisibility(View.VISIBLE);
                    }
                    if (lyt_collapse.getVisibility() == View.GONE) {
                        lyt_collapse.setVisibility(View.VISIBLE);
                    }
                    lyt_collapse.setAlpha(1 - (slideOffset));
                    if (isExpand) {
                        lyt_expand.setAlpha((slideOffset));
                    } else {
                        lyt_expand.setAlpha((0 + (slideOffset)));
                    }
                } else {
                    isExpand = true;
                    lyt_collapse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            }
        });

        // On tab index 2, stops RadioPlayerService if it runs and clears its list, appends a
        // shuffled copy of the latest stations to Constant.currentRadioList, plays through
        // FragmentRadioStation and shows pause icons.
        img_play.setOnClickListener(view -> {

            if (FragmentTabLayout.tabLayout.getSelectedTabPosition() == 2) {
                Log.d(getClass().getSimpleName(), " on tab 2 img_play");
                if (isServiceRunning()) {
                    Constant.currentPlayList.clear();
                    Intent intent = new Intent(view.getContext(), RadioPlayerService.class);
                    intent.setAction("com.brirenia.workoutmusic.action.STOP");
                    view.getContext().stopService(intent);

                }
                Constant.currentRadioList.addAll(FragmentRadioStation.shuffleList(FragmentRadioStation.getInstance().arrayList_radio_latest));
                FragmentRadioStation.getInstance().clickPlay(Constant.currentRadioItemPosition, Constant.radio_type);
                FragmentRadioStation.binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));
                img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));

            } else {
                Log.d(getClass().getSimpleName(), " on other tab img_play");
                // On other tabs nothing happens offline or while txt_name still holds the app
                // name; a running radio-side service sends the user to tab index 2 instead of
                // playing here.
                if (!tools.isNetworkAvailable()) {
                    Toast.makeText(this, getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
                } else if (txt_name.getText().equals(getString(R.string.app_name))) {
                    Toast.makeText(this, getResources().getString(R.string.no_radio_selected), Toast.LENGTH_SHORT).show();
                } else {
                    if (FragmentRadioStation.getInstance().isRadioServiceRunning()) {
                        TabLayout.Tab tabRight = FragmentTabLayout.tabLayout.getTabAt(2);
                        FragmentTabLayout.tabLayout.selectTab(tabRight, true);
                    } else {
                        clickPlay(Constant.playerItemPosition, Constant.radio_type);
                    }

                }
            }
        });

        // Flips is_playing before clickPlay runs, then stops RadioService and clears the radio
        // list if FragmentRadioStation reports it running.
        fab_play_expand.setOnClickListener(view -> {
            if (!tools.isNetworkAvailable()) {
                Toast.makeText(this, getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            } else if (txt_name.getText().equals(getString(R.string.app_name))) {
                Toast.makeText(this, getResources().getString(R.string.no_radio_selected), Toast.LENGTH_SHORT).show();
            } else {
                is_playing = !is_playing;
                clickPlay(Constant.playerItemPosition, Constant.radio_type);

                if (FragmentRadioStation.getInstance().isRadioServiceRunning()) {
                    Constant.currentRadioList.clear();
                    Intent intent = new Intent(view.getContext(), RadioService.class);
                    // RadioService's actions use their own prefix, unlike RadioPlayerService's
                    // "com.brirenia.workoutmusic.action." actions.
                    intent.setAction("com.brirenia.workoutmusicRadioService.action.STOP");
                    view.getContext().stopService(intent);
                }
            }
        });
        // A visible overlay (favourite only on tab index 2, recent only on tab index 0) with the
        // radio-side service running skips the station through FragmentRadioStation; without a
        // match the skip goes to FragmentRadioStation on tab index 2 and to togglePlayPosition
        // elsewhere.
        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment SF = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.search_fragment));
                Fragment INFO = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.info_fragment));
                Fragment EX_IM = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.export_import_fragment));
                Fragment FAV = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.favorite_fragment));
                Fragment Recent = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.recent_fragment));
                rightTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 2;
                middleTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 1;
                leftTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 0;

                isRadioService = FragmentRadioStation.getInstance().isRadioServiceRunning();


                if (SF != null && SF.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    next = true;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (INFO != null && INFO.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    next = true;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (EX_IM != null && EX_IM.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    next = true;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (FAV != null && FAV.isVisible() && isRadioService && (rightTabPosition)) {
                    next = true;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (Recent != null && Recent.isVisible() && isRadioService && (leftTabPosition)) {
                    next = true;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if ((SF == null) && (EX_IM == null) && (INFO == null) && (FAV == null) && (Recent == null) && (rightTabPosition) && (isServiceRunning())) {
                    // no skip here while the music player service runs on the radio tab
                    next = true;
                } else {
                    next = true;
                    if (rightTabPosition) {
                        FragmentRadioStation.getInstance().togglePlayPosition(next);
                    } else {
                        MainActivity.this.togglePlayPosition(next);
                    }
                }
            }
        });
        // The expanded-player buttons always go through togglePlayPosition, whatever the tab or
        // overlays.
        img_next_expand.setOnClickListener(view -> {
            next = true;
            togglePlayPosition(next);
        });

        // Mirrors img_next with next = false, except that with no overlay on tab index 2 it steps
        // back through FragmentRadioStation when its service runs.
        img_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment SF = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.search_fragment));
                Fragment INFO = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.info_fragment));
                Fragment EX_IM = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.export_import_fragment));
                Fragment FAV = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.favorite_fragment));
                Fragment Recent = fragmentManager.findFragmentByTag(MainActivity.this.getString(R.string.recent_fragment));
                rightTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 2;
                middleTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 1;
                leftTabPosition = FragmentTabLayout.tabLayout.getSelectedTabPosition() == 0;

                isRadioService = FragmentRadioStation.getInstance().isRadioServiceRunning();

                if (SF != null && SF.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    next = false;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (INFO != null && INFO.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    next = false;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (EX_IM != null && EX_IM.isVisible() && isRadioService && (rightTabPosition || middleTabPosition || leftTabPosition)) {
                    next = false;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (FAV != null && FAV.isVisible() && isRadioService && (rightTabPosition)) {
                    next = false;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if (Recent != null && Recent.isVisible() && isRadioService && (leftTabPosition)) {
                    next = false;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                } else if ((SF == null) && (EX_IM == null) && (INFO == null) && (FAV == null) && (Recent == null) && (rightTabPosition) && (isRadioService)) {
                    next = false;
                    FragmentRadioStation.getInstance().togglePlayPosition(next);
                }
                else {
                    next = false;
                    if (rightTabPosition) {
                        FragmentRadioStation.getInstance().togglePlayPosition(next);
                    } else {
                        MainActivity.this.togglePlayPosition(next);
                    }
                }

            }
        });
        img_previous_expand.setOnClickListener(view -> {
            next = false;
            togglePlayPosition(next);
        });
        // A running timer shows its countdown; otherwise the picker opens to set one.
        img_timer.setOnClickListener(view -> {
            if (sharedPref.getIsSleepTimeOn()) {
                openTimeDialog();
            } else {
                openTimeSelectDialog();
            }
        });
        // Shares the current item's name and this package's store page as plain text; with an
        // empty list nothing happens.
        img_share.setOnClickListener(view -> {
            if (!Constant.currentPlayList.isEmpty()) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String str = getString(R.string.share_radio_text) + " - " + Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name() +
                        "\n" + getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, str);
                startActivity(shareIntent);
            }
        });
        img_collapse.setOnClickListener(view -> slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        img_volume.setOnClickListener(view -> changeVolume(view.getContext()));

        // Works only online with a non-empty list: an id missing from "tbl_radio_favorite" is
        // added, and one whose first returned row has the same id is removed; the star icon
        // follows.
        img_favorite.setOnClickListener(view -> {
            if (tools.isNetworkAvailable()) {

                if (!Constant.currentPlayList.isEmpty()) {
                    List<ItemRadio> rowFav = databaseHandler.getRadio("tbl_radio_favorite",
                            Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_id());
                    if (rowFav.isEmpty()) {
                        databaseHandler.addRadio("tbl_radio_favorite",
                                Constant.currentPlayList.get(Constant.playerItemPosition));
                        Toast.makeText(getApplicationContext(), getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                        img_favorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_white));
                    } else {
                        if (rowFav.get(0).getRadio_id().equals(Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_id())) {
                            databaseHandler.removeRadio("tbl_radio_favorite",
                                    Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_id());
                            Toast.makeText(getApplicationContext(), getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                            img_favorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_outline));
                        }
                    }
                }

            }
        });

    }


    /**
     * Removes the fragment, then pops the back stack up to and including the entry named by its
     * tag; loadFrag names each entry with the fragment's tag, which is what pairs the two.
     */
    public void closeFragByTag(FragmentManager manager, Fragment fragment) {
        if (manager != null && fragment != null) {
            String tag = fragment.getTag();
            FragmentTransaction trans = manager.beginTransaction();
            /*
              * Remove fragment
              */
            trans.remove(fragment);
            trans.commit();
            /*
              * Pop off fragment
              */
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }


    /**
     * Only the drawer index is saved; the FragmentManager keeps its own fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_TAG, selectedIndex);
    }

    /**
     * Shared by the click handlers, each of which reassigns them before reading; next records the
     * last skip direction.
     */
    Boolean isRadioService, rightTabPosition = false, leftTabPosition = false, middleTabPosition = false, next = true;
    TabLayout.Tab tabRight;

    /**
     * On a restore initComponent never ran, so fragmentManager may still be null and is fetched
     * here.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        hideKeyboard();
        if (drawerLayout != null)
            drawerLayout.closeDrawer(GravityCompat.START);
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (menuItem.getItemId() == R.id.drawer_home) {

            // Pops each entry one at a time, down to the tab fragment, which was never on the back
            // stack.
            int backStackEntryCount = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < backStackEntryCount; i++) {
                fragmentManager.popBackStack();

            }
            showInterstitialAd();

            return true;
        }
//Search fragment
        else if (menuItem.getItemId() == R.id.drawer_favorite) {
            // This item opens FragmentSearch under the search tag that the panel handlers look
            // for, and only while unchecked, so a second tap does nothing until a close or Back
            // unchecks it.
            if (!menuItem.isChecked()) {
                menuItem.setChecked(true);
                FragmentSearch fragmentFav = new FragmentSearch();
                fragmentFav.setEnterTransition(new Slide(GravityCompat.END));
                fragmentFav.setExitTransition(new Slide(GravityCompat.START));
                loadFrag(fragmentFav, fragmentManager, getString(R.string.search_fragment));
                showInterstitialAd();
            }
            return true;
        }
        else if (menuItem.getItemId() == R.id.drawer_importExport) {
            // Opens on every tap, checked or not; loadFrag clears earlier overlays first.
            ImportExportFragment importExport = new ImportExportFragment();
            importExport.setEnterTransition(new Slide(GravityCompat.END));
            importExport.setExitTransition(new Slide(GravityCompat.START));
            loadFrag(importExport, fragmentManager, getString(R.string.export_import_fragment));
            showInterstitialAd();
            return true;
        }

//Info fragment
        else if (menuItem.getItemId() == R.id.drawer_info) {
            // Opens only while the item is unchecked.
            if (!menuItem.isChecked()) {
                InfoFragment fragmentInfo = new InfoFragment();
                fragmentInfo.setEnterTransition(new Slide(GravityCompat.END));
                fragmentInfo.setExitTransition(new Slide(GravityCompat.START));
                loadFrag(fragmentInfo, fragmentManager, getString(R.string.info_fragment));
                showInterstitialAd();
            }
            return true;
        }

//More apps
        else if (menuItem.getItemId() == R.id.drawer_more) {
            showInterstitialAd();
            // The link comes from a string resource.
            Intent intent_more_apps = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.play_more_apps)));
            startActivity(intent_more_apps);
            return true;
        }

//Rate app
        else if (menuItem.getItemId() == R.id.drawer_rate) {
            showInterstitialAd();
            final String appPackageName = getPackageName();
            try {
                // The market: scheme is tried first and the web store page is the fallback when no
                // app handles it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            return true;
        }

//About fragment
        else if (menuItem.getItemId() == R.id.drawer_about) {
            if (!menuItem.isChecked()) {
                menuItem.setChecked(true);
                FragmentAbout fragmentAbout = new FragmentAbout();
                fragmentAbout.setEnterTransition(new Slide(GravityCompat.END));
                fragmentAbout.setExitTransition(new Slide(GravityCompat.START));
                loadFrag(fragmentAbout, fragmentManager, getString(R.string.about_fragment));
                showInterstitialAd();
            }
            return true;
        }
        // Unknown ids return false so the drawer does not mark them selected.
        return false;
    }

    /**
     * Needs drawerLayout, so it must be called after onCreate has found it; the banner is hidden
     * while the drawer is open and shown again when it closes.
     */
    public void  setupNavigationDrawer(Toolbar toolbar) {

        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                if (bannerAdView != null) {

                    if (bannerAdView.getVisibility() != View.GONE) {
                        bannerAdView.setVisibility(View.GONE);
                    }
                }
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (bannerAdView != null) {

                    if (bannerAdView.getVisibility() != View.VISIBLE) {
                        bannerAdView.setVisibility(View.VISIBLE);
                    }
                }
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Syncs the toggle icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Pops every entry, then adds the fragment above the tab fragment and names its back-stack
     * entry with the tag; both are queued in that order, so the new fragment ends up as the only
     * entry.
     */
    public void loadFrag(Fragment fragment, FragmentManager manager, String tag) {
        if (manager != null && fragment != null) {
            final int count = manager.getBackStackEntryCount();
            for (int i = 0; i < count; ++i) {
                manager.popBackStack();
            }

            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(R.id.fragment_container, fragment, tag)
                    .addToBackStack(tag);

            transaction.commit();
        }
    }

    /**
     * Nothing happens with an empty list; without a service instance one is created and
     * initialised with the current item first.
     */
    public void togglePlayPosition(Boolean next) {
        if (!Constant.currentPlayList.isEmpty()) {
            if (RadioPlayerService.getInstance() == null) {
                ItemRadio radio = Constant.currentPlayList.get(Constant.playerItemPosition);
                if (radio == null) {
                    return;
                }
                RadioPlayerService.createInstance().initialize(this, radio);
            }

            Intent intent = new Intent(this, RadioPlayerService.class);
            if (next) {
                // On tab index 2 the skip only switches to tab index 1, and the service is started
                // without an action.
                if (FragmentTabLayout.tabLayout.getSelectedTabPosition() == 2) {
                    TabLayout.Tab tabAll = FragmentTabLayout.tabLayout.getTabAt(1);
                    FragmentTabLayout.tabLayout.selectTab(tabAll, true);

                } else {
                    intent.setAction("com.brirenia.workoutmusic.action.NEXT");
                }

            } else {
                if (FragmentTabLayout.tabLayout.getSelectedTabPosition() == 2) {
                    TabLayout.Tab tabAll = FragmentTabLayout.tabLayout.getTabAt(1);
                    FragmentTabLayout.tabLayout.selectTab(tabAll, true);

                } else {
                    intent.setAction("com.brirenia.workoutmusic.action.PREVIOUS");
                }

            }
            // Started with startService, not startForegroundService as in clickPlay.
            startService(intent);

        }
    }

    /**
     * The position and type are stored before the empty check, so they change even when nothing
     * can play.
     */
    public void clickPlay(int position, Boolean isRadio) {
        Constant.radio_type = isRadio;
        Constant.playerItemPosition = position;
        if (Constant.currentPlayList.isEmpty()) {
            return;
        }

        ItemRadio radio = Constant.currentPlayList.get(Constant.playerItemPosition);
        if (radio == null) {
            return;
        }
        if (img_favorite != null) {
            if (radio.getCategory_name().toLowerCase().trim().equals("new")) {
                img_favorite.setVisibility(View.INVISIBLE);
            } else {
                img_favorite.setVisibility(View.VISIBLE);
            }
        }

        Intent intent = new Intent(this, RadioPlayerService.class);
        RadioPlayerService instance = RadioPlayerService.getInstance();

        // Same station id as the one playing toggles play and pause; a different one, or none
        // playing, re-initialises the service and sends PLAY; with no instance one is created
        // first.
        if (instance != null) {
            instance.initNewContext(this);
            if (instance.getPlayingRadioStation() != null) {
                if (!radio.getRadio_id().equals(instance.getPlayingRadioStation().getRadio_id())) {
                    instance.initialize(this, radio);
                    intent.setAction("com.brirenia.workoutmusic.action.PLAY");
                } else {
                    intent.setAction("com.brirenia.workoutmusic.action.TOGGLE_PLAY_PAUSE");
                }
            } else {
                instance.initialize(this, radio);
                intent.setAction("com.brirenia.workoutmusic.action.PLAY");
            }
        } else { // instance is null -> create one
            RadioPlayerService.createInstance().initialize(this, radio);
            intent.setAction("com.brirenia.workoutmusic.action.PLAY");
        }


        // From Android 8 the service must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Writes Constant.is_playing first. With true, RadioPlayerService.getInstance() must be
     * non-null, since its playing station is read directly; nothing else changes when that station
     * or the tab layout is null.
     */
    public void changePlayPause(Boolean is_playing) {
        Constant.is_playing = is_playing;
        if (is_playing) {

            ItemRadio radio = RadioPlayerService.getInstance().getPlayingRadioStation();

            if (radio != null && tabLayout != null) {
                // On tab index 2 the mini player and the radio fragment's button show the play
                // arrow and only the text is refreshed; elsewhere text, star and pause icons
                // update and the bars animate.
                if (tabLayout.getSelectedTabPosition() == 2) {
                    Log.d(getClass().getSimpleName(), "if changePlayPause");
                    Log.d(getClass().getSimpleName(), String.valueOf(tabLayout.getSelectedTabPosition()));
                    if (MainActivity.this.img_play != null) {
                        MainActivity.this.img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white));
                    }
                    FragmentRadioStation.binding.fabPlay.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white));
                    MainActivity.this.changeText(radio);
                } else {
                    Log.d(getClass().getSimpleName(), "else changePlayPause");
                    Log.d(getClass().getSimpleName(), String.valueOf(tabLayout.getSelectedTabPosition()));
                    MainActivity.this.changeText(radio);
                    MainActivity.this.changeFav(radio);

                    if (MainActivity.this.img_play != null) {
                        MainActivity.this.img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));
                    }

                    if (MainActivity.this.fab_play_expand != null) {
                        MainActivity.this.fab_play_expand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));
                    }

                    if (MainActivity.this.equalizerView != null) {
                        MainActivity.this.equalizerView.animateBars();
                    }

                }
            }

        } else {

            // Not playing: text and star come from the current list item, every play control shows
            // the play arrow and the bars stop.
            if (!Constant.currentPlayList.isEmpty()) {
                this.changeText(Constant.currentPlayList.get(Constant.playerItemPosition));
                this.changeFav(Constant.currentPlayList.get(Constant.playerItemPosition));
            }

            if (this.img_play != null) {
                this.img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white));
            }

            if (this.fab_play_expand != null) {
                this.fab_play_expand.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white));
            }

            if (this.equalizerView != null) {
                this.equalizerView.stopBars();
            }
        }
    }


    public void changeFav(ItemRadio radio) {
        checkFav(radio.getRadio_id());
    }

    /**
     * The star is filled when the id is in "tbl_radio_favorite", the table the favourite button
     * also writes.
     */
    public void checkFav(String id) {
        if (img_favorite != null) {
            if (databaseHandler.radioExists("tbl_radio_favorite", id)) {
                img_favorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_white));
            } else {
                img_favorite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star_outline));
            }
        }
    }

    /**
     * Does nothing while the tab layout is null; on tab index 2 the mini player shows the app icon
     * and a fixed title, with its play icon following RadioService and panel dragging turned off.
     */
    public void changeText(ItemRadio radio) {

        if (tabLayout != null) {
            if (tabLayout.getSelectedTabPosition() == 2) {
                Log.d(getClass().getSimpleName(), "if changeText");
                Log.d(getClass().getSimpleName(), String.valueOf(tabLayout.getSelectedTabPosition()));
                if (this.img_player != null) {
                    Picasso.get().load(R.drawable.app_icon)
                            .placeholder(R.drawable.app_icon)
                            .resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio).centerCrop().into(this.img_player);
                }

                if (txt_name != null) {
                    txt_name.setText(getString(R.string.workout_radio));
                }
                if (txt_song != null) {
                    txt_song.setVisibility(View.GONE);
                }

                if (RadioService.getInstance() != null) {
                    if (this.img_play != null) {
                        if (RadioService.getInstance().isPlaying()) {
                            this.img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_white));
                        } else {
                            this.img_play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_arrow_white));
                        }
                    }
                }

                if (slidingUpPanelLayout != null) {
                    slidingUpPanelLayout.setTouchEnabled(false);
                }

            }

            else {
                Log.d(getClass().getSimpleName(), "else changeText");
                Log.d(getClass().getSimpleName(), String.valueOf(tabLayout.getSelectedTabPosition()));
                if (txt_song != null) {
                    txt_song.setVisibility(View.VISIBLE);
                }
                // For radio items the song line shows metadata and the timer is offered; other
                // items show the duration and the seek bar and hide the timer.
                if (Constant.radio_type) {
                    changeSongName(Constant.metadata);
                    if (txt_song_expand != null) {
                        txt_song_expand.setVisibility(View.VISIBLE);
                    }
                    if (img_timer != null) {
                        img_timer.setVisibility(View.VISIBLE);
                    }
                    if (lyt_seek_bar != null) {
                        lyt_seek_bar.setVisibility(View.GONE);
                    }

                } else {
                    if (txt_total_duration != null) {
                        txt_total_duration.setText(radio.getDuration());
                    }

                    if (txt_radio_music_song != null) {
                        txt_radio_music_song.setText("");
                    }
                    if (txt_song != null) {
                        txt_song.setText("");
                    }
                    if (txt_song_expand != null) {
                        txt_song_expand.setText(radio.getRadio_name());
                        txt_song_expand.setVisibility(View.INVISIBLE);
                    }
                    if (img_timer != null) {
                        img_timer.setVisibility(View.GONE);
                    }
                    if (lyt_seek_bar != null) {
                        lyt_seek_bar.setVisibility(View.VISIBLE);
                    }

                }

                if (txt_name != null) {
                    txt_name.setText(radio.getRadio_name());
                }
                if (txt_radio_expand != null) {
                    txt_radio_expand.setText(radio.getRadio_name());
                }

                // While not playing, the song lines show the item's category.
                if (is_playing != true) {

                    if (txt_song != null) {
                        txt_song.setText(radio.getCategory_name());
                    }

                    if (txt_song_expand != null) {
                        txt_song_expand.setText(radio.getCategory_name());
                    }

                }

                // Rounded 8 dp corners, not an oval, for the large cover only.
                Transformation transformation = new RoundedTransformationBuilder()
                        .cornerRadiusDp(8)
                        .oval(false)
                        .build();
                if (img_music_background != null) {
                    // The background is the same image blurred with radius 25 and sampling 1; the
                    // placeholder shows until it loads.
                    Picasso.get().load("https://www.radio-backend.example/workoutmusicv4/upload/" + radio.getRadio_image()).transform(new BlurTransformation(this, 25, 1))
                            .placeholder(R.drawable.ic_artwork).into(img_music_background);

                }
                if (img_radio != null) {
                    Picasso.get().load("https://www.radio-backend.example/workoutmusicv4/upload/" + radio.getRadio_image())
                            .placeholder(R.drawable.ic_artwork)
                            .transform(transformation).into(img_radio);
                }

                if (this.img_player != null) {
                    Picasso.get().load("https://www.radio-backend.example/workoutmusicv4/upload/" + radio.getRadio_image())
                            .placeholder(R.drawable.ic_artwork)
                            .resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio).centerCrop().into(this.img_player);
                }
                if (txt_name != null) {
                    txt_name.setText(radio.getRadio_name());
                }

                changeSongName(Constant.metadata);

                if (slidingUpPanelLayout != null) {
                    slidingUpPanelLayout.setTouchEnabled(true);
                }

            }
        }

    }

    /**
     * The value is stored even when the views are null, so later changeText calls can show it.
     */
    public void changeSongName(String name) {
        Constant.metadata = name;
        if (txt_song != null) {
            if (txt_song_expand != null && txt_song != null) {
                txt_song.setText(name);
                txt_song_expand.setText(name);
            }
        }
    }

    /**
     * Rebinds a surviving service instance to this activity, then syncs the play state and seek
     * bar; with no instance everything shows as paused.
     */
    public void setIfPlaying() {
        if (RadioPlayerService.getInstance() != null) {
            RadioPlayerService.getInstance().initNewContext(this);
            changePlayPause(RadioPlayerService.getInstance().isPlaying());
            this.seekBarUpdate();
        } else {
            this.changePlayPause(false);
        }
    }

    public void seekBarUpdate() {
        try {
            // Only non-radio items with the app open are updated; the rest returns without
            // rescheduling.
            if (!Constant.radio_type) {
                if (Constant.is_app_open) {
                    if (this.seek_bar_song != null) {
                        // Progress is the position as a percentage of the item's parsed duration;
                        // the secondary bar shows the player's buffered percentage.
                        seek_bar_song.setProgress(Tools.getProgressPercentage(Constant.simpleExoPlayer.getCurrentPosition(), Tools.calculateTime(Constant.currentPlayList.get(Constant.playerItemPosition).getDuration())));
                        seek_bar_song.setSecondaryProgress(Constant.simpleExoPlayer.getBufferedPercentage());
                    }
                    if (txt_duration != null) {
                        txt_duration.setText(Tools.milliSecondsToTimer(Constant.simpleExoPlayer.getCurrentPosition()));
                    }

                    if (RadioPlayerService.getInstance().isPlaying()) {
                        // Removing first keeps a single pending update; the loop stops once the
                        // service no longer plays and restarts on the next call.
                        seekHandler.removeCallbacks(run);
                        seekHandler.postDelayed(run, Constant.DELAY_PROGRESS);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each control's space, so the layout does not jump when the
     * spinner replaces it.
     */
    public void setBuffer(Boolean buffer) {
        if (buffer) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (lyt_player_expand != null) {
                lyt_player_expand.setVisibility(View.INVISIBLE);
            }
            if (progressBarCollapse != null) {
                progressBarCollapse.setVisibility(View.VISIBLE);
            }
            if (lyt_play_collapse != null) {
                lyt_play_collapse.setVisibility(View.INVISIBLE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (lyt_player_expand != null) {
                lyt_player_expand.setVisibility(View.VISIBLE);
            }
            if (progressBarCollapse != null) {
                progressBarCollapse.setVisibility(View.INVISIBLE);
            }
            if (lyt_play_collapse != null) {
                lyt_play_collapse.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens a popup with a vertical slider bound to the music stream, scaled to the device's
     * maximum; each change writes the volume with no flags, so no system volume UI appears.
     */
    public void changeVolume(Context context) {
        RelativePopupWindow popupWindow = new RelativePopupWindow(context);

        @SuppressLint("InflateParams") View view = ((LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lyt_volume, null);

        ImageView img_volume_high = view.findViewById(R.id.img_volume_max);
        ImageView img_volume_low = view.findViewById(R.id.img_volume_min);
        img_volume_high.setColorFilter(Color.WHITE);
        img_volume_low.setColorFilter(Color.WHITE);
        VerticalSeekBar seekBar = view.findViewById(R.id.seek_bar_volume);

        // Thumb and track take the two colours stored in preferences.
        seekBar.getThumb().setColorFilter(this.sharedPref.getFirstColor(), PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setColorFilter(this.sharedPref.getSecondColor(), PorterDuff.Mode.SRC_IN);

        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        seekBar.setMax(maxVolume);
        seekBar.setProgress(currentVolume);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Focusable with a transparent background, so taps outside close the popup.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(view);
        if (img_volume != null) {
            // vertical position 1, horizontal position 0
            popupWindow.showOnAnchor(img_volume, 1, 0);
        }
    }

    /**
     * The slider runs from 1 to 120 minutes; Set turns the choice into an "HH:MM" duration, adds
     * it to the current time, stores the end time with a request code and schedules
     * SleepTimeReceiver for it.
     */
    public void openTimeSelectDialog() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.lyt_dialog_select_time, null);
        mBuilder.setView(mView);

        Button btnCancelDialog = mView.findViewById(R.id.btnSelectDialogCancel);
        Button btnSetSleepTime = mView.findViewById(R.id.btnSelectDialogSet);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        TextView tv_min = mView.findViewById(R.id.txt_minutes);
        tv_min.setText("1 " + getString(R.string.min));

        FrameLayout frameLayout = mView.findViewById(R.id.frameLayout);
        IndicatorSeekBar seekBar = IndicatorSeekBar.with(this)
                .min(1)
                .max(120)
                .progress(1)
                .thumbColor(sharedPref.getSecondColor())
                .indicatorColor(sharedPref.getSecondColor())
                .trackProgressColor(sharedPref.getFirstColor())
                .build();
        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                tv_min.setText(seekParams.progress + " " + getString(R.string.min));

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });


        frameLayout.addView(seekBar);

        btnSetSleepTime.setOnClickListener(view -> {
            // 75 minutes gives hour "1" and minute "15", padded below to "01:15"; 120 gives
            // "02:00".
            String hour = String.valueOf(seekBar.getProgress() / 60);
            String minute = String.valueOf(seekBar.getProgress() % 60);


            if (hour.length() == 1) {
                hour = "0" + hour;
            }

            if (minute.length() == 1) {
                minute = "0" + minute;
            }

            String sleeptime = hour + ":" + minute;
            long milliseconds = tools.convertToMilliSeconds(sleeptime) + System.currentTimeMillis();
            // A request code from 0 to 99, stored so openTimeDialog can rebuild the same
            // PendingIntent to cancel it.
            int requestCode = new Random().nextInt(100);
            sharedPref.setSleepTime(true, milliseconds, requestCode);

            Intent intent = new Intent(this, SleepTimeReceiver.class);
            PendingIntent pendingIntent;

            // FLAG_IMMUTABLE from Android 6; earlier versions use FLAG_ONE_SHOT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_ONE_SHOT);
            }

            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // From Android 12 the exact alarm is set only when canScheduleExactAlarms allows it;
            // the preference was already written either way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (am.canScheduleExactAlarms()) {
                    am.setExact(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent);
                }
            } else {
                am.setExact(AlarmManager.RTC_WAKEUP, milliseconds, pendingIntent);
            }

            dialog.dismiss();
        });

        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Shows the remaining sleep time; Stop rebuilds the PendingIntent from the same receiver and
     * the stored request code, cancels it and the alarm, and clears the preference.
     */
    public void openTimeDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.lyt_dialog_time, null);
        mBuilder.setView(mView);

        TextView txt_time = mView.findViewById(R.id.txt_time);
        Button btn_cancel = mView.findViewById(R.id.btnCancel);
        Button btn_stop = mView.findViewById(R.id.btnStop);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SleepTimeReceiver.class);
                PendingIntent pendingIntent;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pendingIntent = PendingIntent.getBroadcast(MainActivity.this,
                            sharedPref.getSleepID(), intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(MainActivity.this,
                            sharedPref.getSleepID(), intent, PendingIntent.FLAG_ONE_SHOT);
                }

                AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                pendingIntent.cancel();
                am.cancel(pendingIntent);
                // Turning the preference off also ends the countdown loop at its next tick.
                sharedPref.setSleepTime(false, 0, 0);
                dialog.dismiss();
            }
        });
        // One countdown at a time: the loop of an earlier opening stops here.
        handler.removeCallbacksAndMessages(null);
        updateTimer(txt_time, sharedPref.getSleepTime());
    }

    /**
     * Remaining time is the end time minus now; at or past the end, the activity finishes and
     * RadioPlayerService is stopped if it runs, otherwise RadioService.
     */
    private void updateTimer(final TextView txt_time, long sleep_time_complete) {
        long sleep_time = sleep_time_complete - System.currentTimeMillis();
        if (sleep_time <= 0) {
            Intent stopIntent;
            if (isServiceRunning()) {
                stopIntent = new Intent(this, RadioPlayerService.class);
                stopIntent.setAction("com.brirenia.workoutmusic.action.STOP");
                finish();
            } else {
                stopIntent = new Intent(this, RadioService.class);
                stopIntent.setAction("com.brirenia.workoutmusicRadioService.action.STOP");
                finish();
            }
            stopService(stopIntent);
            return;
        }
        // 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown as
        // 01:02:05; Locale.ENGLISH keeps ASCII digits.
        String time = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(sleep_time),
                TimeUnit.MILLISECONDS.toMinutes(sleep_time) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(sleep_time) % TimeUnit.MINUTES.toSeconds(1));
        txt_time.setText(time);
        // Re-posts every second while the preference stays on, whether or not the dialog is still
        // showing, until the dialog opens again or the activity is destroyed.
        handler.postDelayed(() -> {
            if (sharedPref.getIsSleepTimeOn()) {
                updateTimer(txt_time, sharedPref.getSleepTime());
            }
        }, 1000);
    }

    /**
     * Asks the backend for a package name; a value other than this app's shows a dialog that
     * cannot be cancelled and whose OK finishes the activity, while JSON and network errors are
     * only logged and the app carries on.
     */
    private void validate() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                "https://www.radio-backend.example/workoutmusicv4//services/api.php?get_package_name", null, response -> {
            try {
                if (!"com.brirenia.workoutmusic".equals(response.getString("package_name"))) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setTitle(getResources().getString(R.string.msg_oops));
                    builder.setMessage(getResources().getString(R.string.msg_validate));
                    builder.setPositiveButton(getResources().getString(R.string.option_ok), (dialogInterface, i) -> finish());
                    builder.setCancelable(false);
                    builder.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d("INFO", "Do Nothing"));
        // Sent through the application's shared Volley queue.
        MyApplication.Companion.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {

        // Without all three the platform default runs; otherwise Back closes the drawer, then
        // collapses the full player, then pops an overlay, and only with an empty back stack
        // offers the rate or exit dialog.
        if (drawerLayout != null && slidingUpPanelLayout != null && fragmentManager != null) {

            if (drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.closeDrawer(GravityCompat.START);
            else if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            else {
                String tag = "";
                if (!(fragmentManager
                        .getBackStackEntryCount() == 0)) {
                    // The title comes from the fragment at index count - 1 of the fragment list; a
                    // null or empty tag, as the tab fragment has, gives the home title.
                    Fragment f = fragmentManager
                            .getFragments().get(
                                    fragmentManager
                                            .getBackStackEntryCount()
                                            - 1);
                    tag = f.getTag();
                    Objects.requireNonNull(getSupportActionBar()).setTitle((tag == null || tag.isEmpty()) ? getString(R.string.workout_home) : tag);


                    // uncheck the other items.
                    if (navigationView != null) {
                        // Unchecks these items so the drawer lets them open again after the pop.
                        final MenuItem favorite_menu_item = navigationView.getMenu().
                                findItem(R.id.drawer_favorite);
                        if (favorite_menu_item.isChecked()) {
                            favorite_menu_item.setChecked(false);
                        }
                        final MenuItem info_menu_item = navigationView.getMenu().
                                findItem(R.id.drawer_info);
                        if (info_menu_item.isChecked()) {
                            info_menu_item.setChecked(false);
                        }
                    }
                    super.onBackPressed();
                }
                else {
                    // The back-type prompt appears once its due date has passed; otherwise Back
                    // goes straight to the exit dialog.
                    if (shouldShowRateAppDialog(Utils.RATE_TYPE_BACK)) {
                        rateAppDialog(Utils.RATE_TYPE_BACK);
                    } else {
                        exitDialog();
                    }
                }
            }
        }
        else
        {
            super.onBackPressed();

        }

    }

    /**
     * Never true after the app is rated. The play type needs a new day and the launch counter at
     * or above the target; the back type needs the stored due date to have passed.
     */
    public boolean shouldShowRateAppDialog(int type) {

        boolean condition = type == Utils.RATE_TYPE_PLAY ?
                Utils.isNextDay(sharedPref) && sharedPref.getNextRateCounter() >= sharedPref.getNextRateCount() :
                sharedPref.getNextRateDate() <= System.currentTimeMillis();

        return !sharedPref.getHasRatedApp() && condition;
    }

    private void setNextRateAppDate() {
        sharedPref.setNextRateDate(Utils.generateNextAppRateTime());
    }

    /**
     * Draws a new target count, stores today's day and month, zeroes the launch counter and sets a
     * new due date; Calendar.MONTH is zero-based, so the stored month is one less than the
     * calendar month.
     */
    private void resetRateApp() {
        sharedPref.setNextRateCount(Utils.randomTimesRange());
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        String date = mDay + "/" + mMonth;
        sharedPref.setNotNowDM(date);
        sharedPref.setNextRateCounter(0);
        setNextRateAppDate();
    }

    /**
     * Cannot be cancelled, so one of its two buttons must close it; Rate marks the app rated
     * before opening the store.
     */
    public void rateAppDialog(int type) {
        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        final View mView = getLayoutInflater().inflate(R.layout.lyt_rate_us, null);
        TextView tvDialogBody = mView.findViewById(R.id.tvDialogBody);
        Button btnDialogNotNow = mView.findViewById(R.id.btnDialogNotNow);
        Button btnDialogRateUs = mView.findViewById(R.id.btnDialogRateUs);
        mBuilder.setView(mView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDialogBody.setText(Html.fromHtml(getString(R.string.rate_dialog_text), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDialogBody.setText(Html.fromHtml(getString(R.string.rate_dialog_text)));
        }
        mBuilder.setCancelable(false);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        btnDialogRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPref.setHasRatedApp();
                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    // Web store page used when no app handles the market: link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
                dialog.cancel();
            }
        });
        btnDialogNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetRateApp();

                // After a back-type prompt, Not now still leads on to the exit dialog, 100 ms
                // later so the first dialog has closed.
                if (type == Utils.RATE_TYPE_BACK) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitDialog();
                        }
                    }, 100);
                }
            }
        });
    }

    /**
     * Quit finishes the activity and sends STOP to RadioPlayerService if it runs, otherwise to
     * RadioService; Minimize goes to the home screen; Cancel only closes the dialog.
     */
    public void exitDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.lyt_exit_dialog, null);

        TextView tvDialogBody = mView.findViewById(R.id.tvDialogBody);
        Button btnDialogCancel = mView.findViewById(R.id.btnDialogCancel);
        Button btnDialogMinimize = mView.findViewById(R.id.btnDialogMinimize);
        Button btnDialogQuit = mView.findViewById(R.id.btnDialogQuit);
        mBuilder.setView(mView);
        mBuilder.setCancelable(false);
        final AlertDialog dialog = mBuilder.create();
        dialog.show();

        btnDialogQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

                Intent stopIntent;
                if (isServiceRunning()) {
                    stopIntent = new Intent(MainActivity.this, RadioPlayerService.class);
                    stopIntent.setAction("com.brirenia.workoutmusic.action.STOP");
                    startService(stopIntent);
                } else {
                    stopIntent = new Intent(MainActivity.this, RadioService.class);
                    stopIntent.setAction("com.brirenia.workoutmusicRadioService.action.STOP");
                    startService(stopIntent);
                }

            }
        });

        btnDialogMinimize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                minimizeApp();
            }
        });

        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Launches the home screen in a new task; this activity is not finished.
     */
    public void minimizeApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Tells seekBarUpdate to stop writing to this activity's views.
        Constant.is_app_open = false;
        handler.removeCallbacksAndMessages(null);
        // Detaches the listener added in onCreate from the shared player, which outlives this
        // activity.
        if (playerListener != null) {
            Constant.simpleExoPlayer.removeListener(playerListener);
        }
        super.onDestroy();
    }

    /**
     * Returns until the SDK has been started; the view is looked up again when null, since consent
     * callbacks can arrive before initComponent or without it on a restore.
     */
    public void loadBannerAd() {
        if (!isMobileAdsInitializeCalled) {
            return;
        }
        try {
            if (bannerAdView == null) {
                bannerAdView = findViewById(R.id.ad_view_main);
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares each running service's class name with RadioPlayerService.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RadioPlayerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // Loads an interstitial ad once the ads SDK is initialized and none is cached
    public void loadInterstitialAd() {
        if(!isMobileAdsInitializeCalled){
            return;
        }
        // Keeps at most one ad cached; a load in flight still leaves the field null.
        if(mInterstitialAd != null){
            return;
        }
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getResources().getString(R.string.admob_interstitial_unit_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // A shown ad is used up, so the slot is cleared and the next
                                    // ad loads right away.
                                    mInterstitialAd = null;
                                    loadInterstitialAd();
                                    super.onAdDismissedFullScreenContent();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load leaves the slot empty; the next showInterstitialAd
                            // call starts another load.
                            mInterstitialAd = null;
                        }
                    });
        } catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached ad if one is ready; otherwise it only starts a load, so that call shows
     * nothing and a later one may.
     */
    public void showInterstitialAd(){
        if(mInterstitialAd!=null){
            mInterstitialAd.show(this);
        }
        else{
            loadInterstitialAd();
        }
    }

    public void hideKeyboard() {
        try {
            // The window is first set to keep the keyboard hidden, then the keyboard is closed
            // from the focused view's window, if any.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
