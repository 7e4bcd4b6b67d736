/*
 * Android service that streams internet radio through the ExoPlayer held in
 * Constant.radioExoPlayer and keeps a media-style foreground notification in step with playback.
 * Commands arrive as intents in onStartCommand (toggle, play, stop, previous, next), sent by the
 * notification buttons and the call-state receiver, and each one changes the player, then the
 * FragmentRadioStation controls and the notification. The player listener drives the rest: READY
 * with playWhenReady builds or refreshes the notification, and ENDED moves on or pauses according
 * to Constant.playerRepeatMode. State is shared through static fields (current station,
 * notification manager, singleton reference) and through Constant's radio list and position.
 * onCreate must run before any command, because it creates the player, the receivers and the HTTP
 * client that the stream factory uses.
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
import com.brirenia.workoutmusic.fragments.FragmentRadioStation;
import com.brirenia.workoutmusic.models.ItemRadio;
import com.brirenia.workoutmusic.services.parser.ParserM3UToURL;
import com.brirenia.workoutmusic.utils.Constant;
import com.brirenia.workoutmusic.utils.Tools;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import saschpe.exoplayer2.ext.icy.IcyHttpDataSource;
import saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory;

public class RadioService extends Service {

    /**
     * Intent actions handled by onStartCommand; the notification's PendingIntents and the
     * phone-state receiver send these back to this service.
     */
    public static final String ACTION_TOGGLE = "com.brirenia.workoutmusicRadioService.action.TOGGLE_PLAY_PAUSE";
    public static final String ACTION_PLAY = "com.brirenia.workoutmusicRadioService.action.PLAY";
    public static final String ACTION_STOP = "com.brirenia.workoutmusicRadioService.action.STOP";
    public static final String ACTION_PREVIOUS = "com.brirenia.workoutmusicRadioService.action.PREVIOUS";
    public static final String ACTION_NEXT = "com.brirenia.workoutmusicRadioService.action.NEXT";
    MediaSessionCompat mMediaSession;
    /**
     * Station whose URL newPlay reads. It is static, so a value set through initialize on any
     * instance is seen by every instance, and next/previous replace it from
     * Constant.currentRadioList.
     */
    static ItemRadio itemRadio;
    /**
     * The same id goes to startForeground and to every later notify call, so each update replaces
     * the foreground notification instead of posting a second one.
     */
    private static final int NOTIFICATION_ID = 2;
    /**
     * Set only in initialize or initNewContext, not in onCreate; createNotification and the update
     * methods post through it, so one of those must have run first.
     */
    static NotificationManager mNotificationManager;
    /**
     * When true, the next READY state with playWhenReady stops the player instead of updating the
     * UI, and the flag resets to false.
     */
    private Boolean isCanceled = false;
    AudioManager mAudioManager;
    ComponentName componentName;
    /**
     * Singleton reference returned by getInstance; stop and onDestroy set it back to null, and
     * isPlaying reports false while it is null.
     */
    private static RadioService rservice;
    private static Context rcontext;
    Tools tools;
    public int currentTabPosition;
    /**
     * Kept after the first createNotification so updateNoti, updateNotiPlay and the image callback
     * can change it and post it again; null means no notification has been built yet.
     */
    NotificationCompat.Builder mBuilder;
    /**
     * Custom layouts used only below API 26; on newer versions they stay null and MediaStyle
     * actions are used instead.
     */
    RemoteViews smallViews, bigViews;
    /**
     * Built in onCreate. The icy factory's Call.Factory reads it only when a stream opens, so no
     * stream can start before onCreate.
     */
    private OkHttpClient okHttpClient;

    public RadioService() {
        super();
    }

    /**
     * Fills the static context, station and notification manager; because these fields are static,
     * the values apply to every instance, including one obtained from createInstance.
     */
    public void initialize(Context context, ItemRadio itemRadio) {
        this.rcontext = context;
        this.itemRadio = itemRadio;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Replaces the static context and notification manager and leaves the current station
     * unchanged.
     */
    public static void initNewContext(Context context) {
        rcontext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static RadioService getInstance() {
        return rservice;
    }

    /**
     * Returns the existing singleton or creates one with new on the first call; an object created
     * this way has had no Service lifecycle callbacks run.
     */
    public static RadioService createInstance() {
        if (rservice == null) {
            rservice = new RadioService();
        }
        return rservice;
    }

    /**
     * Reports the wish to play rather than actual sound: true whenever playWhenReady is set, even
     * while the stream is still buffering. Returns false if either the singleton or the player is
     * null.
     */
    public Boolean isPlaying() {
        if (rservice == null) {
            return false;
        }
        if(Constant.radioExoPlayer != null) {
            return Constant.radioExoPlayer.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public void onCreate() {
        currentTabPosition = 2;
        tools = new Tools(this);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Requests lasting focus on the music stream; losing it is handled by
        // onAudioFocusChangeListener, which pauses.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Routes hardware media-button events to MediaButtonIntentReceiver; stop and onDestroy
        // unregister it.
        componentName = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());
        mAudioManager.registerMediaButtonEventReceiver(componentName);

        // Phone-state and becoming-noisy broadcasts pause playback. Both stop and onDestroy
        // unregister these receivers, and each unregister block sits inside a try/catch.
        registerReceiver(onCallIncome, new IntentFilter("android.intent.action.PHONE_STATE"));
        registerReceiver(onHeadPhoneDetect, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        // Stored in the shared Constant so other classes use the same player; the listener added
        // here drives notification updates and station advance.
        Constant.radioExoPlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        Constant.radioExoPlayer.addListener(eventListener);

        // A notification is built here only if a station was set earlier through initialize;
        // otherwise it is built on the first READY-and-playing state.
        if ((mBuilder == null) && (itemRadio != null)) {
            createNotification();
        }
        // Timeouts: 10 s to connect, 30 s between reads of the live stream, 15 s for writes.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();

    }

    /**
     * While playing, a ringing or answered call sends ACTION_TOGGLE to this service, which pauses
     * because playWhenReady is true. The idle state is ignored, so playback does not resume after
     * the call ends.
     */
    BroadcastReceiver onCallIncome = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String phone_state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (isPlaying()) {
                if (phone_state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || phone_state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    Intent mIntent = new Intent(context, RadioService.class);
                    mIntent.setAction(ACTION_TOGGLE);
                    startService(mIntent);
                }
            }
        }
    };

    /**
     * Runs when audio is about to become noisy (for example, headphones unplugged) and toggles
     * play/pause only while Constant.is_radio_playing is set.
     */
    BroadcastReceiver onHeadPhoneDetect = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constant.is_radio_playing) {
                togglePlayPause();
            }
        }
    };

    /**
     * Prevents a single ENDED state from being handled twice; it is reset each time the player
     * reaches READY.
     */
    private boolean hasPlayerEnded = false;
    Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_READY) {
                hasPlayerEnded = false;
            }

            // READY together with playWhenReady means audio is starting, so the fragment's
            // buffering indicator is cleared, and the notification is either built once or
            // refreshed.
            if (playbackState == Player.STATE_READY && playWhenReady) {
                if (!isCanceled) {
                    try {
                        FragmentRadioStation.getInstance().seekBarUpdate();
                        FragmentRadioStation.getInstance().setBuffer(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if ((mBuilder == null) && (itemRadio != null)) {
                        createNotification();
                    } else {
                        updateNoti();
                    }

                    changePlayPause(true);
                } else {
                    isCanceled = false;
                    stopExoPlayer();
                }
                } else if (playbackState == Player.STATE_ENDED && !hasPlayerEnded) {
                if (Constant.playerRepeatMode == Player.REPEAT_MODE_ALL) {
                    next();
                } else if (Constant.playerRepeatMode == Player.REPEAT_MODE_OFF) {
                    pause();
                }
                hasPlayerEnded = true;
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Runs the teardown on the main thread's looper after this callback returns; a delay
            // of 0 only queues it.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                // On error, stops the player, removes the notification and stops the service, then
                // resets the fragment's controls and shows the load-error toast.
                stopExoPlayer();
                stopForeground(true);
                stopSelf();
                try {
                    FragmentRadioStation.getInstance().setBuffer(false);
                    FragmentRadioStation.getInstance().changePlayPause(false);
                    tools.showToast(getString(R.string.error_loading_radio));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 0);
            Player.Listener.super.onPlayerError(error);
        }
    };

    /**
     * Both lasting and transient focus loss pause through togglePlayPause when playing; other
     * focus changes are ignored, so playback never resumes on its own.
     */
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                if (isPlaying()) {
                    togglePlayPause();
                }
                break;
        }
    };

    /**
     * Stream data source: each HTTP request goes through okHttpClient with a fixed User-Agent, and
     * ICY metadata carried inside the stream is reported to the listener below.
     */
    public IcyHttpDataSourceFactory icy = new IcyHttpDataSourceFactory.Builder(
            new Call.Factory() {
                @Override
                public Call newCall(Request request) {
                    Request requestWithUserAgent = request.newBuilder()
                            .header("User-Agent", getUserAgent())
                            .build();
                    return okHttpClient.newCall(requestWithUserAgent);
                }
            }
    ).setIcyMetadataChangeListener(new IcyHttpDataSource.IcyMetadataListener() {
        @Override
        public void onIcyMetaData(final IcyHttpDataSource.IcyMetadata icyMetadata) {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    try {
                        if (!icyMetadata.getStreamTitle().equals("")) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }).build();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            String action = intent.getAction();
            switch (action) {
                case ACTION_TOGGLE:
                    togglePlayPause();
                    break;
                case ACTION_PLAY:
                    newPlay();
                    break;
                case ACTION_STOP:
                    stop(intent);
                    break;
                case ACTION_PREVIOUS:
                    // Changing station requires a network; without one, only a toast is shown and
                    // the current station stays.
                    if (tools.isNetworkAvailable()) {
                        previous();
                    } else {
                        tools.showToast(getString(R.string.internet_not_connected));
                    }
                    break;
                case ACTION_NEXT:
                    if (tools.isNetworkAvailable()) {
                        next();
                    } else {
                        tools.showToast(getString(R.string.internet_not_connected));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_NOT_STICKY;
    }

    /**
     * Starts the current itemRadio from the beginning. The UI shows buffering until the listener
     * sees READY and clears it. This needs the player from onCreate and a non-null itemRadio.
     */
    private void newPlay() {
        try {
            changePlayPause(false);
            FragmentRadioStation.getInstance().setBuffer(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = itemRadio.getRadio_url();

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, null, icy);
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        // M3U and PLS playlists are resolved to their stream URL before playback
        final MediaSource mediaSource;
        // The order of checks matters: ".m3u" is a substring of ".m3u8", so HLS must be tested
        // first and passed straight to ExoPlayer. For example, "x/live.m3u8" takes this branch,
        // while "x/list.m3u" falls through to the M3U branch.
        if (url.contains(".m3u8")) {
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        } else if (url.contains(".m3u") || url.contains("yp.shoutcast.com/sbin/tunein-station.m3u?id=")) {
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(ParserM3UToURL.parse(url, "m3u"))));
        } else if (url.contains(".pls") || url.contains("listen.pls?sid=") || url.contains("yp.shoutcast.com/sbin/tunein-station.pls?id=")) {
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(ParserM3UToURL.parse(url, "pls"))));
        } else {
            mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
        }

        // Repeat is off so that a finished stream reaches STATE_ENDED and the listener decides by
        // Constant.playerRepeatMode. playWhenReady is set before prepare, so playback begins as
        // soon as enough data is buffered.
        Constant.radioExoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        Constant.radioExoPlayer.setPlayWhenReady(true);
        Constant.radioExoPlayer.prepare(mediaSource);
    }

    private String getUserAgent() {
        return "radio";
    }

    /**
     * Forwards the state to the fragment; any exception, such as no fragment instance existing, is
     * logged so that playback is not affected.
     */
    private void changePlayPause(Boolean isPlay) {
        try {
            FragmentRadioStation.getInstance().changePlayPause(isPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides from playWhenReady, not from whether audio is audible; resuming requires a network,
     * otherwise only a toast appears. The player is read without a null check.
     */
    private void togglePlayPause() {
        if (Constant.radioExoPlayer.getPlayWhenReady()) {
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
     * Keeps the prepared stream and clears only playWhenReady, then updates the fragment button
     * and the notification's toggle action to match.
     */
    private void pause() {
        Constant.radioExoPlayer.setPlayWhenReady(false);
        changePlayPause(false);
        updateNotiPlay(false);
    }

    private void play() {
        Constant.radioExoPlayer.setPlayWhenReady(true);
        changePlayPause(true);
        updateNotiPlay(true);
        try {
            FragmentRadioStation.getInstance().seekBarUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes true (previous passes false) to Tools.getPosition before reading
     * Constant.currentRadioItemPosition, then plays the station at that position. get throws if
     * the position is outside the list, and a null entry returns without changing playback.
     */
    private void next() {
        tools.getPosition(true);
        itemRadio = Constant.currentRadioList.get(Constant.currentRadioItemPosition);
        if(itemRadio == null) {
            return;
        }
        newPlay();
    }

    private void previous() {
        tools.getPosition(false);
        itemRadio = Constant.currentRadioList.get(Constant.currentRadioItemPosition);
        if(itemRadio == null) {
            return;
        }
        newPlay();
    }

    /**
     * Full shutdown: releases focus, receivers and the media-button registration, stops playback,
     * clears the singleton and leaves foreground, which removes the notification. Nothing happens
     * if the player is null.
     */
    public void stop(Intent intent) {
        if(Constant.radioExoPlayer != null) {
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
            RadioService.rservice = null;
            stopService(intent);
            stopForeground(true);
        }
    }

    /**
     * Stops and unloads the current media but keeps the player itself, so newPlay can prepare it
     * again.
     */
    public void stopExoPlayer() {
        if (Constant.radioExoPlayer != null) {
            Constant.radioExoPlayer.stop();
            Constant.radioExoPlayer.addListener(eventListener);
        }
    }

    /**
     * Builds the notification with previous, toggle, next and close buttons and moves the service
     * to the foreground under NOTIFICATION_ID; with no station set, it stops the service instead.
     */
    private void createNotification() {

        if (itemRadio == null) {
            try {
                stopForeground(true);
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // From API 23 these PendingIntents are marked immutable, and Android 12 requires a
        // mutability flag to be given; older versions use the update or cancel flags.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        Intent mPreviousIntent = new Intent(this, RadioService.class);
        mPreviousIntent.setAction(RadioService.ACTION_PREVIOUS);
        // All four service intents share request code 0 but differ by action, so the system keeps
        // them as separate PendingIntents.
        PendingIntent previousPendingIntent = PendingIntent.getService(this, 0, mPreviousIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent mTogglePlayPauseIntent = new Intent(this, RadioService.class);
        mTogglePlayPauseIntent.setAction(ACTION_TOGGLE);
        PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, mTogglePlayPauseIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent mNextServiceIntent = new Intent(this, RadioService.class);
        mNextServiceIntent.setAction(ACTION_NEXT);
        PendingIntent nextPendingIntent = PendingIntent.getService(this, 0, mNextServiceIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0);

        Intent mStopServiceIntent = new Intent(this, RadioService.class);
        mStopServiceIntent.setAction(ACTION_STOP);
        PendingIntent stopPendingIntent = PendingIntent.getService(this, 0, mStopServiceIntent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);

        String CHANNEL_ID = "your_radio_app_channel_002";
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                        .setTicker(getString(R.string.workout_radio))
                        .setContentTitle(getString(R.string.workout_radio))
                        .setContentText(getString(R.string.workout_radio))
                        .setContentIntent(pendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .setSmallIcon(R.drawable.ic_radio_notif)
                        .setChannelId(CHANNEL_ID)
                        .setOnlyAlertOnce(true);

        // API 26+ needs the channel to exist before posting, and IMPORTANCE_LOW keeps the
        // notification silent. Actions are added in a fixed order (previous 0, toggle 1, next 2,
        // close 3); the compact view shows the first three, and updateNotiPlay replaces index 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_NAME = getString(R.string.app_name);
            NotificationChannel mChannel = NotificationApiHelper.createChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            mMediaSession = new MediaSessionCompat(this, getString(R.string.app_name));

            androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mMediaSession.getSessionToken())
                    .setShowCancelButton(true)
                    .setShowActionsInCompactView(0, 1, 2)
                    .setCancelButtonIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(this, PlaybackStateCompat.ACTION_STOP));

            mBuilder.setStyle(mediaStyle)
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_previous, "Previous", previousPendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", togglePendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_next, "Next", nextPendingIntent))
                    .addAction(new NotificationCompat.Action(R.drawable.ic_noti_close, "Close", stopPendingIntent));
        } else {
            // Below API 26, custom layouts hold the buttons and show the name of the station at
            // Constant.currentRadioItemPosition.
            bigViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_large);
            smallViews = new RemoteViews(getPackageName(), R.layout.lyt_notification_small);

            bigViews.setOnClickPendingIntent(R.id.img_notification_play, togglePendingIntent);
            bigViews.setOnClickPendingIntent(R.id.img_notification_next, nextPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.img_notification_previous, previousPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.img_notification_close, stopPendingIntent);
            smallViews.setOnClickPendingIntent(R.id.status_bar_collapse, stopPendingIntent);

            bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_pause);
            bigViews.setTextViewText(R.id.txt_notification_name, Constant.currentRadioList.get(Constant.currentRadioItemPosition).getRadio_name());
            smallViews.setTextViewText(R.id.status_bar_track_name, Constant.currentRadioList.get(Constant.currentRadioItemPosition).getRadio_name());

            bigViews.setImageViewResource(R.id.img_notification, R.mipmap.ic_launcher);
            smallViews.setImageViewResource(R.id.status_bar_album_art, R.mipmap.ic_launcher);

            mBuilder.setCustomContentView(smallViews)
                    .setCustomBigContentView(bigViews);
        }
        // From API 29 the media-playback foreground type is passed; the helper keeps that newer
        // overload out of the older branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationApiHelper.startForeground(this,
                    NOTIFICATION_ID,
                    mBuilder.build(),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } else {
            startForeground(NOTIFICATION_ID, mBuilder.build());
        }
        updateNotifImage();
    }

    /**
     * Loads an image with Picasso and, when it succeeds, sets it as the large icon (API 26+) or
     * into both custom layouts, then posts the notification again; a failed load leaves the
     * notification unchanged.
     */
    private void updateNotifImage() {
        Target target = new Target() {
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
        };
        Picasso.get().load(R.mipmap.ic_launcher_round).placeholder(R.drawable.header_image).into(target);
    }

    /**
     * Resets the title and text to the radio label, reloads the image and posts the notification
     * again with its toggle matching playWhenReady.
     */
    private void updateNoti() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setContentTitle(getString(R.string.workout_radio));
            mBuilder.setContentText(getString(R.string.workout_radio));
        } else {
            bigViews.setTextViewText(R.id.txt_notification_name, getString(R.string.workout_radio));
            smallViews.setTextViewText(R.id.status_bar_track_name, getString(R.string.workout_radio));
        }
        updateNotifImage();
        updateNotiPlay(Constant.radioExoPlayer.getPlayWhenReady());
    }

    /**
     * Makes the toggle show Pause while playing and Play while paused. On API 26+ it replaces
     * action index 1 in place, keeping the order previous, toggle, next, close; below that it
     * changes only the large layout's icon. mBuilder must already exist.
     */
    private void updateNotiPlay(Boolean setPlay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.mActions.remove(1);
            Intent mTogglePlayPauseIntent = new Intent(this, RadioService.class);
            mTogglePlayPauseIntent.setAction(ACTION_TOGGLE);
            // Rebuilt with the same action and request code, so it matches the toggle
            // PendingIntent made in createNotification.
            PendingIntent togglePendingIntent = PendingIntent.getService(this, 0, mTogglePlayPauseIntent, PendingIntent.FLAG_IMMUTABLE);
            if (setPlay) {
                mBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_noti_pause, "Pause", togglePendingIntent));
            } else {
                mBuilder.mActions.add(1, new NotificationCompat.Action(R.drawable.ic_noti_play, "Play", togglePendingIntent));
            }
        } else {
            if (setPlay) {
                bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_pause);
            } else {
                bigViews.setImageViewResource(R.id.img_notification_play, android.R.drawable.ic_media_play);
            }
        }
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    public ItemRadio getPlayingRadioStation() {
        return itemRadio;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            rservice = null;
            if (mMediaSession != null) {
                mMediaSession.release();
            }
            Constant.radioExoPlayer.stop();
            Constant.radioExoPlayer.release();
            Constant.radioExoPlayer.removeListener(eventListener);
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
        super.onDestroy();
    }
}
