/*
 * Plays internet radio streams in a background Android service that drives the ExoPlayer held in
 * Constant.simpleExoPlayer and mirrors its state to MainActivity and to a media notification.
 * Intents carrying the ACTION_* strings arrive at onStartCommand, which dispatches to play,
 * toggle, next, previous or stop; next and previous pick the station at
 * Constant.playerItemPosition in Constant.currentPlayList and hand it to newPlay. newPlay records
 * the station in the recently played table, resolves playlist links to a stream URL and prepares
 * the player; the player listener then updates the activity and builds or refreshes the foreground
 * notification once playback is ready. The service instance, the current station and the
 * notification manager are static, so values set through createInstance and initialize are visible
 * to the instance Android starts. Receivers and an audio focus listener registered in onCreate
 * pause playback on focus loss, incoming calls and audio becoming noisy.
 */
package com.brirenia.workoutmusic.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.brirenia.workoutmusic.R;
import com.brirenia.workoutmusic.activities.MainActivity;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.parser.ParserM3UToURL;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.DatabaseHandler;
import com.brirenia.workoutmusic.utils.SharedPref;
import com.brirenia.workoutmusic.utils.Tools;
import com.brirenia.workoutmusic.utils.Utils;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;
import saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory;

/**
 * Started service only: onBind returns null, so callers reach it through intents or through the
 * static instance returned by getInstance and createInstance.
 */
public class RadioPlayerService extends Service {

    /**
     * Compared in the onStartCommand switch and used as the actions of the notification's
     * PendingIntents, so the strings must match on both sides.
     */
    public static final String ACTION_STOP = "com.brirenia.workoutmusic.action.STOP";
    public static final String ACTION_PLAY = "com.brirenia.workoutmusic.action.PLAY";
    public static final String ACTION_TOGGLE = "com.brirenia.workoutmusic.action.TOGGLE_PLAY_PAUSE";
    public static final String ACTION_NEXT = "com.brirenia.workoutmusic.action.NEXT";
    public static final String ACTION_PREVIOUS = "com.brirenia.workoutmusic.action.PREVIOUS";
    /**
     * Created only on Android O and later inside createNotification and released in onDestroy.
     */
    MediaSessionCompat mediaSession;

    /**
     * Shared by startForeground and every notify call, so each update replaces the one existing
     * notification.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static because initialize may run on the object built by createInstance rather than on the
     * instance Android starts; both objects then see the same manager and station.
     */
    private static NotificationManager mNotificationManager;
    private static ItemRadio itemRadio;

    /**
     * Set by createInstance and cleared by stop and onDestroy; isPlaying and onStartCommand read
     * it.
     */
    private static RadioPlayerService service;
    public int currentTabPosition;
    /**
     * Null until createNotification runs; updateNoti, updateNotiPlay and updateNotifImage all
     * build from it.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * bigViews and smallViews are built only below Android O, where the custom layouts replace the
     * media style.
     */
    RemoteViews bigViews;
    RemoteViews smallViews;
    AudioManager mAudioManager;
    ComponentName componentName;
    Tools tools;
    /**
     * UI context supplied by initialize or initNewContext; every UI call checks that it is a
     * MainActivity first.
     */
    private Context context;
    /**
     * While true, the next ready-and-playing state stops the player instead of showing it, and the
     * flag is reset to false at that point.
     */
    private Boolean isCanceled = false;
    /**
     * Makes the STATE_ENDED branch run once; it is cleared again when the player reaches
     * STATE_READY.
     */
    private boolean hasPlayerEnded = false;
    /**
     * Keeps showRateAlert from scheduling a second dialog while one is still pending.
     */
    private boolean showingRate = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets the UI context, the static station and the notification manager; the station must be
     * set before a play intent, since newPlay reads it directly.
     */
    public void initialize(Context context, ItemRadio itemRadio) {
        this.context = context;
        RadioPlayerService.itemRadio = itemRadio;
        mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Swaps the UI context, for example after the activity is recreated, without touching the
     * current station.
     */
    public void initNewContext(Context context) {
        this.context = context;
        mNotificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
    }

    public static RadioPlayerService getInstance() {
        return service;
    }

    /**
     * Returns the same object on every call until stop() or onDestroy clears the static field.
     */
    public static RadioPlayerService createInstance() {
        if (service == null) {
            service = new RadioPlayerService();
        }
        return service;
    }

    /**
     * This reports playWhenReady, so it is true while buffering as well. It is false once stop()
     * or onDestroy has cleared the static instance.
     */
    public Boolean isPlaying() {
        // A cleared instance wins over the player state, so after stop this returns false even if
        // the player object still exists.
        if (RadioPlayerService.service == null) {
            return false;
        } else if (Constant.simpleExoPlayer != null) {
            return Constant.simpleExoPlayer.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public void onCreate() {
        // Order matters: audio focus and receivers come first, the player is built and given its
        // listener next, and the notification is created only when a station is already known.
        currentTabPosition = 1;
        tools = new Tools(this);
        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Requests permanent focus on the music stream; later focus changes are delivered to
        // onAudioFocusChangeListener.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        componentName = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());
        mAudioManager.registerMediaButtonEventReceiver(componentName);
        // Phone state broadcasts let onCallIncome pause playback when a call rings or is answered.
        registerReceiver(onCallIncome, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        // ACTION_AUDIO_BECOMING_NOISY is sent when output is about to fall back to the speaker,
        // for example when headphones are unplugged.
        registerReceiver(onHeadPhoneDetect, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        // The player lives in Constant so other classes can read it; each onCreate replaces the
        // previous reference.
        Constant.simpleExoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        Constant.simpleExoPlayer.addListener(eventListener);

        //create notification only once
        if (this.mBuilder == null && RadioPlayerService.itemRadio != null) {
            this.createNotification();
        }

        // The icy factory's call factory reads this client only when a request is made, which
        // happens after newPlay prepares a source, so building it at the end of onCreate is
        // enough. Timeouts: 10 s connect, 30 s read, 15 s write.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    Player.Listener eventListener = new Player.Listener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Passed as false to setBuffer so the activity hides its loading indicator once
            // playback is ready.
            Boolean buffering = false;

            if (playbackState == Player.STATE_READY) {
                hasPlayerEnded = false;
            }

            if (playbackState == Player.STATE_READY && playWhenReady) {
                if (!isCanceled) {
                    //hide progress
                    if (context != null && context instanceof MainActivity) {
                        try {
                            ((MainActivity) context).seekBarUpdate();
                            ((MainActivity) context).setBuffer(buffering);
                        } catch (Exception e) {
                            Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
                        }
                    }
                    // An existing builder is only refreshed; a new foreground notification is
                    // built the first time a station is ready with no builder yet.
                    if (mBuilder != null || itemRadio == null) {
                        updateNoti();//update existing noti
                    } else {
                        createNotification();
                    }
                    // Keeps the activity's button in step with playback that has just started.
                    changePlayPause(true);
                } else {
                    isCanceled = false;
                    // Consumes a pending cancel: the flag is reset first so only this one ready
                    // state is suppressed.
                    stopExoPlayer();
                }

            } else if (playbackState == Player.STATE_ENDED && !hasPlayerEnded) {
                //Repeat all moves on to the next station, repeat off pauses
                if (Constant.playerRepeatMode == Player.REPEAT_MODE_ALL) {
                    // With REPEAT_MODE_ALL the stream's end moves to the next station; with
                    // REPEAT_MODE_OFF it pauses; any other mode leaves the state unchanged here.
                    next();
                } else if (Constant.playerRepeatMode == Player.REPEAT_MODE_OFF) {
                    pause();
                }
                // Set after handling so repeated STATE_ENDED callbacks before the next STATE_READY
                // are ignored.
                hasPlayerEnded = true;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Posted to the main looper with no delay so teardown and UI calls run on the main
            // thread after this callback has returned.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopExoPlayer();
                // Removes the notification along with the foreground state before the service
                // stops itself.
                stopForeground(true);
                stopSelf();

                if (context != null && context instanceof MainActivity) {
                    try {
                        ((MainActivity) context).setBuffer(false);
                        ((MainActivity) context).changePlayPause(false);
                        tools.showToast(getString(R.string.error_loading_radio));
                    } catch (Exception e) {
                        Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
                    }
                }
            }, 0);

            // Calls the interface default after scheduling the teardown above.
            Player.Listener.super.onPlayerError(error);
        }

    };
    /**
     * Sends ACTION_TOGGLE to itself instead of calling togglePlayPause directly, so the pause goes
     * through onStartCommand like a notification tap.
     */
    BroadcastReceiver onCallIncome = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

            //Only pause it when we are playing, and not when we are already paused
            if (isPlaying() && (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.equals(TelephonyManager.EXTRA_STATE_RINGING))) {
                Intent inent = new Intent(context, RadioPlayerService.class);
                inent.setAction(ACTION_TOGGLE);
                startService(inent);
            }
        }
    };
    BroadcastReceiver onHeadPhoneDetect = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the shared Constant.is_playing flag rather than the player's playWhenReady.
            if (Constant.is_playing) {
                togglePlayPause();
            }
        }
    };

    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        // Both transient and permanent loss pause; a duckable loss is not matched and playback
        // continues, and regaining focus does not resume anything here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (isPlaying()) {
                togglePlayPause();
            }
        }
    };

    /**
     * Asks the activity whether to show the rate dialog for a play event and, if so, shows it 5
     * seconds later.
     */
    private void showRateAlert() {
        if (context != null && context instanceof MainActivity) {
            try {
                if (((MainActivity) context).shouldShowRateAppDialog(Utils.RATE_TYPE_PLAY)
                        && !showingRate) {
                    showingRate = true;
                    // Handler bound to the calling thread's looper; it is called from
                    // onStartCommand, which Android runs on the main thread.
                    new Handler().postDelayed(() -> {
                        ((MainActivity) context).rateAppDialog(Utils.RATE_TYPE_PLAY);
                        showingRate = false;
                    }, 5000);
                }
            } catch (Exception e) {
                Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
            }
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents reach the instance Android started, while initialize may have run on the object
        // from createInstance, so the UI context is copied across.
        if (RadioPlayerService.service != null) {
            context = RadioPlayerService.service.context;
        }

        try {
            // A null action makes the string switch throw, which the catch below logs along with
            // any other failure in the handlers.
            switch (intent.getAction()) {
                case ACTION_STOP:
                    this.stop(intent);
                    break;
                case ACTION_PLAY:
                    this.newPlay();

                    // The rate prompt is tied to a fresh play request, not to toggles or skips.
                    showRateAlert();
                    break;
                case ACTION_TOGGLE:
                    this.togglePlayPause();
                    break;
                case ACTION_NEXT:
                    // Skipping needs the network to load the new station, so without it only a
                    // toast is shown and the position is left as is.
                    if (tools.isNetworkAvailable()) {
                        this.next();
                    } else {
                        tools.showToast(getString(R.string.internet_not_connected));
                    }
                    break;
                case ACTION_PREVIOUS:
                    if (tools.isNetworkAvailable()) {
                        this.previous();
                    } else {
                        tools.showToast(getString(R.string.internet_not_connected));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Android will not recreate the service after killing it, so playback is restarted only by
        // a new intent.
        return START_NOT_STICKY;
    }

    /**
     * Updates the activity, keeps the recently played table current, builds a media source for the
     * static station and starts the player; the listener finishes the UI and notification work
     * once the player is ready.
     */
    private void newPlay() {
        //change track name and play/pause button change
        if (context != null && context instanceof MainActivity) {
            try {
                // Shows paused and buffering until the listener reports STATE_READY and flips both
                // back.
                changePlayPause(false);
                ((MainActivity) context).setBuffer(true);
                ((MainActivity) context).changeSongName(Constant.currentPlayList.get(Constant.playerItemPosition).getCategory_name());
            } catch (Exception e) {
                Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
            }
        }

        // keep the recently played list up to date, at most 10 entries
        try (DatabaseHandler dh = new DatabaseHandler(this)) {
            if (!dh.radioExists("recent_played_table", itemRadio.getRadio_id())) {
                // Stations whose category is "new", ignoring case and surrounding spaces, are
                // never added, but one already in the table is still moved to the top.
                if (!Objects.equals(itemRadio.getCategory_name().toLowerCase().trim(), "new")) {
                    dh.addRadio("recent_played_table", itemRadio);
                    dh.updateLastModified(itemRadio.getRadio_id());
                }
            } else {
                dh.moveRadioToTop("recent_played_table", itemRadio.getRadio_id());
            }
            // Trims one entry per play: after an 11th entry is added the count is 11, so the last
            // row returned by getAllFromTable is removed and the count returns to 10.
            if (dh.getAllDataCount("recent_played_table") > 10) {
                List<ItemRadio> recentRadios = dh.getAllFromTable("recent_played_table");
                ItemRadio oldest = recentRadios.get(recentRadios.size() - 1);
                dh.removeRadio("recent_played_table", oldest.getRadio_id());
                dh.updateLastModified(oldest.getRadio_id());
            }
        }

        // For play Song
        String radioUrl = itemRadio.getRadio_url();

        DefaultDataSourceFactory defaultDataSourceFactory;
        // icy is the HTTP layer under the default factory, so stream reads go through OkHttp with
        // the fixed User-Agent and ICY metadata parsing.
        defaultDataSourceFactory = new DefaultDataSourceFactory(this, null /* listener */, icy);

        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(defaultDataSourceFactory);

        MediaSource mediaSource;
        // The ".m3u8" test must come before ".m3u" because any URL containing ".m3u8" also
        // contains ".m3u"; HLS links go to the player unchanged, while m3u and pls links are first
        // resolved by ParserM3UToURL.
        if (radioUrl.contains(".m3u8")) { // m3u8 radio link
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(radioUrl)));
        } else if (radioUrl.contains(".m3u") || radioUrl.contains("yp.shoutcast.com/sbin/tunein-station.m3u?id=")) {
            radioUrl = ParserM3UToURL.parse(radioUrl, "m3u");
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(radioUrl)));
        } else if (radioUrl.contains(".pls") || radioUrl.contains("listen.pls?sid=")
                || radioUrl.contains("yp.shoutcast.com/sbin/tunein-station.pls?id=")) {
            radioUrl = ParserM3UToURL.parse(radioUrl, "pls");
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(radioUrl)));
        } else { // normal shoutcast radio link
            // Any other URL is treated as a direct stream and passed to the player as is.
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(radioUrl)));
        }

        SharedPref sharedPref = new SharedPref(this);
        // Only REPEAT_MODE_ONE is handed to the player; REPEAT_MODE_ALL is mapped to
        // REPEAT_MODE_OFF here because the listener's STATE_ENDED branch performs the station
        // change itself from Constant.playerRepeatMode.
        int playerRepeatMode = sharedPref.getPlayerRepeatMode();
        if (playerRepeatMode == Player.REPEAT_MODE_ONE) {
            Constant.simpleExoPlayer.setRepeatMode(playerRepeatMode);
        } else {
            Constant.simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        // playWhenReady is set before prepare so playback starts as soon as the source is ready,
        // which triggers the listener's READY branch.
        Constant.simpleExoPlayer.setPlayWhenReady(true); // auto play
        Constant.simpleExoPlayer.prepare(mediaSource);
    }

    /**
     * Field initializer: each request gets the User-Agent header and is executed by okHttpClient,
     * which onCreate assigns before any stream is prepared.
     */
    public IcyHttpDataSourceFactory icy = new IcyHttpDataSourceFactory.Builder(new Call.Factory() {
        @Override
        public Call newCall(Request request) {
            Request requestWithUserAgent = request.newBuilder()
                    .header("User-Agent", getUserAgent())
                    .build();
            return okHttpClient.newCall(requestWithUserAgent);
        }
    })
            .setIcyHeadersListener(icyHeaders -> {
            })
            .setIcyMetadataChangeListener(new IcyHttpDataSource.IcyMetadataListener() {
                @Override
                public void onIcyMetaData(final IcyHttpDataSource.IcyMetadata icyMetadata) {
                    try {

                        // Posted to the main looper so the activity is updated on the main thread
                        // whatever thread delivers the metadata.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            if (context != null && context instanceof MainActivity) {
                                try {
                                    // An empty stream title falls back to the category name of the
                                    // current playlist entry; any exception, such as a missing
                                    // title, is logged.
                                    if (icyMetadata.getStreamTitle().isEmpty()) {
                                        ((MainActivity) context).changeSongName(Constant.currentPlayList.get(Constant.playerItemPosition).getCategory_name());
                                    } else {
                                        ((MainActivity) context).changeSongName(icyMetadata.getStreamTitle());
                                    }
                                } catch (Exception e) {
                                    Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
                                }
                            }
                        }, 0);

                    } catch (Exception e) {
                        Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
                    }
                }
            })
            .build();

    private OkHttpClient okHttpClient;

    /**
     * Sent as the User-Agent header on every stream request.
     */
    private String getUserAgent() {
        return "radio";
    }

    /**
     * Forwards the play or pause state to the activity's button; failures are only logged.
     */
    private void changePlayPause(Boolean isPlay) {
        if (context != null && context instanceof MainActivity) {
            try {
                ((MainActivity) context).changePlayPause(isPlay);
            } catch (Exception e) {
                Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * playWhenReady is the source of truth; pausing always works, while resuming needs the network
     * and otherwise shows a toast.
     */
    private void togglePlayPause() {
        if (Constant.simpleExoPlayer.getPlayWhenReady()) {
            pause();
        } else {
            if (tools.isNetworkAvailable()) {
                play();
            } else {
                tools.showToast(getString(R.string.internet_not_connected));
            }
        }
    }

    /**
     * Updates the player, then the activity, then the notification's play/pause action.
     */
    private void pause() {
        Constant.simpleExoPlayer.setPlayWhenReady(false);
        changePlayPause(false);
        updateNotiPlay(false);
    }

    /**
     * Same order as pause, plus a seek bar refresh in the activity.
     */
    private void play() {
        Constant.simpleExoPlayer.setPlayWhenReady(true);
        changePlayPause(true);
        updateNotiPlay(true);

        //show progress
        if (context != null && context instanceof MainActivity) {
            try {
                ((MainActivity) context).seekBarUpdate();
            } catch (Exception e) {
                Log.e(RadioPlayerService.class.getSimpleName(), e.getMessage());
            }
        }
    }

    /**
     * After tools.getPosition(true) the entry at Constant.playerItemPosition becomes the static
     * station and is played; an empty playlist does nothing and a null entry returns before
     * newPlay.
     */
    private void next() {
        if (!Constant.currentPlayList.isEmpty()) {
            tools.getPosition(true);
            itemRadio = Constant.currentPlayList.get(Constant.playerItemPosition);
            if (itemRadio == null) {
                return;
            }
            this.newPlay();
        }
    }

    /**
     * Mirror of next, calling tools.getPosition(false) before reading the new position.
     */
    private void previous() {
        if (!Constant.currentPlayList.isEmpty()) {
            tools.getPosition(false);
            itemRadio = Constant.currentPlayList.get(Constant.playerItemPosition);
            if (itemRadio == null) {
                return;
            }
            this.newPlay();
        }
    }

    /**
     * Tears down only when a player exists; unregistering sits in its own try so a failure there
     * still lets playback stop and the static instance be cleared.
     */
    public void stop(Intent intent) {
        if (Constant.simpleExoPlayer != null) {
            try {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                unregisterReceiver(onCallIncome);
                unregisterReceiver(onHeadPhoneDetect);
                mAudioManager.unregisterMediaButtonEventReceiver(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            changePlayPause(false);
            stopExoPlayer();

            // Clearing the static instance makes isPlaying return false and makes createInstance
            // build a new object.
            RadioPlayerService.service = null;

            // The ACTION_STOP intent names this service class, so stopService stops this service;
            // stopForeground then removes the notification.
            this.stopService(intent);
            stopForeground(true);
        }
    }

    /**
     * Stops playback without releasing the player, so newPlay can prepare it again; onDestroy does
     * the release.
     */
    public void stopExoPlayer() {
        if (Constant.simpleExoPlayer != null) {
            Constant.simpleExoPlayer.stop();
            Constant.simpleExoPlayer.addListener(eventListener);
        }
    }

    /**
     * Builds the media notification for the static station and moves the service to the
     * foreground; with no station it stops the service instead.
     */
    private void createNotification() {
        if (RadioPlayerService.itemRadio == null) {
            try {
                stopForeground(true);
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        Intent nextIntent = new Intent(this, MainActivity.class);
        nextIntent.setAction(Intent.ACTION_MAIN);
        nextIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        PendingIntent contentIntent;
        // FLAG_IMMUTABLE from Android M on; older versions use FLAG_UPDATE_CURRENT.
        contentIntent = PendingIntent.getActivity(this, 0, nextIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent previousPendingIntent, nextPendingIntent, togglePendingIntent, stopPendingIntent;
        Intent prevIntent = new Intent(this, RadioPlayerService.class);
        prevIntent.setAction(ACTION_PREVIOUS);
        // All service PendingIntents share request code 0 but differ in action, so Android keeps
        // them as distinct intents.
        previousPendingIntent = PendingIntent.getService(this, 0, prevIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent toggleIntent = new Intent(this, RadioPlayerService.class);
        toggleIntent.setAction(ACTION_TOGGLE);
        togglePendingIntent = PendingIntent.getService(this, 0, toggleIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent nxtIntent = new Intent(this, RadioPlayerService.class);
        nxtIntent.setAction(ACTION_NEXT);
        nextPendingIntent = PendingIntent.getService(this, 0, nxtIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent closeIntent = new Intent(this, RadioPlayerService.class);
        closeIntent.setAction(ACTION_STOP);
        stopPendingIntent = PendingIntent.getService(this, 0, closeIntent, Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_IMMUTABLE);

        // On Android O and later the notification is posted to this channel, which is created
        // below with low importance.
        mBuilder = new NotificationCompat.Builder(this, "your_radio_app_channel_001")
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setTicker(itemRadio.getRadio_name())
                .setContentTitle(itemRadio.getRadio_name())
                .setContentText(itemRadio.getCategory_name())
                .setContentIntent(contentIntent)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_radio_notif)
                .setChannelId("your_radio_app_channel_001")
                .setOnlyAlertOnce(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel that already exists is allowed, so building the notification
            // again only refreshes the channel's name.
            NotificationChannel channel = new NotificationChannel("your_radio_app_channel_001", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);

            // Android O and higher
            mediaSession = new MediaSessionCompat(this, getString(R.string.app_name));

            // Action order is previous 0, toggle 1, next 2, close 3; the compact view shows the
            // first three and updateNotiPlay replaces index 1.
            this.mBuilder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.getSessionToken())
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP)))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_previous, "Previous", previousPendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", togglePendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_next, "Next", nextPendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_close, "Close", stopPendingIntent));
        } else {
            // backwards compatibility
            bigViews = new RemoteViews(this.getPackageName(), R.layout.lyt_notification_large);
            // Before O the custom layouts carry the controls instead of notification actions.
            smallViews = new RemoteViews(this.getPackageName(), R.layout.lyt_notification_small);

            //big notification view
            bigViews.setOnClickPendingIntent(R.id.img_notification_play, togglePendingIntent);
            bigViews.setOnClickPendingIntent(R.id.img_notification_next, nextPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.img_notification_previous, previousPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.img_notification_close, stopPendingIntent);
            //small notification view
            smallViews.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);

            bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_pause);
            // Text comes from the playlist entry at Constant.playerItemPosition rather than from
            // the static station.
            bigViews.setTextViewText(R.id.txt_notification_name, Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());
            smallViews.setTextViewText(R.id.status_bar_track_name, Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());

            bigViews.setImageViewResource(R.id.img_notification, R.mipmap.ic_launcher);
            smallViews.setImageViewResource(R.id.status_bar_album_art, R.mipmap.ic_launcher);

            // smallViews is the collapsed layout and bigViews the expanded one.
            mBuilder.setCustomContentView(smallViews).setCustomBigContentView(bigViews);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android Q the media playback type is passed along with the notification.
            startForeground(NOTIFICATION_ID, mBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, mBuilder.build());
        }
        // The image loads asynchronously after the service is already in the foreground; a loaded
        // bitmap replaces the icon through notify.
        updateNotifImage();
    }

    /**
     * With an empty playlist the launcher icon is loaded, otherwise the current entry's image from
     * the remote upload path; a loaded bitmap becomes the large icon on O and later or fills both
     * layouts before, and a failed load leaves the notification unchanged.
     */
    private void updateNotifImage() {
        if (Constant.currentPlayList.isEmpty()) {
            Picasso.get().load(R.mipmap.ic_launcher_round).placeholder(R.drawable.header_image).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // setLargeIcon only changes the builder, so the notify below is needed to
                        // show the new image.
                        mBuilder.setLargeIcon(bitmap);
                    } else {
                        bigViews.setImageViewBitmap(R.id.img_notification, bitmap);
                        smallViews.setImageViewBitmap(R.id.status_bar_album_art, bitmap);
                    }
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else {
            // Image name comes from the entry at Constant.playerItemPosition and is appended to
            // the fixed upload path.
            Picasso.get().load("https://app-assets.example/upload/" + Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_image()).placeholder(R.drawable.header_image).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mBuilder.setLargeIcon(bitmap);
                    } else {
                        bigViews.setImageViewBitmap(R.id.img_notification, bitmap);
                        smallViews.setImageViewBitmap(R.id.status_bar_album_art, bitmap);
                    }
                    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        }

    }

    /**
     * Refreshes title and text from the current playlist entry, then the image, then the
     * play/pause action, whose notify call posts the result; an empty playlist leaves the
     * notification as it is.
     */
    private void updateNoti() {
        if (!Constant.currentPlayList.isEmpty()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android O and higher
                mBuilder.setContentTitle(Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());
                mBuilder.setContentText(Constant.currentPlayList.get(Constant.playerItemPosition).getCategory_name());
            } else { //Backward compatibility
                bigViews.setTextViewText(R.id.txt_notification_name, Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());
                smallViews.setTextViewText(R.id.status_bar_track_name, Constant.currentPlayList.get(Constant.playerItemPosition).getRadio_name());
            }
            updateNotifImage();
            updateNotiPlay(Constant.simpleExoPlayer.getPlayWhenReady());
        }
    }

    /**
     * On O and later the toggle at index 1 of the builder's action list is removed and a new one
     * inserted at the same index, keeping the order previous, toggle, next, close; for example
     * isPlay true puts the Pause action back. Before O only the play button's image changes.
     */
    private void updateNotiPlay(Boolean isPlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Android O and higher
            PendingIntent togglePendingIntent;
            int playPauseActionPosition = 1;

            mBuilder.mActions.remove(playPauseActionPosition);
            Intent toggleIntent = new Intent(this, RadioPlayerService.class);
            toggleIntent.setAction(ACTION_TOGGLE);
            // FLAG_IMMUTABLE is used without a version check because this branch runs only on O
            // and later.
            togglePendingIntent = PendingIntent.getService(this, 0, toggleIntent, PendingIntent.FLAG_IMMUTABLE);

            if (isPlay) {
                mBuilder.mActions.add(playPauseActionPosition, new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", togglePendingIntent));
            } else {
                mBuilder.mActions.add(playPauseActionPosition, new NotificationCompat.Action(R.drawable.ic_noti_play, "Play", togglePendingIntent));
            }
        } else {
            if (isPlay) {
                bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_pause);
            } else {
                bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_play);
            }
        }

        // Same ID as the foreground notification, so this replaces it rather than adding a second
        // one.
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Returns the static station, which next and previous change as the user skips.
     */
    public ItemRadio getPlayingRadioStation() {
        return itemRadio;
    }

    @Override
    public void onDestroy() {
        try {
            // Cleared first so isPlaying reports false even if the teardown below throws.
            service = null;
            if (mediaSession != null) {
                mediaSession.release();
            }
            Constant.simpleExoPlayer.stop();
            // Release frees the player's resources; the object in Constant cannot be prepared
            // again afterwards, so a later onCreate builds a new one.
            Constant.simpleExoPlayer.release();
            Constant.simpleExoPlayer.removeListener(eventListener);

            // A separate try because stop may have unregistered the receivers already, and
            // unregistering twice throws IllegalArgumentException.
            try {
                mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                unregisterReceiver(onCallIncome);
                unregisterReceiver(onHeadPhoneDetect);
                mAudioManager.unregisterMediaButtonEventReceiver(componentName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached in every case, since both try blocks catch their own exceptions.
        super.onDestroy();
    }
}
