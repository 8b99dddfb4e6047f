/*
 * Implements the library's Playback interface with one MediaPlayer per song. play releases any
 * previous player, builds a new one and prepares it asynchronously. The prepared callback starts
 * playback only if no pause came in between. mPrepared guards the calls that must wait for
 * preparation. A missing URL, a failing data source or a MediaPlayer error all release the player
 * and reach the Callback through the handler.
 */
package com.tj.tjbase.customview.audiofloat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzx.starrysky.playback.Playback;
import com.lzx.starrysky.provider.SongInfo;

/**
 * Plays the audio player's songs through android.media.MediaPlayer. Completion and errors are
 * reported to the player on the given handler (the main thread when it is null).
 */
public class MediaPlayback implements Playback {
    private final Context mContext;
    private final Handler mHandler;
    private MediaPlayer mMediaPlayer;
    /**
     * True only from onPrepared until the next release(); pause, resume and isPlaying all check it
     * before touching the player.
     */
    private boolean mPrepared;
    /**
     * Records whether the player should be playing, so a pause before preparation wins. For
     * example, play() then pause() leaves it false, and onPrepared does not start.
     */
    private boolean mPlayWhenReady;
    private Callback mCallback;

    public MediaPlayback(Context context, Handler handler) {
        // Keeps the application context, so no activity is held by this object.
        this.mContext = context.getApplicationContext();
        this.mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    @Override
    public void play(SongInfo songInfo) {
        // Releasing first means at most one MediaPlayer exists at a time.
        release();
        if (songInfo == null || TextUtils.isEmpty(songInfo.getSongUrl())) {
            // The error is posted, so the callback sees it after play() returns.
            postError("no song url");
            return;
        }
        mPlayWhenReady = true;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mPlayWhenReady) {
                mp.start();
            }
        });
        player.setOnCompletionListener(mp -> mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onPlaybackCompletion();
            }
        }));
        player.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            release();
            postError("MediaPlayer error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(mContext, Uri.parse(songInfo.getSongUrl()));
            player.prepareAsync();
        } catch (Exception e) {
            release();
            // The exception message may be null; it is passed on as it is.
            postError(e.getMessage());
        }
    }

    @Override
    public void pause() {
        mPlayWhenReady = false;
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void resume() {
        mPlayWhenReady = true;
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Both flags are cleared, so until the next play() later pause and resume calls are no-ops and
     * isPlaying() reports false. Exceptions are swallowed so that mMediaPlayer is still set to
     * null.
     */
    private void release() {
        mPrepared = false;
        mPlayWhenReady = false;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.reset();
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
    }

    private void postError(String message) {
        // The callback is read when the post runs, so one set after play() still gets the error.
        mHandler.post(() -> {
            if (mCallback != null) {
                mCallback.onPlaybackError(message);
            }
        });
    }
}
